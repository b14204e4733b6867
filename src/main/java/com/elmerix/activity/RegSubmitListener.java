/*
 * Serves as both the submit button's listener and the Runnable for its worker thread. onClick
 * rereads every field, which refreshes values the focus listeners stored, then validates and
 * starts the thread. run builds the query, calls the portal and posts the result to uiHandler.
 */
package com.elmerix.activity;

import android.app.ProgressDialog;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elmerix.util.DataHelper;

import org.json.JSONObject;

/**
 * Checks the form, then sends it to the portal's register on a thread of its own.
 */
class RegSubmitListener implements View.OnClickListener, Runnable
{
	final RegActivity activity;

	RegSubmitListener(RegActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.emailText = activity.emailInput.getText().toString();
		activity.passText = activity.passInput.getText().toString();
		activity.pass2Text = activity.pass2Input.getText().toString();
		activity.schoolText = activity.schoolInput.getText().toString();
		activity.qqText = activity.qqInput.getText().toString();
		// Checks stop at the first failure: email format, then a non-empty password that matches
		// the repeat, then the clause.
		if (!activity.isValidEmail(activity.emailText))
		{
			Toast.makeText(activity, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
		}
		else if (activity.passText.equals("") || !activity.passText.equals(activity.pass2Text))
		{
			Toast.makeText(activity, "密码不能为空且两次输入必须一致", Toast.LENGTH_SHORT).show();
		}
		else if (!activity.agreedClause)
		{
			Toast.makeText(activity, "请先阅读并同意服务条款", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// The final false makes the dialog non-cancelable, so it stays until RegHandler
			// dismisses it.
			activity.progressDialog = ProgressDialog.show(activity, "注册中..", "请稍后....", true, false);
			new Thread(this).start();
		}
	}

	@Override
	public void run()
	{
		Message message = activity.uiHandler.obtainMessage();
		try
		{
			// Every value goes through encode, so a null field is sent as an empty parameter.
			JSONObject answer = new JSONObject(DataHelper.get(DataHelper.API + "register?email="
					+ DataHelper.encode(activity.emailText) + "&pass=" + DataHelper.encode(activity.passText)
					+ "&school=" + DataHelper.encode(activity.schoolText) + "&qq=" + DataHelper.encode(activity.qqText)
					+ "&career=" + DataHelper.encode(activity.defaultCareer) + "&problem="
					+ DataHelper.encode(activity.problemText) + "&answer="
					+ DataHelper.encode(activity.problemInput.getText().toString())));
			// pendingMessage is static, so the text reaches RegHandler outside the message; obj
			// carries only the code.
			RegActivity.pendingMessage = answer.optString("message");
			message.obj = answer.optString("code");
		}
		catch (Exception e)
		{
			// On failure obj stays null, which RegHandler treats as not successful.
			RegActivity.pendingMessage = "注册失败:请检查您的网络连接";
		}
		activity.uiHandler.sendMessage(message);
	}
}
