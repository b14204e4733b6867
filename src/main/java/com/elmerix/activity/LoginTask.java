/*
 * Runs off the UI thread because it makes a blocking HTTP request. The Bundle sent to uiHandler
 * always carries isNetError. When the request and the JSON parse succeed, it also carries the
 * answer's Hint, UID, Email, Uschool, Points and falsename.
 */
package com.elmerix.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.elmerix.util.DataHelper;

import org.json.JSONObject;

/**
 * Sends the typed name and password to the portal's login and hands the answer to uiHandler; a
 * successful login stores what onCreate reads back.
 */
class LoginTask implements Runnable
{
	final PersonCenterActivity activity;

	LoginTask(PersonCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		String name = activity.nameInput.getText().toString();
		String pass = activity.passInput.getText().toString();
		Bundle data = new Bundle();
		try
		{
			JSONObject answer = new JSONObject(DataHelper.get(DataHelper.API + "login?name="
					+ DataHelper.encode(name) + "&pass=" + DataHelper.encode(pass)));
			data.putBoolean("isNetError", false);
			for (String key : new String[] { "Hint", "UID", "Email", "Uschool", "Points", "falsename" })
			{
				// With a null fallback, a key missing from the answer is stored as null rather
				// than an empty string.
				data.putString(key, answer.optString(key, null));
			}
			// The login counts as successful only when Hint is exactly the string "true".
			if ("true".equals(answer.optString("Hint")))
			{
				SharedPreferences.Editor editor = activity.getSharedPreferences("longinvalue",
						PersonCenterActivity.MODE_PRIVATE).edit();
				// The name and password are written only when remember is checked. Otherwise
				// values saved earlier stay, because nothing removes them.
				if (activity.rememberCheck.isChecked())
				{
					editor.putString("name", name);
					editor.putString("pass", pass);
				}
				editor.putBoolean("isrmb", activity.rememberCheck.isChecked());
				editor.putBoolean("islgs", activity.autoLoginCheck.isChecked());
				// commit writes before returning; this already runs off the UI thread.
				editor.commit();
			}
		}
		catch (Exception e)
		{
			// If the failure comes after isNetError was set to false, this overwrites it. Any
			// answer keys already put stay in the Bundle.
			data.putBoolean("isNetError", true);
		}
		Message message = activity.uiHandler.obtainMessage();
		message.setData(data);
		activity.uiHandler.sendMessage(message);
	}
}
