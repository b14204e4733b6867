/*
 * Dialog button handler that only dismisses the dialog; this method does not use the held more
 * activity.
 */
package com.elmerix.activity;

import android.content.DialogInterface;

class DismissMoreDialogListener implements DialogInterface.OnClickListener
{
	final MoreActivity activity;

	DismissMoreDialogListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface di, int i)
	{
		di.dismiss();
	}
}
