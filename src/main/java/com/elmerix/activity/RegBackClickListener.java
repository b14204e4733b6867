/*
 * Finishing drops the form without sending anything, so what was typed is not kept.
 */
package com.elmerix.activity;

import android.view.View;

/**
 * Closes the registration screen.
 */
class RegBackClickListener implements View.OnClickListener
{
	final RegActivity activity;

	RegBackClickListener(RegActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
