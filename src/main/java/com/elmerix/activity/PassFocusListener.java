/*
 * Only stores passText when focus is lost. RegSubmitListener rereads the field on submit, so a
 * value missed here is still sent.
 */
package com.elmerix.activity;

import android.view.View;

/**
 * Keeps the password when the field is left.
 */
class PassFocusListener implements View.OnFocusChangeListener
{
	final RegActivity activity;

	PassFocusListener(RegActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (!hasFocus)
		{
			activity.passText = activity.passInput.getText().toString();
		}
	}
}
