/*
 * Shows one resource's details, taken from the launching intent, above a one-row download list.
 * onCreate copies the extras into fields and text views, builds the static downloadUrl from the
 * URL-encoded rPath, and then starts and binds DownloadService. When the binding arrives,
 * onServiceConnected turns buildItemList's single entry into a DownloadItemAdapter together with
 * the service and an IntroHandler. goDownList opens DownLoadActivity, and onDestroy unbinds while
 * the started service keeps running.
 */
package com.elmerix.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.zendezo.adapter.DownloadItemAdapter;
import cn.zendezo.service.DownloadService;
import cn.zendezo.service.LocalBinder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 内容目录简介
public class IntroActivity extends Activity implements ServiceConnection {

	// 推荐页面的几个textshow标签显示

	private TextView titleText;
	private TextView introTitle;
	private TextView introDate;
	/**
	 * Static, so the value from the most recent onCreate is the one every instance sees, and
	 * buildItemList reads it.
	 */
	static String downloadUrl;
	private TextView contentText;
	private TextView backText;
	// 值传递变量
	private String activityTitle;
	private String rName;
	private String updateDate;
	private String rDes;
	String resType;
	private String downloadCount;
	private String rSize;
	/**
	 * Replaced in buildItemList by the saved UID preference.
	 */
	private String userId="0";

	/**
	 * Overwritten in onCreate by the rId extra, which is null when the intent does not carry it.
	 */
	private String resId="0";
	private String points;
	private TextView resTypeText;
	private TextView downloadCountText;
	private TextView sizeText;
	private TextView pointsText;
	private String rPath;
	private Button onlineButton;
	
	
	private ListView listView;
	private List downloadItems;
	private DownloadItemAdapter adapter;
	private DownloadService downloadService;
	

	/**
	 * Created with the instance and given to the adapter once the service connects.
	 */
	private Handler handler = new IntroHandler(this);

		
		// 建立下载链接集合
		public List buildItemList() {
		
			//下载项
			List items = new ArrayList();
			// The keys name, url, UserID and rId are what the adapter receives for the single row.
			Map data = new HashMap();
			
			// The preference is read when the list is built, not in onCreate, and the value is 0
			// when no UID has been saved.
			userId = PreferenceManager.getDefaultSharedPreferences(this).getString("UID",
					"0");
			data.put("name", rName);
			data.put("url", downloadUrl);
			data.put("UserID", userId);
			data.put("rId", resId);
			items.add(data);
			return items;
		}
		
		public void goDownList(View v) {
			// 跳转到下载视图文件界面
			Intent intent = new Intent();
			intent.setClass(this, DownLoadActivity.class);
			startActivity(intent);
		}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro_activity);

		// 获得intent的Bundle数据并将它们赋给几个变量
		Intent intent = getIntent();
		activityTitle = intent.getStringExtra("activity_title");
		resId = intent.getStringExtra("rId");
		rName = intent.getStringExtra("rName");
		updateDate = intent.getStringExtra("updateDate");
		rDes = intent.getStringExtra("rDes");
		resType = intent.getStringExtra("rType");
		downloadCount = intent.getStringExtra("downloadCount");
		rSize = intent.getStringExtra("rSize");
		points = intent.getStringExtra("points");
		rPath = intent.getStringExtra("rPath");

		// 实例化textView
		titleText = (TextView) findViewById(R.id.titel_text);
		introTitle = (TextView) findViewById(R.id.intro_title);
		introDate = (TextView) findViewById(R.id.intro_date);
		contentText = (TextView) findViewById(R.id.text_content);
		resTypeText = (TextView) findViewById(R.id.res_type_text);
		downloadCountText = (TextView) findViewById(R.id.downcont_text);
		sizeText = (TextView) findViewById(R.id.size_text);
		backText = (TextView) findViewById(R.id.back_text);
		backText.setOnClickListener(new IntroCloseListener(this));
		pointsText = (TextView) findViewById(R.id.down_point_text);
		
		try {
			// For example, a path of a b/c.mp4 encodes to a+b%2Fc.mp4, and replacing + gives
			// a%20b%2Fc.mp4. Slashes are encoded too, so the whole path becomes a single segment.
			downloadUrl = "http://www.portal.example/"+URLEncoder.encode(rPath,"UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e1) {
			// Every Java platform must support UTF-8, so this branch is not reached in practice.
			e1.printStackTrace();
		}
		
		onlineButton = (Button) findViewById(R.id.onlin_btn);
			
		
		onlineButton.setOnClickListener(new PreviewClickListener(this));
		// 设置textView上显示的文本（SetText）
		titleText.setText(activityTitle);
		introTitle.setText(rName);
		introDate.setText("上传时间：" + updateDate);
		contentText.setText("内容简介：" + rDes);
		resTypeText.setText("资源类型：" + resType);
		downloadCountText.setText("下载次数：" + downloadCount);
		sizeText.setText("资源大小：" + rSize);
		pointsText.setText("下载点数：" + points);

		
		listView = (ListView) findViewById(R.id.list);
		// startService keeps the service alive past the unbindService call in onDestroy, and
		// bindService delivers the binder to onServiceConnected.
		Intent downloadIntent = new Intent(this, DownloadService.class);
		// 开启下载服务
		startService(downloadIntent);
		// 绑定服务
		bindService(downloadIntent, this, BIND_AUTO_CREATE);
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is null until the service connects, and that can happen after the first
		// onResume.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	// 连接监听过程
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		LocalBinder binder = (LocalBinder) service;
		downloadService = binder.getService();
		if (downloadService != null) {
			// This runs only after the connection, so the row uses the downloadUrl that onCreate
			// already set.
			downloadItems = buildItemList();
			adapter = new DownloadItemAdapter(this, downloadItems,
					downloadService, handler);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
