/*
 * Dialog choice handler that opens the condition list for one station row and the detail row the
 * user picked. The station row index is fixed when the listener is built, and which selects the
 * detail row. The ids and names from both maps go into the intent as extras.
 */
package com.elmerix.activity;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.HashMap;

class CategoryPickListener implements DialogInterface.OnClickListener
{
	final ConditionDialog owner;
	private final int position;

	CategoryPickListener(ConditionDialog conditionDialog, int position)
	{
		this.owner = conditionDialog;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		HashMap<String, Object> item = owner.activity.stationItems.get(position);
		HashMap<String, Object> detailItem = owner.activity.rdItems.get(which);

		String rptId = (String) item.get("rptId");
		String stId = (String) item.get("stId");
		String categoryName = (String) item.get("stName");
		String rdId = (String) detailItem.get("rdId");
		String detailName = (String) detailItem.get("rdName");

		Intent intent = new Intent();
		intent.setClass(owner.activity, ConditionActivity.class);
		intent.putExtra("pid", rptId);
		intent.putExtra("sid", stId);
		intent.putExtra("did", rdId);
		intent.putExtra("stName", categoryName);
		intent.putExtra("rdName", detailName);
		// ConditionItemClickListener compares against this exact string to build a category-detail
		// title, so the two values must stay identical.
		intent.putExtra("searchflag", "flase");
		owner.activity.startActivity(intent);
	}
}
