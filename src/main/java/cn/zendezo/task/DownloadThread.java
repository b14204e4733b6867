/*
 * Runs as one of a task's threads and reads saveDir, fileName, dao, handler and isRunning from its
 * DownloadTask. complete is the only field that changes. It starts from the stored value and grows
 * with each chunk, so both the Range header and the file offset begin after what is already
 * written.
 */
package cn.zendezo.task;

import android.content.Context;
import android.os.Message;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one block: bytes start+complete to end, written at that offset into the task's file.
 * Each chunk's size goes to the task's handler (what 1, obj url, arg1 bytes) and the block's
 * progress to the database, so a resumed task carries on from there.
 */
public class DownloadThread extends Thread {
	private final DownloadTask task;
	private final int id;
	private final int start;
	private final int end;
	private int complete;
	private final String url;

	public DownloadThread(DownloadTask task, int id, int start, int end,
			int complete, String url, Context context) {
		this.task = task;
		this.id = id;
		this.start = start;
		this.end = end;
		this.complete = complete;
		this.url = url;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		RandomAccessFile file = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5 * 1000);
			// HTTP ranges include their end byte. For example, start 0, end 9999 and complete 4096
			// ask for bytes=4096-9999.
			conn.setRequestProperty("Range", "bytes=" + (start + complete) + "-" + end);
			// 416: the block is already complete
			if (conn.getResponseCode() != 206) {
				// Any status other than 206 ends the thread without writing anything. This
				// includes 200 from a server that ignores Range.
				return;
			}
			file = new RandomAccessFile(new File(task.saveDir, task.fileName), "rw");
			// Seeking puts this block's bytes at their own offset, so the task's threads can write
			// the same file in any order.
			file.seek(start + complete);
			InputStream in = conn.getInputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				// 暂停后不再写入
				if (!task.isRunning()) {
					break;
				}
				file.write(buffer, 0, len);
				complete += len;
				// Progress is saved after every chunk of up to 1024 bytes. A stop skips a chunk
				// before writing or counting it, so the stored value matches the bytes on disk.
				task.dao.updateBlock(id, url, complete);
				Message message = new Message();
				message.what = 1;
				message.obj = url;
				// arg1 is this chunk's length, not a running total, so the receiver has to add the
				// lengths up.
				message.arg1 = len;
				task.handler.sendMessage(message);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (file != null) {
					file.close();
				}
			} catch (Exception e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
