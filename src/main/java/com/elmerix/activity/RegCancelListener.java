/*
 * Same effect as the back listener: the activity finishes and no registration request is made.
 */
package com.elmerix.activity;

import android.view.View;

/**
 * Closes the registration screen.
 */
class RegCancelListener implements View.OnClickListener
{
	final RegActivity activity;

	RegCancelListener(RegActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
