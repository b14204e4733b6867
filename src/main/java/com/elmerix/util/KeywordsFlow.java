/*
 * Keywords build up through addKeyword until clearKeywords. showKeywords rebuilds every child view
 * from the current list, so repeated calls replace the words rather than add to them. Sizes and
 * horizontal places are random on each call, and each word gets its own row.
 */
package com.elmerix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shows the added keywords as tappable words spread over the frame. Type 1 zooms them in from
 * their places, type 2 flies them in from the right; both fade in over the duration.
 */
public class KeywordsFlow extends FrameLayout {
	private final List<String> keywords = new ArrayList<String>();
	private final Random random = new Random();
	private long duration;
	private View.OnClickListener itemClickListener;

	public KeywordsFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	public void addKeyword(String keyword) {
		keywords.add(keyword);
	}

	public void clearKeywords() {
		keywords.clear();
	}

	public void showKeywords(int type) {
		removeAllViews();
		// Before layout the view has zero size, so the screen width is used and the height falls
		// back to that width.
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		int height = getHeight() > 0 ? getHeight() : width;
		// The height is split evenly: 400 pixels and 5 keywords give rows 80 pixels apart. max
		// avoids dividing by zero when the list is empty.
		int rowHeight = height / Math.max(1, keywords.size());
		for (int i = 0; i < keywords.size(); i++) {
			TextView word = new TextView(getContext());
			word.setText(keywords.get(i));
			// nextInt(10) gives 0 to 9, so sizes run from 14 to 23 sp.
			word.setTextSize(14 + random.nextInt(10));
			// All words share one listener, which receives the tapped TextView and can read the
			// keyword from its text.
			word.setOnClickListener(itemClickListener);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The left margin is random within the first two thirds of the width. max keeps the
			// bound at least 1, since nextInt(0) would throw.
			params.leftMargin = random.nextInt(Math.max(1, width * 2 / 3));
			params.topMargin = i * rowHeight;
			addView(word, params);
			AnimationSet animation = new AnimationSet(true);
			animation.addAnimation(new AlphaAnimation(0f, 1f));
			if (type == 1) {
				// Grows the word from nothing about its own centre.
				animation.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f,
						Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
			} else {
				// Starts one full view width to the right and slides into place.
				animation.addAnimation(new TranslateAnimation(width, 0, 0, 0));
			}
			// duration is 0 until setDuration is called, so by default the words appear at once.
			animation.setDuration(duration);
			word.startAnimation(animation);
		}
	}
}
