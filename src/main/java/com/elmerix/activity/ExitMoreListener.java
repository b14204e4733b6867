/*
 * Confirm button handler that finishes the more activity; it does not dismiss the dialog itself.
 */
package com.elmerix.activity;

import android.content.DialogInterface;

class ExitMoreListener implements DialogInterface.OnClickListener
{
	final MoreActivity activity;

	ExitMoreListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface di, int i)
	{
		activity.finish();
	}
}
