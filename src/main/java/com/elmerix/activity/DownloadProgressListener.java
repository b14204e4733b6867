package com.elmerix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.zendezo.info.TaskRecord;
import cn.zendezo.service.DownloadListener;
import cn.zendezo.service.DownloadService;
import cn.zendezo.task.DownloadTask;

/**
 * Download callback that keeps the rows of the download list in step with task records. A finished
 * record triggers a full adapter refresh. Otherwise, the matching visible row's percentage, seek
 * bar and button label are updated in place from the record and from the task state in
 * DownloadService.tasks.
 */
class DownloadProgressListener implements DownloadListener
{
	final DownLoadActivity activity;

	DownloadProgressListener(DownLoadActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRecordUpdated(TaskRecord record)
	{
		// When a download completes, all rows are rebuilt through the adapter, so the in-place
		// update below handles only partial progress.
		if (record.getDownloadedSize() == record.getTotalSize())
		{
			activity.adapter.notifyDataSetChanged();
			return;
		}

		// Only rows currently laid out exist as child views, so a record with no visible row is
		// skipped here.
		for (int i = 0; i < activity.listView.getChildCount(); i++)
		{
			View downloadLayout = (View) activity.listView.getChildAt(i);
			final TaskRecord rec = (TaskRecord) downloadLayout.getTag();

			if (rec != null && rec.getUrl().equals(record.getUrl()))
			{
				Button download = (Button) downloadLayout.findViewById(R.id.button);

				SeekBar seek = (SeekBar) downloadLayout.findViewById(R.id.seek);
				seek.setEnabled(false);
				// 读取TextView实例对象
				TextView textView = (TextView) downloadLayout.findViewById(R.id.scale);
				// 计算百分比并保留1位小数
				float scale = (float) record.getDownloadedSize() / (float) record.getTotalSize() * 100;
				// Rounds to one decimal place. For example, 1 of 3 bytes gives 33.333, which
				// becomes 333.33, then 333, then 33.3.
				scale = (float) Math.round(scale * 10) / 10;
				textView.setText(scale + "%");

				seek.setMax(record.getTotalSize());
				seek.setProgress(record.getDownloadedSize());

				if (record.getDownloadedSize() == record.getTotalSize())
				{
					download.setText("打开");
					seek.setVisibility(View.GONE);
					textView.setVisibility(View.GONE);
				}
				else
				{
					// A task that is absent or not running shows the start label, so paused and
					// unqueued downloads look the same.
					DownloadTask task = DownloadService.tasks.get(record.getUrl());
					if (task != null && task.isRunning())
					{
						download.setText("暂停");
					}
					else
					{
						download.setText("开始下载");
					}
					seek.setVisibility(View.VISIBLE);
					textView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onTaskRemoved(String url)
	{
		activity.adapter.notifyDataSetChanged();
	}
}
