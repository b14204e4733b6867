/*
 * It only dismisses loadingDialog, so it has to run on the UI thread.
 */
package com.elmerix.activity;

/**
 * Closes the loading dialog once the stations are in.
 */
class LoadStationsTask implements Runnable
{
	final SubClassActivity activity;

	LoadStationsTask(SubClassActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.loadingDialog.dismiss();
	}
}
