/*
 * Receives the message that RegSubmitListener's thread sends. A code equal to successCode shows
 * successMessage and closes the form. Anything else, including a null obj after a failure, shows
 * the pendingMessage that thread set.
 */
package com.elmerix.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows the portal's answer to the registration: msg.obj is its code.
 */
class RegHandler extends Handler
{
	final RegActivity activity;

	RegHandler(RegActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (activity.progressDialog != null)
		{
			activity.progressDialog.dismiss();
		}
		if (RegActivity.successCode.equals(msg.obj))
		{
			Toast.makeText(activity, RegActivity.successMessage, Toast.LENGTH_SHORT).show();
			activity.finish();
		}
		else
		{
			Toast.makeText(activity, RegActivity.pendingMessage, Toast.LENGTH_SHORT).show();
		}
	}
}
