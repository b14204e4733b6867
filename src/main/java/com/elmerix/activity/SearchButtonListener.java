/*
 * Trims the input, and an empty result only shows a toast. Otherwise it opens ConditionActivity
 * with the keyword and searchflag set to the string "true", not a boolean.
 */
package com.elmerix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Searches for the typed keyword.
 */
class SearchButtonListener implements View.OnClickListener
{
	final SearchFlyActivity activity;

	SearchButtonListener(SearchFlyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		String text = activity.searchInput.getText().toString().trim();
		if (text.equals(""))
		{
			Toast.makeText(activity, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.setClass(activity, ConditionActivity.class);
		intent.putExtra("keywords", text);
		intent.putExtra("searchflag", "true");
		activity.startActivity(intent);
	}
}
