/*
 * Forwards a view click to the download activity's back-press handling, just as pressing the back
 * key would.
 */
package com.elmerix.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final DownLoadActivity activity;

	BackClickListener(DownLoadActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.onBackPressed();
	}
}
