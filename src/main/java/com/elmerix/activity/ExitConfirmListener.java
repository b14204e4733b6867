/*
 * Confirm button handler that finishes the main activity; it does not dismiss the dialog itself.
 */
package com.elmerix.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	ExitConfirmListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface di, int i)
	{
		activity.finish();
	}
}
