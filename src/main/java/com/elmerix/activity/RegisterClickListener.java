/*
 * Opens the registration activity, with no extras, when the register view on the person center
 * screen is clicked.
 */
package com.elmerix.activity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener
{
	final PersonCenterActivity activity;

	RegisterClickListener(PersonCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, RegActivity.class);
		activity.startActivity(intent);
	}
}
