/*
 * Main-thread handler for the results of starting a download. Message 1 re-enables the Button
 * carried in obj and labels it pause. Message 2 re-enables that Button and shows an error toast.
 * Other message codes are ignored.
 */
package com.elmerix.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

class DownloadHandler extends Handler
{
	final DownLoadActivity activity;

	DownloadHandler(DownLoadActivity activity)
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
			btn.setText("暂停");
		}
		else if (msg.what == 2)
		{
			Button btn = (Button) msg.obj;
			btn.setClickable(true);
			Toast.makeText(activity, "下载文件信息出错,请重新下载", Toast.LENGTH_SHORT).show();
		}
	}

}
