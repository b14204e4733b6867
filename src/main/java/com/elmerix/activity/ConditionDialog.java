/*
 * For the tapped row index, shows a dialog listing activity.itemNames. It passes this listener and
 * that index to CategoryPickListener, which handles the chosen entry.
 */
package com.elmerix.activity;

import android.app.AlertDialog;

import br.com.dina.ui.widget.UITableView;

/**
 * A tapped station opens the list of resource types; a pick opens that station's resources.
 */
class ConditionDialog implements UITableView.ClickListener
{
	final SubClassActivity activity;

	ConditionDialog(SubClassActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(int index)
	{
		new AlertDialog.Builder(activity)
				.setItems(activity.itemNames, new CategoryPickListener(this, index)).show();
	}
}
