/*
 * Starts ServiceClauseActivity on top of the registration form, and ClauseBackListener closes it
 * to come back.
 */
package com.elmerix.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the service clause.
 */
class ClauseClickListener implements View.OnClickListener
{
	final RegActivity activity;

	ClauseClickListener(RegActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity, ServiceClauseActivity.class));
	}
}
