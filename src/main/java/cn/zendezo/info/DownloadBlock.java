/*
 * A read-only value built from a block row by DownloadDao.loadBlocks and stored by saveBlocks.
 * complete counts bytes from start, so a thread resumes at start + complete.
 */
package cn.zendezo.info;

/**
 * One download thread's inclusive byte range and the bytes it has already written.
 */
public class DownloadBlock {
	private int id;
	private int start;
	private int end;
	private int complete;
	private String url;

	public DownloadBlock(int id, int start, int end, int complete, String url) {
		this.id = id;
		this.start = start;
		this.end = end;
		this.complete = complete;
		this.url = url;
	}

	public int getId() {
		return id;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public int getComplete() {
		return complete;
	}

	public String getUrl() {
		return url;
	}
}
