/*
 * Folds download progress into the service's shared state. A what 1 message carries a URL in obj
 * and a byte increment in arg1; other codes are ignored.
 */
package cn.zendezo.service;

import android.os.Handler;
import android.os.Message;

import cn.zendezo.info.TaskRecord;

class ServiceHandler extends Handler {
	final DownloadService service;

	ServiceHandler(DownloadService downloadService) {
		service = downloadService;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 获取已下载量
		if (msg.what == 1) {			
			String url = (String) msg.obj;
			int downedSize = msg.arg1;
			// The maps are read under the same lock that StartTask and ResumeTask write them under.
			synchronized (service.records) {
				int alreadyDownSize = ((Integer) service.downloadedSizes.get(url)).intValue();
				int totalSize = ((Integer) service.totalSizes.get(url)).intValue();		
				alreadyDownSize += downedSize;
				service.downloadedSizes.put(url, alreadyDownSize);
				for (int i = 0; i < service.records.size(); i++) {
					TaskRecord record = (TaskRecord) service.records.get(i);
					if (record.getUrl().equals(url)) {
						// Completion needs an exact match: a stored 1000 plus arg1 500 reaching a
						// total of 1500 gives status 1 and a database write, while any other sum
						// gives status 0 and no write.
						if (alreadyDownSize == record.getTotalSize()) {// 判断是否下载完成
							System.out.println("-----------下载完成:" + record.getName()
									+ ":" + alreadyDownSize + "-----"
									+ record.getTotalSize());
							service.records.set(i, new TaskRecord(record
									.getName(), record.getUrl(), 1, alreadyDownSize,
									record.getTotalSize()));
							service.dao.updateProgress(alreadyDownSize, 1, url);
						} else {
							service.records.set(i, new TaskRecord(record
									.getName(), record.getUrl(), 0, alreadyDownSize,
									record.getTotalSize()));
						}
						service.lastRecord = (TaskRecord) service.records.get(i);
					}
				}
				// Each message posts its own report, and whichever runs reads lastRecord at that
				// moment, so it can show a newer record.
				this.postDelayed(new ProgressNotifier(this), 1 * 1000);// 1秒后反馈更新
			}
		}
	}
}
