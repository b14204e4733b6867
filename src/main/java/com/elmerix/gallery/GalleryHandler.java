/*
 * Turns message 0 from ImageLoadTask into a notifyDataSetChanged call on the adapter, ignores
 * other codes and silently swallows any exception.
 */
package com.elmerix.gallery;

import android.os.Handler;
import android.os.Message;

// 引导页画廊handler
class GalleryHandler extends Handler {

	final GalleryAdapter adapter;

	GalleryHandler(GalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {

		try {
			switch (msg.what) {
			case 0:
				adapter.notifyDataSetChanged();
				break;

			default:
				break;

			}

			super.handleMessage(msg);

		} catch (Exception e) {

		}

	}
}
