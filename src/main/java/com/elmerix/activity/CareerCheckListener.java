/*
 * Stores the label of whichever radio button is checked in defaultCareer, which RegSubmitListener
 * sends as the career parameter.
 */
package com.elmerix.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * The checked career's text becomes the form's career.
 */
class CareerCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final RegActivity activity;

	CareerCheckListener(RegActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		activity.defaultCareer = ((RadioButton) group.findViewById(checkedId)).getText().toString();
	}
}
