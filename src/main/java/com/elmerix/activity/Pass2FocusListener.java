/*
 * When focus leaves the field, stores pass2Text and compares it with the password field's current
 * text, not passText. So the check works even if the first field was never left.
 */
package com.elmerix.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Keeps the repeated password when the field is left, and tells when it differs.
 */
class Pass2FocusListener implements View.OnFocusChangeListener
{
	final RegActivity activity;

	Pass2FocusListener(RegActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (!hasFocus)
		{
			activity.pass2Text = activity.pass2Input.getText().toString();
			if (!activity.pass2Text.equals(activity.passInput.getText().toString()))
			{
				Toast.makeText(activity, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
