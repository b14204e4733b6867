/*
 * Splits one URL into byte ranges and drives one DownloadThread per range. buildLoadInfo must run
 * before start. For an unknown URL it fetches the length, preallocates the file, divides it into
 * threadCount blocks and saves them; for a known one it reloads the saved blocks. start launches a
 * thread per block with its range and completed count, and stop and isRunning share the state
 * field with it.
 */
package cn.zendezo.task;

import android.content.Context;
import android.os.Handler;

import cn.zendezo.db.dao.DownloadDao;
import cn.zendezo.info.DownloadBlock;
import cn.zendezo.info.LoadInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadTask {
	private String url;// 下载地址
	String saveDir;// 下载目录(应该最终保存路径)
	String fileName;// 文件名称
	private int threadCount;// 线程数目
	private int contentLength;// 文件总大小
	private int blockSize;// 线程平分下载量
	DownloadDao dao;// 断点数据库方法
	int state = 1;// 1: 初始, 2: 下载中, 3: 停止
	private Context context;
	private List blocks;// 下载子线程组
	Handler handler;// 与Service交互

	public DownloadTask(String url, String saveDir, String name,
			int threadCount, Context context, Handler handler) {
		this.url = url;
		this.saveDir = saveDir;
		this.fileName = name;
		this.threadCount = threadCount;
		this.context = context;
		this.handler = handler;
		dao = DownloadDao.getInstance(context);
	}

	// 判断是否是新下载
	private boolean isNewDownload(String url) {
		return dao.isNewDownload(url);
	}

	/**
	 * 获取Http响应头字段，初始化下载路径文件
	 * */
	private boolean initFile() {
		HttpURLConnection conn = null;
		RandomAccessFile randOut = null;
		try {

			URL url = new URL(this.url);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			// Any other response code fails the initialisation.
			if (conn.getResponseCode() == 200 || conn.getResponseCode()==206) {
				// 如果向服务器申请下载文件响应码成功
				contentLength = conn.getContentLength();
				// getContentLength gives -1 when the length is unknown, so such a download cannot
				// start.
				if (contentLength <= 0) {
					System.out.println("网络故障,无法获取文件大小");
					return false;
				}
				File fileDir = new File(saveDir);
				if (!fileDir.exists()) {
					if (fileDir.mkdirs())
						System.out.println("mkdirs success.");
				}
				// 本地预分配空间
				File file = new File(saveDir, fileName);
				randOut = new RandomAccessFile(file, "rwd");
				// Reserving the full size up front lets each thread write its range at its own
				// offset.
				randOut.setLength(contentLength);
				randOut.close();
				conn.disconnect();
				return true;
			}
			return false;

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("----------------首次下载初始化失败----------------");
			return false;
		} finally {
			// This runs on every return and exception; closing or disconnecting again after the
			// success path has no effect.
			try {
				if (randOut != null) {
					randOut.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (Exception e) {

			}
		}
	}

	public boolean isRunning() {
		return state == 2;
	}

	public LoadInfo buildLoadInfo() {
		int downSize = 0;//已下载
		int fileSize = 0;//总大小
		// A known URL with no saved blocks falls through to null, which callers treat as failure.
		if (!isNewDownload(url)) {
			blocks = dao.loadBlocks(url);
			if (blocks != null && blocks.size() > 0) {	
				for (Iterator iterator = blocks.iterator(); iterator.hasNext();) {
					DownloadBlock block = (DownloadBlock) iterator.next();
					downSize += block.getComplete();
					// Ranges are inclusive, so a block holds end - start + 1 bytes.
					fileSize += block.getEnd()-block.getStart()+1;
				}
				return new LoadInfo(fileSize, downSize, url);
			}
		} else {// 本地无记录
			if (initFile()) {
				// With 1003 bytes and 5 threads blockSize is 200: blocks 0-199, 200-399, 400-599
				// and 600-799, and the last takes the remainder as 800-1002.
				blockSize = contentLength / threadCount;
				blocks = new ArrayList();
				int i = 0;
				for (i = 0; i < threadCount - 1; i++) {
					DownloadBlock block = new DownloadBlock(i, i * blockSize,
							(i + 1) * blockSize - 1, 0, url);
					blocks.add(block);
				}
				// 最后一个线程
				DownloadBlock last = new DownloadBlock(threadCount - 1,
						(threadCount - 1) * blockSize, contentLength - 1, 0, url);
				blocks.add(last);
				dao.saveBlocks(blocks, context);
				return new LoadInfo(contentLength, downSize, url);
			}
		}
		return null;
	}

	public void start() {
		// Blocks come only from buildLoadInfo, so start before it does nothing, and state 2 keeps
		// a second set of threads from starting.
		if (blocks != null && state != 2) {
			state = 2;
			for (Iterator iterator = blocks.iterator(); iterator.hasNext();) {
				DownloadBlock block = (DownloadBlock) iterator.next();
				new DownloadThread(this, block.getId(), block.getStart(),
						block.getEnd(), block.getComplete(), block.getUrl(),
						context).start();
			}
		}
	}
	
	public void stop() {
		// Only the flag changes here; a later start can launch threads again, since only state 2
		// blocks it.
		state = 3;
	}
}
