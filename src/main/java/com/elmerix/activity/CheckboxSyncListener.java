package com.elmerix.activity;

import android.widget.CompoundButton;

/**
 * Keeps the auto-login box off while the remember box is off.
 */
class CheckboxSyncListener implements CompoundButton.OnCheckedChangeListener
{
	final PersonCenterActivity activity;

	CheckboxSyncListener(PersonCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// 如果没有同意，则不记住密码
		if (!activity.rememberCheck.isChecked())
		{
			activity.autoLoginCheck.setChecked(false);
			activity.rememberCheck.setChecked(false);
		}
	}
}
