/*
 * Holds a download's total byte size, bytes already completed and URL; DownloadTask.buildLoadInfo
 * builds it and StartTask and ResumeTask read the two counts to seed the service's size maps.
 */
package cn.zendezo.info;

public class LoadInfo {
	public int fileSize;
	private int complete;
	private String url;

	public LoadInfo() {

	}

	/**
	 * @param fileSize 下载文件大小
	 * @param complete 完成度
	 * @param url
	 *            下载文件地址
	 */
	public LoadInfo(int fileSize, int complete, String url) {
		super();
		this.fileSize = fileSize;
		this.complete = complete;
		this.url = url;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getComplete() {
		return complete;
	}

	@Override
	public String toString() {
		return "LoadInfo [fileSize=" + fileSize + ", complete=" + complete
				+ ", url=" + url + "]";
	}

}
