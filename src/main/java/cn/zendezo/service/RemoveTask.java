/*
 * Deletes a download's database entry and drops its URL from the service's record list and maps,
 * then tells the listener if one is set; DownloadService.removeTask posts it one second after
 * stopping the task.
 */
package cn.zendezo.service;

import cn.zendezo.info.TaskRecord;

class RemoveTask implements Runnable {
	final DownloadService service;
	private final String url;

	RemoveTask(DownloadService downloadService, String url) {
		service = downloadService;
		this.url = url;
	}

	@Override
	public void run() {
		service.dao.delete(url);
		for (int i = 0; i < service.records.size(); i++) {
			TaskRecord record = (TaskRecord) service.records
					.get(i);
			if (record.getUrl().equals(url)) {
				service.records.remove(i);
			}
		}
		service.knownUrls.remove(url);
		service.tasks.remove(url);
		service.downloadedSizes.remove(url);
		service.totalSizes.remove(url);
		if (null != service.listener)
			service.listener.onTaskRemoved(url);
	}
}
