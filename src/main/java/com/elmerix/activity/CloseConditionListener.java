/*
 * Finishes the condition activity when the attached view is clicked, returning no result to the
 * caller.
 */
package com.elmerix.activity;

import android.view.View;

class CloseConditionListener implements View.OnClickListener
{
	final ConditionActivity activity;

	CloseConditionListener(ConditionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
