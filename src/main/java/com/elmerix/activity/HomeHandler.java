/*
 * A Handler runs its messages on the thread it was created on, so the gallery is moved there;
 * other what values are ignored.
 */
package com.elmerix.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the gallery to the item in the message's "pos" (what 1, from CarouselTimerTask).
 */
class HomeHandler extends Handler
{
	final HomeActivity activity;

	HomeHandler(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 1)
		{
			activity.gallery.setSelection(msg.getData().getInt("pos"));
		}
	}
}
