/*
 * Item click handler on the home screen that, when a network is available, opens the condition
 * list for the current recommendation. The URL comes from the img_json_url array at the activity's
 * currentIndex, not the clicked position, and searchflag is sent empty.
 */
package com.elmerix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class RecommendItemListener implements AdapterView.OnItemClickListener
{
	final HomeActivity activity;

	RecommendItemListener(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (activity.isNetworkAvailable())
		{
			String[] urls = activity.getResources().getStringArray(R.array.img_json_url);
			String url = urls[activity.currentIndex];
			Intent intent = new Intent();
			intent.setClass(activity, ConditionActivity.class);
			intent.putExtra("tuijian_url", url);
			intent.putExtra("searchflag", "");
			activity.startActivity(intent);
		}
		else
		{
			Toast.makeText(activity.getApplicationContext(), "网络不可用！", Toast.LENGTH_LONG).show();
		}
	}
	// 点击事件结束
}
