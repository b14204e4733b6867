package com.elmerix.activity;

import android.view.View;

/**
 * Loads the next page of conditions, then hides the loading bar and text and refreshes the
 * adapter. These steps run on whatever thread executes this runnable.
 */
class RefreshConditionTask implements Runnable
{
	final ConditionActivity activity;

	RefreshConditionTask(ConditionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.loadNextPage();
		activity.progressBar.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.GONE);
		activity.adapter.notifyDataSetChanged();
	}
}
