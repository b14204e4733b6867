/*
 * Loop that sleeps 1.5 seconds per pass until scrolling becomes true. While initialLoad is false
 * it sets running on the auto-scroll task and notifies it under that task's lock. It then sets
 * initialLoad, so later passes only sleep.
 */
package com.elmerix.activity;

class SplashTimerThread extends Thread
{
	final HomeActivity activity;

	SplashTimerThread(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		while (!activity.scrolling)
		{
			try
			{
				Thread.sleep(1500);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			synchronized (activity.autoScrollTask)
			{
				if (!activity.initialLoad)
				{
					activity.autoScrollTask.running = true;
					activity.autoScrollTask.notifyAll();
				}
			}
			activity.initialLoad = true;
		}
	}
}
