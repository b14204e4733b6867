/*
 * Timer task that DownloadService schedules every second to bump the shared tickCount.
 */
package cn.zendezo.service;

import java.util.TimerTask;

class SecondTicker extends TimerTask {
	final DownloadService service;

	SecondTicker(DownloadService downloadService) {
		service = downloadService;
	}

	public void run() {
		DownloadService.tickCount++;
	}
}
