/*
 * Acts only when focus leaves the field: it copies the text into emailText and checks it with
 * isValidEmail. An invalid address only gets a toast and focus still moves; RegSubmitListener
 * checks again on submit.
 */
package com.elmerix.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Keeps the address when the field is left, and tells when it is not valid.
 */
class EmailFocusListener implements View.OnFocusChangeListener
{
	final RegActivity activity;

	EmailFocusListener(RegActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (!hasFocus)
		{
			activity.emailText = activity.emailInput.getText().toString();
			if (!activity.isValidEmail(activity.emailText))
			{
				Toast.makeText(activity, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
