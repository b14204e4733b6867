/*
 * Dialog button handler that dismisses the dialog and then places a call to the number shown in
 * the activity's service phone text. It reuses the intent object held by the call dialog.
 */
package com.elmerix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneListener implements DialogInterface.OnClickListener
{
	final CallDialog dialog;

	DialPhoneListener(CallDialog callDialog)
	{
		this.dialog = callDialog;
	}

	@Override
	public void onClick(DialogInterface di, int i)
	{
		di.dismiss();
		dialog.intent.setAction(Intent.ACTION_CALL);
		dialog.intent.addCategory(Intent.CATEGORY_DEFAULT);
		dialog.intent.setData(Uri.parse("tel:" + dialog.activity.servicePhoneText.getText().toString()));
		dialog.activity.startActivity(dialog.intent);
	}
}
