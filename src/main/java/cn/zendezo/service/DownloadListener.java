/*
 * Callbacks the service code uses to report updated records and removed downloads.
 */
package cn.zendezo.service;

import cn.zendezo.info.TaskRecord;

public interface DownloadListener {
	public void onRecordUpdated(TaskRecord record);

	public void onTaskRemoved(String url);
}
