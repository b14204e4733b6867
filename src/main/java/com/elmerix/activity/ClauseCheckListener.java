/*
 * Mirrors the check box into agreedClause on every change; RegSubmitListener will not send the
 * form while it is false.
 */
package com.elmerix.activity;

import android.widget.CompoundButton;

/**
 * agreedClause follows the clause box.
 */
class ClauseCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final RegActivity activity;

	ClauseCheckListener(RegActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		activity.agreedClause = isChecked;
	}
}
