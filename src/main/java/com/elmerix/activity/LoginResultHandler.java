/*
 * Applies a login reply, delivered as a message bundle, to the person center activity. It copies
 * the error flag, hint and user fields into the activity and closes any open progress dialog. It
 * then handles one of four outcomes: a rejected login, a success, a network error, or any other
 * hint.
 */
package com.elmerix.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

class LoginResultHandler extends Handler
{
	final PersonCenterActivity activity;

	LoginResultHandler(PersonCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		activity.netError = msg.getData().getBoolean("isNetError");

		activity.hint = msg.getData().getString("Hint");
		activity.idValue = msg.getData().getString("UID");
		activity.emailValue = msg.getData().getString("Email");
		activity.schoolValue = msg.getData().getString("Uschool");
		activity.pointValue = msg.getData().getString("Points");
		activity.message = msg.getData().getString("falsename");

		if (activity.progressDialog != null)
		{
			activity.progressDialog.dismiss();
		}

		// When there is no network error, the bundle must carry "Hint", because equals is called
		// on it directly.
		if (activity.netError == false && activity.hint.equals("false"))
		{
			Toast.makeText(activity, activity.message, Toast.LENGTH_SHORT).show();
			activity.resetLoginState();
			activity.showLoginForm();

		}
		else if (activity.netError == false && activity.hint.equals("true"))
		{
			Toast.makeText(activity, "登录成功！", Toast.LENGTH_SHORT).show();
			activity.loginScroll.setVisibility(View.GONE);
			activity.infoScroll.setVisibility(View.VISIBLE);
			activity.loginScroll.invalidate();
			activity.infoScroll.invalidate();
			activity.userIdText.setText(activity.idValue);
			activity.userEmailText.setText(activity.emailValue);
			activity.userSchoolText.setText(activity.schoolValue);
			activity.userPointText.setText(activity.pointValue);

			SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(activity.getBaseContext());
			SharedPreferences.Editor editor = settings.edit();
			// Only the user id is saved, under "UID" in the default shared preferences, and commit
			// writes it synchronously.
			editor.putString("UID", activity.idValue);
			editor.commit();
		}
		else if (activity.netError == true)
		{
			Toast.makeText(activity, "登陆失败:\n1.请检查您网络连接.\n2.请联系我们.!", Toast.LENGTH_SHORT).show();
			activity.resetLoginState();
		}
		else
		{
			Toast.makeText(activity, activity.message, Toast.LENGTH_SHORT).show();
			activity.showLoginForm();
			activity.resetLoginState();
		}
	}
}
