/*
 * Begins a new download on a worker thread from DownloadService.startDownload. It reuses or
 * creates the service's task for the URL and asks it for a LoadInfo. It then records the download
 * in the database and in the service's list and maps, and starts the task. Finally it sends the
 * caller's handler what 1, or what 2 when no LoadInfo was built, with the button as obj.
 */
package cn.zendezo.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import cn.zendezo.info.LoadInfo;
import cn.zendezo.info.TaskRecord;
import cn.zendezo.task.DownloadTask;

class StartTask implements Runnable {
	final DownloadService service;
	private final String url;
	private final String savePath;
	private final Button button;
	private final Handler handler;

	StartTask(DownloadService downloadService, String url, String savePath,
			Button button, Handler handler) {
		service = downloadService;
		this.url = url;
		this.savePath = savePath;
		this.button = button;
		this.handler = handler;
	}

	public void run() {
		// A local, so a start on another thread cannot swap the task under this one.
		DownloadTask task = service.tasks.get(url);// 这个Service中的任务
		if (task == null) {// 此当前Service中没有此任务	
			task = new DownloadTask(url, service.saveDir,savePath, service.threadCount, service,
					service.handler);	
			service.tasks.put(url, task);
		}
		// A task already running sends no message.
		if (!task.isRunning()) {
			LoadInfo info = task.buildLoadInfo();
			if (info != null) {
				// 将此任务记录本地
				TaskRecord record = new TaskRecord(savePath, url, 0, info
						.getComplete(), info.getFileSize());
				// savePath holds the file name, so it also becomes the record's name; status 0
				// marks it unfinished until ServiceHandler sets 1.
				service.dao.insert(record);
				// 将此任务加入此Service的下载任务队列
				synchronized (service.records) {
					service.downloadedSizes.put(url, info.getComplete());
					service.totalSizes.put(url, record.getTotalSize());
					service.records.add(record);
					service.knownUrls.put(url, url);
				}
				task.start();
				Message message = new Message();
				message.what = 1;
				message.obj = button;
				this.handler.sendMessage(message);
			} else {
				Message message = new Message();
				message.what = 2;
				message.obj = button;
				this.handler.sendMessage(message);
			}
		}
	}
}
