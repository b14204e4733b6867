/*
 * Stores the selected item's toString in problemText, which RegSubmitListener sends as problem.
 * onNothingSelected keeps the last choice.
 */
package com.elmerix.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the picked security question for the form.
 */
class ProblemSelectListener implements AdapterView.OnItemSelectedListener
{
	final RegActivity activity;

	ProblemSelectListener(RegActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		activity.problemText = parent.getItemAtPosition(position).toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
