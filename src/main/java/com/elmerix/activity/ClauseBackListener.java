/*
 * Finishing the activity returns to the screen that started ServiceClauseActivity, which is the
 * registration form when ClauseClickListener opened it.
 */
package com.elmerix.activity;

import android.view.View;

/**
 * Closes the service clause screen.
 */
class ClauseBackListener implements View.OnClickListener
{
	final ServiceClauseActivity activity;

	ClauseBackListener(ServiceClauseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
