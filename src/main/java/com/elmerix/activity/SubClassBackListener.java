/*
 * Finishing the activity returns to the screen that started SubClassActivity.
 */
package com.elmerix.activity;

import android.view.View;

/**
 * Closes the station screen.
 */
class SubClassBackListener implements View.OnClickListener
{
	final SubClassActivity activity;

	SubClassBackListener(SubClassActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
