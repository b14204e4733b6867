/*
 * Finishes the intro activity when the attached close view is clicked.
 */
package com.elmerix.activity;

import android.view.View;

class IntroCloseListener implements View.OnClickListener
{
	final IntroActivity activity;

	IntroCloseListener(IntroActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
