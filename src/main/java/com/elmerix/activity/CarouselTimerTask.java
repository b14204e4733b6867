/*
 * Timer task that moves the home gallery one item forward on each run. While running is false it
 * blocks in wait on this object; another thread sets running to true and calls notifyAll on the
 * task to resume it. It then sends message 1 to the activity's handler, with the next position
 * under "pos".
 */
package com.elmerix.activity;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

public class CarouselTimerTask extends TimerTask
{
	final HomeActivity activity;

	public volatile boolean running = true;

	int position = 0;

	public CarouselTimerTask(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// 暂停期间等待被唤醒
		synchronized (this)
		{
			while (!running)
			{
				try
				{
					Thread.sleep(200);
					this.wait();
				}
				catch (InterruptedException e)
				{
					Thread.interrupted();
				}
			}
		}
		try
		{
			// This is the selected position plus one, with no upper bound applied here, so after
			// the last item it equals the item count.
			position = activity.gallery.getSelectedItemPosition() + 1;
			// 创建一个Message，通知handler切换到下一项
			Message msg = new Message();
			Bundle bd = new Bundle();
			bd.putInt("pos", position);
			msg.setData(bd);
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
