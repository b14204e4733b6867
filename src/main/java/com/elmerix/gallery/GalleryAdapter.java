/*
 * Feeds the home gallery a strip that never ends: getCount reports Integer.MAX_VALUE and every
 * position is folded onto the URL list by position modulo its size. getView takes bitmaps from
 * HomeActivity.imageCache. For a missing bitmap it shows the logo placeholder and starts an
 * ImageLoadTask, which stores the downloaded image and, through this adapter's GalleryHandler,
 * triggers notifyDataSetChanged. Each view also gets its caption from img_title and moves the
 * indicator.
 */
package com.elmerix.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerix.activity.HomeActivity;
import com.elmerix.activity.R;

import java.util.List;

// 引导页画廊适配器
public class GalleryAdapter extends BaseAdapter {
	Context context;
	private List imageUrls;
	/**
	 * Created on the thread that builds the adapter, so messages sent from ImageLoadTask are
	 * handled on that thread.
	 */
	Handler handler = new GalleryHandler(this);

	public GalleryAdapter(List imageUrls, Context context) {
		this.imageUrls = imageUrls;
		this.context = context;
	}

	@Override
	public int getCount() {
		// For example, with 4 URLs, position 9 shows image 9 % 4 = 1; imageUrls must not be empty,
		// or the modulo throws ArithmeticException.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position % imageUrls.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Bitmap bitmap = null;
		// The cache is only consulted when a view is newly inflated; a recycled view shows the
		// bitmap stored in its tag.
		if (convertView == null) {
			// 引入推荐页画廊布局
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item, null);
			// 设置项目大小
			convertView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			// This cast requires the adapter's context to be a HomeActivity.
			bitmap = (Bitmap) ((HomeActivity) context).imageCache.get(imageUrls
					.get(position % imageUrls.size()));

			if (bitmap == null) {
				bitmap = (Bitmap) ((HomeActivity) context).imageCache
						.get("background_non_load");
				String url = (String) imageUrls.get((position % imageUrls
						.size()));
				// 异步加载图片
				new ImageLoadTask(this, convertView).execute(new String[] { url });
			}
			// The tag holds the bitmap this view displays, and ImageLoadTask replaces it with the
			// downloaded one when the download ends.
			convertView.setTag(bitmap);

		} else { // 复用视图中缓存的图片
			bitmap = (Bitmap) convertView.getTag();
		}
		// 图片说明文字
		TextView textView = (TextView) convertView
				.findViewById(R.id.gallery_text);

		// 说明文字背景颜色（ARGB）
		textView.setBackgroundColor(Color.argb(100, 135, 135,
				152));

		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.gallery_image);
		imageView.setImageBitmap(bitmap);
		// 放大缩小图片类型
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// 在Gallery中填入图片说明文字
		String title = context.getResources().getStringArray(R.array.img_title)[position
				% imageUrls.size()];
		// img_title is indexed with the same modulo, so it needs at least as many entries as
		// img_url; each getView call then moves the highlighted dot to this position's image.
		textView.setText(title);
		((HomeActivity) context).updateIndicator(position % imageUrls.size());
		return convertView;
	}

}
