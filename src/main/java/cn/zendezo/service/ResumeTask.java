/*
 * Restarts a download the database already knows, on a worker thread from
 * DownloadService.resumeDownload. It reuses the service's task for the URL or creates one named by
 * the stored file path, asks it for a LoadInfo, seeds the size maps and starts it. It then sends
 * the caller's handler what 1, or what 2 on failure, with the button as obj.
 */
package cn.zendezo.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import cn.zendezo.info.LoadInfo;
import cn.zendezo.task.DownloadTask;

class ResumeTask implements Runnable {
	final DownloadService service;
	private final String url;
	private final Button button;
	private final Handler handler;

	ResumeTask(DownloadService downloadService, String url, Button button,
			Handler handler) {
		service = downloadService;
		this.url = url;
		this.button = button;
		this.handler = handler;
	}
	@Override
	public void run() {
		String filePath = service.dao.getFilePath(url);
		DownloadTask task = service.tasks.get(url);// 这个Service中的任务
		if (task == null) {
			task = new DownloadTask(url, service.saveDir,
					filePath, service.threadCount, service,
					service.handler);
			service.tasks.put(url, task);
		}
		// A task that is already running produces no message at all.
		if (!task.isRunning()) {
			LoadInfo info = task.buildLoadInfo();
			if (info != null && !filePath.equals("")) {// 第一次使用,初始化记录MAP
				synchronized (service.records) {
					// Counts already held, such as after an earlier resume in this service, are
					// kept rather than reset from the database.
					if (!service.downloadedSizes.containsKey(url)) {
						service.downloadedSizes.put(url, info.getComplete());
					}
					if (!service.totalSizes.containsKey(url)) {
						service.totalSizes.put(url, info.getFileSize());					
					}
				}
				task.start();
				Message message = new Message();
				message.what = 1;
				message.obj = button;
				this.handler.sendMessage(message);
			} else {
				// 下载失败
				Message message = new Message();
				message.what = 2;
				message.obj = button;
				this.handler.sendMessage(message);
			}
		}
	}
}
