/*
 * Row click handler for the condition list that opens the intro screen for the tapped resource. It
 * first sets the shared static title ConditionActivity.extraValue from the activity's search flag.
 * It then copies nine string fields from the row map into intent extras.
 */
package com.elmerix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ConditionItemClickListener implements AdapterView.OnItemClickListener
{
	final ConditionActivity activity;

	ConditionItemClickListener(ConditionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
	{
		HashMap<String, Object> item = activity.rows.get(position);

		// A flag of "true" gives just the intro word as the title. The flag "flase", as sent by
		// CategoryPickListener, gives category-detail-intro, for example "A-B-简介". Any other flag,
		// such as the empty one sent for recommendations, keeps whatever title was last stored in
		// the static field.
		if (activity.searchFlag.equals("true"))
		{
			ConditionActivity.extraValue = "简介";
		}
		else if (activity.searchFlag.equals("flase"))
		{
			ConditionActivity.extraValue = activity.categoryName + "-" + activity.detailName
					+ "-简介";
		}

		String rId = (String) item.get("rId");
		String rName = (String) item.get("rName");
		String updateDate = (String) item.get("updateDate");
		String rDes = (String) item.get("rDes");
		String rType = (String) item.get("rType");
		String rSize = (String) item.get("rSize");
		String downloadCount = (String) item.get("downloadCount");
		String points = (String) item.get("points");
		String rPath = (String) item.get("rPath");

		Intent intent = new Intent();
		intent.setClass(activity, IntroActivity.class);
		intent.putExtra("activity_title", ConditionActivity.extraValue);
		intent.putExtra("rId", rId);
		intent.putExtra("rName", rName);
		intent.putExtra("updateDate", updateDate);
		intent.putExtra("rDes", rDes);
		intent.putExtra("rType", rType);
		intent.putExtra("rSize", rSize);
		intent.putExtra("downloadCount", downloadCount);
		intent.putExtra("points", points);
		intent.putExtra("rPath", rPath);
		activity.startActivity(intent);
	}
}
