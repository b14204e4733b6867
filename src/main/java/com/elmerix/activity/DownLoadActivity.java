/*
 * Lists download records for a bound DownloadService. onCreate binds to the service. When the
 * binding arrives, onServiceConnected wraps the static records, the service and a DownloadHandler
 * in a DownloadListAdapter and registers a DownloadProgressListener on the service. onResume
 * refreshes the list once an adapter exists, onDestroy unbinds, and list_btn opens the download
 * folder in a video viewer.
 */
package com.elmerix.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.zendezo.adapter.DownloadListAdapter;
import cn.zendezo.service.DownloadService;
import cn.zendezo.service.LocalBinder;

import java.io.File;

/**
 * This activity binds to DownloadService and lists DownloadService.records through
 * DownloadListAdapter.
 */
public class DownLoadActivity extends Activity implements ServiceConnection {

	ListView listView;
	private DownloadService downloadService;
	private TextView backText;
	private TextView titleText;
	// 声明Adapter
	DownloadListAdapter adapter;
	// 使用final关键字表示常量
	final public String downloadPath = "/mnt/sdcard/PortalSite";
	/**
	 * Created with the instance so it is ready to hand to the adapter when the service connects.
	 */
	private Handler handler = new DownloadHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the bindService call in onCreate.
		unbindService(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter stays null until onServiceConnected runs, and binding completes
		// asynchronously, so the first onResume can come before it.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	// 打开下载目录
	public void list_btn(View view) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		File file = new File(downloadPath);
		// Asks for a viewer of video content at the fixed folder path; startActivity throws
		// ActivityNotFoundException if no installed app accepts this intent.
		intent.setDataAndType(Uri.fromFile(file), "video/*");
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download);
		listView = (ListView) findViewById(R.id.list);

		backText = (TextView) findViewById(R.id.back_text);
		backText.setOnClickListener(new BackClickListener(this));
		titleText = (TextView) findViewById(R.id.titel_text);
		titleText.setText("本地下载");
		// 绑定下载服务
		Intent downloadIntent = new Intent(this, DownloadService.class);
		// This screen only binds and never calls startService, so BIND_AUTO_CREATE is what creates
		// the service if it is not already running.
		bindService(downloadIntent, this, BIND_AUTO_CREATE);
	}

	// 连接监听过程
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		LocalBinder binder = (LocalBinder) service;
		downloadService = binder.getService();
		// If the binder returns no service, the list gets no adapter and no progress listener is
		// set.
		if (downloadService != null) {
			adapter = new DownloadListAdapter(this,
					DownloadService.records, downloadService, handler);
			listView.setAdapter(adapter);
			downloadService
					.setListener(new DownloadProgressListener(this));
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

}
