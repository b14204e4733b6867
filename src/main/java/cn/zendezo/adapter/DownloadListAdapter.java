/*
 * Renders TaskRecord rows and routes their button actions to DownloadService. A row's finished
 * state is fixed when the row is built. Whether the download is running is looked up again on each
 * click, in the static DownloadService.tasks map keyed by URL. Stopping a task relabels the button
 * in place; other changes show only when the list is drawn again.
 */
package cn.zendezo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.zendezo.info.TaskRecord;
import cn.zendezo.service.DownloadService;
import cn.zendezo.task.DownloadTask;

import com.elmerix.activity.R;

import java.io.File;
import java.util.List;

/**
 * One row per download record, tagged with its record: name, button, progress bar and percentage.
 * The button pauses a running download, resumes a stopped one and opens a finished file; a long
 * press removes the download.
 */
public class DownloadListAdapter extends BaseAdapter {
	private final Context context;
	private final List records;
	private final DownloadService service;
	private final Handler handler;

	public DownloadListAdapter(Context context, List records,
			DownloadService service, Handler handler) {
		this.context = context;
		this.records = records;
		this.service = service;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TaskRecord record = (TaskRecord) records.get(position);
		View row = LayoutInflater.from(context).inflate(R.layout.download_list_item, parent, false);
		// Tagging the row with its record lets code that holds only the view find which download
		// it shows.
		row.setTag(record);
		((TextView) row.findViewById(R.id.name)).setText(record.getName());
		final Button button = (Button) row.findViewById(R.id.button);
		SeekBar seek = (SeekBar) row.findViewById(R.id.seek);
		TextView scale = (TextView) row.findViewById(R.id.scale);
		seek.setEnabled(false);
		// The bar's scale is the byte count itself, so max is the total size and progress is the
		// bytes done.
		seek.setMax(record.getTotalSize());
		seek.setProgress(record.getDownloadedSize());
		// A total of zero gives 0 instead of dividing by zero.
		float percent = record.getTotalSize() == 0 ? 0
				: (float) record.getDownloadedSize() / (float) record.getTotalSize() * 100;
		// Rounds to one decimal: 1234 of 5000 bytes is 24.68, times 10 is 246.8, rounded to 247,
		// divided by 10 it shows "24.7%".
		scale.setText((float) Math.round(percent * 10) / 10 + "%");
		// A record counts as finished when its state is 1 or all its bytes are in. With a total of
		// 0 and nothing downloaded, the second test is also true, so such a record counts as
		// finished.
		final boolean finished = record.getState() == 1
				|| record.getDownloadedSize() == record.getTotalSize();
		if (finished) {
			button.setText("打开");
			seek.setVisibility(View.GONE);
			scale.setVisibility(View.GONE);
		} else {
			DownloadTask task = DownloadService.tasks.get(record.getUrl());
			button.setText(task != null && task.isRunning() ? "暂停" : "开始下载");
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The task is looked up again at click time, since it may have started or stopped
				// after the row was drawn.
				DownloadTask task = DownloadService.tasks.get(record.getUrl());
				if (finished) {
					File file = new File(service.saveDir + service.getFilePath(record.getUrl()));
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "*/*");
					context.startActivity(intent);
				} else if (task != null && task.isRunning()) {
					service.stopTask(task);
					button.setText("开始下载");
				} else {
					// The button is disabled and passed to resumeDownload; this adapter does not
					// re-enable it.
					button.setClickable(false);
					service.resumeDownload(button, record.getUrl(), record.getName(), handler);
				}
			}
		});
		row.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press.
				service.removeTask(record.getUrl());
				return true;
			}
		});
		return row;
	}
}
