/*
 * Keeps one SQLite database with two tables: a record table keyed by URL and a block table keyed
 * by URL and thread id. A record row holds a download's name, state and byte counts; block rows
 * hold each thread's range and progress. delete removes a URL's record and blocks together. One
 * helper is shared per application context through getInstance, and each reader closes its cursor
 * before returning.
 */
package cn.zendezo.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.zendezo.info.DownloadBlock;
import cn.zendezo.info.TaskRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stores the download records and each record's thread blocks in SQLite.
 */
public class DownloadDao extends SQLiteOpenHelper {
	/**
	 * The shared helper; it is replaced when a different application context is passed in.
	 */
	private static DownloadDao instance;
	private final Context context;

	private DownloadDao(Context context) {
		super(context, "download.db", null, 1);
		this.context = context;
	}

	public static synchronized DownloadDao getInstance(Context context) {
		// Holding the application context rather than the caller's activity keeps the shared
		// helper from keeping an activity alive.
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new DownloadDao(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE record (url TEXT PRIMARY KEY, name TEXT, state INTEGER, downloaded INTEGER, total INTEGER)");
		db.execSQL("CREATE TABLE block (url TEXT, id INTEGER, start INTEGER, end INTEGER, complete INTEGER, PRIMARY KEY (url, id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns true when at least one row in the table has this url. The table name is concatenated
	 * into the SQL, and only the fixed names "record" and "block" are ever passed; the url is
	 * bound as a parameter.
	 */
	private boolean exists(String table, String url) {
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT 1 FROM " + table + " WHERE url = ?", new String[] { url });
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	public boolean hasRecord(String url) {
		return exists("record", url);
	}

	/**
	 * A URL counts as new when it has no block rows, whether or not a record row exists for it.
	 */
	public boolean isNewDownload(String url) {
		return !exists("block", url);
	}

	// 本地保存的文件名, 没有记录时为""
	public String getFilePath(String url) {
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT name FROM record WHERE url = ?", new String[] { url });
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : "";
		} finally {
			cursor.close();
		}
	}

	/**
	 * The column order in the SELECT matches TaskRecord's constructor: name, url, state,
	 * downloaded, total.
	 */
	public List loadRecords() {
		List records = new ArrayList();
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT name, url, state, downloaded, total FROM record", null);
		while (cursor.moveToNext()) {
			records.add(new TaskRecord(cursor.getString(0), cursor.getString(1),
					cursor.getInt(2), cursor.getInt(3), cursor.getInt(4)));
		}
		cursor.close();
		return records;
	}

	public void insert(TaskRecord record) {
		ContentValues values = new ContentValues();
		values.put("url", record.getUrl());
		values.put("name", record.getName());
		values.put("state", record.getState());
		values.put("downloaded", record.getDownloadedSize());
		values.put("total", record.getTotalSize());
		// CONFLICT_REPLACE makes a second insert for the same URL overwrite the old record instead
		// of failing.
		getWritableDatabase().insertWithOnConflict("record", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Removes the record and all of its blocks, so a later isNewDownload for the URL returns true.
	 */
	public void delete(String url) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete("record", "url = ?", new String[] { url });
		db.delete("block", "url = ?", new String[] { url });
	}

	/**
	 * Changes only the downloaded and state columns; if the URL has no record row, nothing is
	 * updated.
	 */
	public void updateProgress(int downloaded, int state, String url) {
		ContentValues values = new ContentValues();
		values.put("downloaded", downloaded);
		values.put("state", state);
		getWritableDatabase().update("record", values, "url = ?", new String[] { url });
	}

	/**
	 * Blocks come back sorted by id; the columns map to DownloadBlock's id, start, end and
	 * complete, and the url is passed through.
	 */
	public List loadBlocks(String url) {
		List blocks = new ArrayList();
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT id, start, end, complete FROM block WHERE url = ? ORDER BY id",
				new String[] { url });
		while (cursor.moveToNext()) {
			blocks.add(new DownloadBlock(cursor.getInt(0), cursor.getInt(1),
					cursor.getInt(2), cursor.getInt(3), url));
		}
		cursor.close();
		return blocks;
	}

	public void saveBlocks(List blocks, Context context) {
		SQLiteDatabase db = getWritableDatabase();
		// Each block replaces any stored row with the same url and id.
		for (Iterator iterator = blocks.iterator(); iterator.hasNext();) {
			DownloadBlock block = (DownloadBlock) iterator.next();
			ContentValues values = new ContentValues();
			values.put("url", block.getUrl());
			values.put("id", block.getId());
			values.put("start", block.getStart());
			values.put("end", block.getEnd());
			values.put("complete", block.getComplete());
			db.insertWithOnConflict("block", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}

	// 保存一个线程已下载的字节数
	public void updateBlock(int id, String url, int complete) {
		ContentValues values = new ContentValues();
		values.put("complete", complete);
		// The row is matched on url and id, the block table's primary key, so at most one row
		// changes.
		getWritableDatabase().update("block", values, "url = ? AND id = ?",
				new String[] { url, String.valueOf(id) });
	}
}
