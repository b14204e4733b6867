/*
 * Only watches touches; scrolling and layout stay Gallery's own. Until setImageActivity is called,
 * or while autoScrollTask is null, touches pass straight through.
 */
package com.elmerix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.elmerix.activity.HomeActivity;

/**
 * The home screen's picture gallery: the carousel pauses while the user touches it, and
 * SplashTimerThread wakes it again once initialLoad is cleared.
 */
public class GuideGallery extends Gallery {
	private HomeActivity imageActivity;

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageActivity(HomeActivity activity) {
		imageActivity = activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (imageActivity != null && imageActivity.autoScrollTask != null) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				// A press stops the carousel by clearing the task's running flag.
				imageActivity.autoScrollTask.running = false;
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				// Release or cancel clears initialLoad; the running flag is not set back here.
				imageActivity.initialLoad = false;
			}
		}
		// The event is always passed on, so the gallery still scrolls under the finger.
		return super.onTouchEvent(event);
	}
}
