package com.elmerix.activity;

/**
 * Forwards to Welcome.gotoMain on whatever thread posts or runs it.
 */
class WelcomeRunnable implements Runnable
{
	final Welcome owner;

	WelcomeRunnable(Welcome welcome)
	{
		this.owner = welcome;
	}

	@Override
	public void run()
	{
		owner.gotoMain();
	}
}
