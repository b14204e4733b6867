/*
 * A read-only value built from a record row by DownloadDao.loadRecords and stored by insert. The
 * list adapter computes its percentage from downloadedSize over totalSize and treats equal sizes
 * as finished.
 */
package cn.zendezo.info;

/**
 * One download as the list shows it: file name, URL, state (1 finished), bytes done and total.
 */
public class TaskRecord {
	private String name;
	private String url;
	private int state;
	private int downloadedSize;
	private int totalSize;

	public TaskRecord(String name, String url, int state, int downloadedSize,
			int totalSize) {
		this.name = name;
		this.url = url;
		this.state = state;
		this.downloadedSize = downloadedSize;
		this.totalSize = totalSize;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public int getState() {
		return state;
	}

	public int getDownloadedSize() {
		return downloadedSize;
	}

	public int getTotalSize() {
		return totalSize;
	}
}
