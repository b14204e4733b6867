/*
 * Dialog button handler that only dismisses the dialog; this method does not use the held main
 * activity.
 */
package com.elmerix.activity;

import android.content.DialogInterface;

class DismissMainDialogListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	DismissMainDialogListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface di, int i)
	{
		di.dismiss();
	}
}
