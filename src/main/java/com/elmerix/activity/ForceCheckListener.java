package com.elmerix.activity;

import android.widget.CompoundButton;

/**
 * Any change to the watched box checks the remember box again.
 */
class ForceCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final PersonCenterActivity activity;

	ForceCheckListener(PersonCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		activity.rememberCheck.setChecked(true);
	}
}
