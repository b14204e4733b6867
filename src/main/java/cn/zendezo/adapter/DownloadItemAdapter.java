/*
 * Builds one row per item, where each item is a map holding "url" and "name". The row's button
 * either starts a download through the shared DownloadService or opens DownLoadActivity. Which
 * action it gets depends on the static DownloadService.knownUrls map as it is at the moment the
 * row is built. So a row switches to the view action only when the list is drawn again.
 */
package cn.zendezo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.zendezo.service.DownloadService;

import com.elmerix.activity.DownLoadActivity;
import com.elmerix.activity.R;

import java.util.List;
import java.util.Map;

/**
 * The intro screen's download row: its button starts the download, or opens the download list
 * when the service already knows the URL.
 */
public class DownloadItemAdapter extends BaseAdapter {
	private final Context context;
	private final List items;
	private final DownloadService service;
	private final Handler handler;

	public DownloadItemAdapter(Context context, List items,
			DownloadService service, Handler handler) {
		this.context = context;
		this.items = items;
		this.service = service;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Items must be Maps with String values under "url" and "name", or the casts fail.
		Map item = (Map) items.get(position);
		final String url = (String) item.get("url");
		final String name = (String) item.get("name");
		// A fresh row is inflated on every call and convertView is not reused, so each row
		// reflects knownUrls as of this call.
		View row = LayoutInflater.from(context).inflate(R.layout.download_item, parent, false);
		((TextView) row.findViewById(R.id.name)).setText(name);
		final Button button = (Button) row.findViewById(R.id.button);
		if (DownloadService.knownUrls.containsKey(url)) {
			button.setText("查看");
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, DownLoadActivity.class));
				}
			});
		} else {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 等待IntroHandler的回复
					button.setClickable(false);
					// The button and handler are handed to the service; nothing in this adapter
					// makes the button clickable again.
					service.startDownload(button, url, name, handler);
				}
			});
		}
		return row;
	}
}
