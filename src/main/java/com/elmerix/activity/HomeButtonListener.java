/*
 * Click handler for the twelve home category buttons. If the activity reports a network, it maps
 * the clicked view id to a fixed category code string and a title resource. It passes these as the
 * "url" and "subtitle" extras and opens the subcategory activity. Without a network it shows a
 * long toast, and ids outside the twelve do nothing.
 */
package com.elmerix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class HomeButtonListener implements View.OnClickListener
{
	final HomeActivity activity;
	/**
	 * One intent is reused across clicks; every branch overwrites the class and both extras, so
	 * nothing from an earlier click carries over.
	 */
	Intent intent;

	HomeButtonListener(HomeActivity activity)
	{
		this.activity = activity;
		this.intent = new Intent();
	}

	@Override
	public void onClick(View v)
	{

		if (activity.isNetworkAvailable())
		{
			// The codes do not follow button order; for example, h_btn1 sends "3" and h_btn10
			// sends "2". Renumbering buttons therefore means editing this table.
			switch (v.getId())
			{
			case R.id.h_btn1:
				intent.setClass(activity, SubClassActivity.class);
				intent.putExtra("url", "3");
				// The subtitle is an int resource id, not text, so the receiving activity has to
				// resolve it.
				intent.putExtra("subtitle", R.string.classify_1);
				activity.startActivity(intent);
				break;
			case R.id.h_btn2:
				intent.setClass(activity, SubClassActivity.class);
				intent.putExtra("url", "1");
				intent.putExtra("subtitle", R.string.classify_2);
				activity.startActivity(intent);
				break;
			case R.id.h_btn3:
				intent.setClass(activity, SubClassActivity.class);
				intent.putExtra("url", "10");
				intent.putExtra("subtitle", R.string.classify_3);
				activity.startActivity(intent);
				break;
			case R.id.h_btn4:
				intent.setClass(activity, SubClassActivity.class);
				intent.putExtra("url", "7");
				intent.putExtra("subtitle", R.string.classify_4);
				activity.startActivity(intent);
				break;
			case R.id.h_btn5:
				intent.setClass(activity, SubClassActivity.class);
				intent.putExtra("url", "5");
				intent.putExtra("subtitle", R.string.classify_5);
				activity.startActivity(intent);
				break;
			case R.id.h_btn6:
				intent.setClass(activity, SubClassActivity.class);
				intent.putExtra("url", "9");
				intent.putExtra("subtitle", R.string.classify_6);
				activity.startActivity(intent);
				break;
			case R.id.h_btn7:
				intent.setClass(activity, SubClassActivity.class);
				intent.putExtra("url", "8");
				intent.putExtra("subtitle", R.string.classify_7);
				activity.startActivity(intent);
				break;
			case R.id.h_btn8:
				intent.setClass(activity, SubClassActivity.class);
				intent.putExtra("url", "4");
				intent.putExtra("subtitle", R.string.classify_8);
				activity.startActivity(intent);
				break;
			case R.id.h_btn9:
				intent.setClass(activity, SubClassActivity.class);
				intent.putExtra("url", "6");
				intent.putExtra("subtitle", R.string.classify_9);
				activity.startActivity(intent);
				break;
			case R.id.h_btn10:
				intent.setClass(activity, SubClassActivity.class);
				intent.putExtra("url", "2");
				intent.putExtra("subtitle", R.string.classify_10);
				activity.startActivity(intent);
				break;
			case R.id.h_btn11:
				intent.setClass(activity, SubClassActivity.class);
				intent.putExtra("url", "11");
				intent.putExtra("subtitle", R.string.classify_11);
				activity.startActivity(intent);
				break;
			case R.id.h_btn12:
				intent.setClass(activity, SubClassActivity.class);
				intent.putExtra("url", "12");
				intent.putExtra("subtitle", R.string.classify_12);
				// This last case has no break and falls into default, which only breaks, so it
				// behaves like the other cases.
				activity.startActivity(intent);
			default:
				break;
			}
		}
		else
		{
			Toast.makeText(activity.getApplicationContext(), "网络不可用！", Toast.LENGTH_LONG).show();
		}
	}
}
