/*
 * Downloads one gallery image off the main thread. doInBackground passes the URL to loadBitmap,
 * which decodes the stream, caches the bitmap under its URL in HomeActivity.imageCache and sends
 * message 0 to the adapter's handler. onPostExecute then stores the result as the view's tag.
 */
package com.elmerix.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import com.elmerix.activity.HomeActivity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

// 引导页画廊图片异步加载Class
class ImageLoadTask extends AsyncTask {
	private View view;
	final GalleryAdapter adapter;
	ImageLoadTask(GalleryAdapter adapter,View view){
		this.adapter=adapter;
		this.view=view;
	}
	protected Bitmap loadBitmap(String... params) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(params[0]);
			URLConnection con = url.openConnection();
			con.connect();
			InputStream in = con.getInputStream();
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
			((HomeActivity) adapter.context).imageCache
					.put(params[0], bitmap);

			Message message = new Message();
			message.what = 0;
			adapter.handler.sendMessage(message);
		} catch (Exception e) {
			// Failures are only logged; a null result still replaces the view's tag in
			// onPostExecute.
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Object result) {
		applyBitmap((Bitmap) result);
	}

	protected void applyBitmap(Bitmap bitmap) {
		view.setTag(bitmap);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadBitmap((String[]) params);
	}

}
