/*
 * Main-thread handler for the result of the intro screen's download setup. Message 1 re-enables
 * the Button in obj, relabels it view and opens the download list. Message 2 re-enables that
 * Button and shows a retry toast.
 */
package com.elmerix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

class IntroHandler extends Handler
{
	final IntroActivity activity;

	IntroHandler(IntroActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		if (msg.what == 1)
		{
			Button btn = (Button) msg.obj;
			btn.setClickable(true);
			btn.setText("查看");
			Intent intent = new Intent();
			intent.setClass(activity, DownLoadActivity.class);
			activity.startActivity(intent);
		}
		else if (msg.what == 2)
		{
			Button btn = (Button) msg.obj;
			btn.setClickable(true);
			Toast.makeText(activity, "初始化失败,请重试", Toast.LENGTH_SHORT).show();
		}
	}

}
