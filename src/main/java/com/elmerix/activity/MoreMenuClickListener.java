/*
 * Click handler for the more-menu rows that dispatches on the id of the passed view. It opens the
 * download list, the about page or this app's market page, or it asks the activity to show its
 * quit dialog. Other ids do nothing.
 */
package com.elmerix.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import br.com.dina.ui.widget.b;

class MoreMenuClickListener implements b
{
	final MoreActivity activity;
	Intent intent;

	MoreMenuClickListener(MoreActivity activity)
	{
		this.activity = activity;
		this.intent = new Intent();
	}

	@Override
	public void a(View v)
	{
		switch (v.getId())
		{
		case R.id.myButton2:
			intent.setClass(activity, DownLoadActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.myButton3:
			intent.setClass(activity, AboutUsActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.myButton4:
			// 打开应用市场中本应用的详情页
			try
			{
				Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
				Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
				goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(goMarket);
			}
			catch (Exception e)
			{
				Toast.makeText(activity, "没有发现应用市场", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.myButton5:
			activity.showQuitDialog();
			break;
		default:
			break;
		}
	}
}
