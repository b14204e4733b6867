/*
 * Returned by DownloadService.onBind so a same-process client can call the service directly.
 */
package cn.zendezo.service;

import android.os.Binder;

public class LocalBinder extends Binder {
	final DownloadService service;

	public LocalBinder(DownloadService downloadService) {
		service = downloadService;
	}

	public DownloadService getService() {
		return service;
	}
}
