package cn.zendezo.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Button;
import android.widget.Toast;

import cn.zendezo.db.dao.DownloadDao;
import cn.zendezo.info.TaskRecord;
import cn.zendezo.task.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

@SuppressLint("HandlerLeak")
public class DownloadService extends Service {
	public IBinder binder = new LocalBinder(this);// 服务代理
	/**
	 * 计时秒计数
	 * */
	public static int tickCount = 0;
	/**
	 * Holds records loaded from the database plus those added by StartTask. ServiceHandler,
	 * StartTask and ResumeTask lock this list while they change it or the size maps.
	 */
	public static List records = new ArrayList();
	/**
	 * Key and value are both the URL, so this acts as a set of known URLs.
	 */
	public static Map knownUrls = new HashMap();
	public static Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();// 下载任务
	public final String saveDir = "/mnt/sdcard/DemoDownloads/";// 下载路径
	DownloadDao dao;
	/**
	 * ServiceHandler unboxes these entries, so each URL must be seeded before its first progress
	 * message.
	 */
	Map downloadedSizes = new HashMap();// 下载任务已经下载字节数量
	Map totalSizes = new HashMap();// 下载任务文件大小

	// 更新UI监听器
	DownloadListener listener;
	int threadCount = 5;// 下载线程数
	TaskRecord lastRecord = null;

	// Handler
	Handler handler = new ServiceHandler(this);

	// 本地数据库获取文件地址
	public String getFilePath(String url) {
		return dao.getFilePath(url);
	}

	public DownloadService() {
		super();
	}

	// 开始下载
	public void startDownload(Button button, String url, String name,
			Handler handler) {
		// A URL that already has a database record is refused here and must go through
		// resumeDownload.
		if (dao.hasRecord(url))
			Toast.makeText(this, "别点了，已经在下载了", Toast.LENGTH_SHORT).show();
		else {
			// File name is name plus the extension of the URL's last path segment: "song" and
			// ".../a.mp3" give "song.mp3". A segment with no dot adds nothing.
			String segment = String.valueOf(Uri.parse(url).getLastPathSegment());
			int dot = segment.lastIndexOf(".");
			new Thread(new StartTask(this, url, name + (dot < 0 ? "" : segment.substring(dot)),
					button, handler)).start();
		}
	}

	public void stopTask(DownloadTask task) {
		task.stop();
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	// 继续下载(本地有记录)
	public void resumeDownload(Button button, String url, String name,
			Handler handler) {
		// name is unused here; the file name comes from the database record.
		new Thread(new ResumeTask(this, url, button, handler)).start();
	}

	public void removeTask(String url) {
		DownloadTask downloadTask = tasks.get(url);
		if (downloadTask != null) {
			downloadTask.stop();
		}
		// Cleanup runs one second after the stop flag is set.
		handler.postDelayed(new RemoveTask(this, url), 1 * 1000);
	}

	Timer timer;// 计时器，服务销毁时停止

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		dao = DownloadDao.getInstance(this);
		records = dao.loadRecords();
		// 防止重复点击
		for (Iterator iterator = records.iterator(); iterator.hasNext();) {
			TaskRecord record = (TaskRecord) iterator.next();
			knownUrls.put(record.getUrl(), record.getUrl());
		}
		timer = new Timer();
		// Counts once a second on a Timer thread, starting immediately.
		timer.schedule(new SecondTicker(this), 0, 1 * 1000);// 每1秒计数
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

}
