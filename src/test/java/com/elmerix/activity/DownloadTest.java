/*
 * Drives a resource download from end to end against TestPortal's local file server. It goes
 * through the detail screen's download button, the download list, DownloadService's shared task
 * state and the download DAO. setUp clears DownloadService's static tasks and knownUrls and
 * deletes the saved file, because all three would otherwise carry over between tests. Completion
 * is found by polling DownloadService.records for the URL, and the DAO's stored blocks show how
 * far a download got.
 */
package com.elmerix.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.zendezo.db.dao.DownloadDao;
import cn.zendezo.info.TaskRecord;
import cn.zendezo.service.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	/**
	 * The address expected for rPath res/1001.doc, with the path's slash encoded as %2F after the
	 * portal host.
	 */
	private static final String URL = "http://www.portal.example/res%2F1001.doc";
	/**
	 * The expected save location: the rName plus the rType extension under DemoDownloads.
	 */
	private final File saved = new File("/mnt/sdcard/DemoDownloads/电工基础.doc");

	@Before
	public void setUp() throws Exception {
		TestPortal.start();
		TestPortal.bindableService();
		DownloadService.tasks.clear();
		DownloadService.knownUrls.clear();
		saved.delete();
	}

	/**
	 * Builds the detail screen with a fixed id, title and name and the given path and type, then
	 * idles so work posted during setup has run.
	 */
	private IntroActivity intro(String rPath, String rType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class)
				.putExtra("activity_title", "电工-课件-简介").putExtra("rId", "1001")
				.putExtra("rName", "电工基础").putExtra("rType", rType).putExtra("rPath", rPath);
		IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Gets row 0 from the adapter's getView with no view to reuse; every row check in this class
	 * looks only at the first row.
	 */
	private static View row(ListView list) {
		return list.getAdapter().getView(0, null, list);
	}

	/**
	 * Returns the clicked button so a test can click it a second time.
	 */
	private static View tapDownload(IntroActivity intro) {
		View button = row((ListView) intro.findViewById(R.id.list)).findViewById(R.id.button);
		button.performClick();
		return button;
	}

	/**
	 * The download list may be started after the click returns, so the test polls for the intent
	 * before consuming it.
	 */
	private DownLoadActivity downloadList(IntroActivity intro) throws Exception {
		TestPortal.waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
		Intent started = shadowOf(intro).getNextStartedActivity();
		assertEquals(DownLoadActivity.class.getName(), started.getComponent().getClassName());
		DownLoadActivity list = Robolectric.buildActivity(DownLoadActivity.class, started).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	/**
	 * True only when the URL's record has state 1, which these tests treat as finished; false
	 * while no record for the URL exists.
	 */
	private static boolean finished() {
		for (Object o : DownloadService.records) {
			TaskRecord record = (TaskRecord) o;
			if (record.getUrl().equals(URL)) {
				return record.getState() == 1;
			}
		}
		return false;
	}

	/**
	 * Reads the bytes the portal serves for res/1001.doc from the stubs folder, relative to the
	 * working directory.
	 */
	private byte[] served() throws Exception {
		return Files.readAllBytes(new File("stubs/portal/files/res/1001.doc").toPath());
	}

	@Test
	public void downloadsTheWholeFileWithFiveThreadsAndOpensIt() throws Exception {
		IntroActivity intro = intro("res/1001.doc", "doc");
		tapDownload(intro);
		DownLoadActivity list = downloadList(intro);
		TestPortal.waitFor(DownloadTest::finished);
		assertArrayEquals(served(), Files.readAllBytes(saved.toPath()));
		// The DAO holds five blocks for the URL, one per download thread.
		assertEquals(5, DownloadDao.getInstance(intro).loadBlocks(URL).size());

		// A finished row's button reads 打开 and opens the saved file with a view intent.
		Button open = (Button) row(list.listView).findViewById(R.id.button);
		assertEquals("打开", open.getText().toString());
		open.performClick();
		Intent view = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(saved), view.getData());
	}

	@Test
	public void aSecondStartOfTheSameUrlIsRefused() throws Exception {
		IntroActivity intro = intro("res/1001.doc", "doc");
		View button = tapDownload(intro);
		downloadList(intro);
		// A second click while the download runs only shows a toast. The test still waits for the
		// first download to finish before it ends.
		button.performClick();
		assertEquals("别点了，已经在下载了", ShadowToast.getTextOfLatestToast());
		TestPortal.waitFor(DownloadTest::finished);
	}

	@Test
	public void aFileThePortalLacksFailsToStart() throws Exception {
		IntroActivity intro = intro("res/missing.doc", "doc");
		tapDownload(intro);
		// A path the portal lacks ends in the failure toast, and no record is left for that URL.
		TestPortal.waitFor(() -> "初始化失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(DownloadDao.getInstance(intro).hasRecord("http://www.portal.example/res%2Fmissing.doc"));
	}

	@Test
	public void pausedDownloadResumesFromTheStoredBlocks() throws Exception {
		// Raises the server's per-kilobyte delay so the download is still running when it is
		// paused.
		TestPortal.server.delayPerKb = 2500;
		IntroActivity intro = intro("res/1001.doc", "doc");
		DownloadDao dao = DownloadDao.getInstance(intro);
		tapDownload(intro);
		DownLoadActivity list = downloadList(intro);
		TestPortal.waitFor(() -> stored(dao) > 0);
		Button pause = (Button) row(list.listView).findViewById(R.id.button);
		assertEquals("暂停", pause.getText().toString());
		pause.performClick();
		// The stored total is sampled after the pause and again 300 ms later; equal totals show
		// the threads stopped writing.
		Thread.sleep(600);
		int stored = stored(dao);
		Thread.sleep(300);
		assertEquals(stored, stored(dao));
		assertTrue(stored < served().length);
		assertFalse(finished());

		// A service created afresh lists the record from the database.
		DownloadService.tasks.clear();
		// Clearing tasks and binding again makes the service rebuild its list from the database,
		// with the paused record first.
		TestPortal.bindableService();
		assertEquals(URL, ((TaskRecord) DownloadService.records.get(0)).getUrl());
		DownLoadActivity fresh = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Button resume = (Button) row(fresh.listView).findViewById(R.id.button);
		// A paused row offers 开始下载. Resuming must finish with the exact served bytes, which shows
		// the stored blocks were continued correctly.
		assertEquals("开始下载", resume.getText().toString());
		resume.performClick();
		TestPortal.waitFor(DownloadTest::finished);
		assertArrayEquals(served(), Files.readAllBytes(saved.toPath()));
	}

	/**
	 * Sums the completed byte counts of every block stored for the URL.
	 */
	private static int stored(DownloadDao dao) {
		int sum = 0;
		for (Object o : dao.loadBlocks(URL)) {
			sum += ((cn.zendezo.info.DownloadBlock) o).getComplete();
		}
		return sum;
	}

	@Test
	public void longPressRemovesTheDownload() throws Exception {
		IntroActivity intro = intro("res/1001.doc", "doc");
		tapDownload(intro);
		DownLoadActivity list = downloadList(intro);
		TestPortal.waitFor(DownloadTest::finished);
		// After the long press the row is gone, and the DAO has no record and treats the URL as a
		// new download again.
		row(list.listView).performLongClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, list.adapter.getCount());
		DownloadDao dao = DownloadDao.getInstance(intro);
		assertFalse(dao.hasRecord(URL));
		assertTrue(dao.isNewDownload(URL));
	}

	@Test
	public void downloadListFolderAndBack() {
		TestPortal.bindableService();
		DownLoadActivity list = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
		list.list_btn(null);
		Intent folder = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, folder.getAction());
		assertEquals("video/*", folder.getType());
		list.findViewById(R.id.back_text).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void previewOpensOfficeTypesOnly() {
		// The DOCX type opens OnlineActivity with the resource's full URL.
		IntroActivity doc = intro("res/1001.doc", "DOCX");
		doc.findViewById(R.id.onlin_btn).performClick();
		Intent online = shadowOf(doc).getNextStartedActivity();
		assertEquals(OnlineActivity.class.getName(), online.getComponent().getClassName());
		assertEquals(URL, online.getStringExtra("url"));

		IntroActivity ppt = intro("res/1002.ppt", "ppt");
		ppt.findViewById(R.id.onlin_btn).performClick();
		OnlineActivity shown = Robolectric.buildActivity(OnlineActivity.class,
				shadowOf(ppt).getNextStartedActivity()).setup().get();
		// A ppt preview asks for landscape orientation.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, shown.getRequestedOrientation());

		IntroActivity video = intro("res/1003.mp4", "mp4");
		video.findViewById(R.id.onlin_btn).performClick();
		// Types outside the office formats only show the not-supported toast.
		assertEquals("对不起，该类型文件不支持预览！", ShadowToast.getTextOfLatestToast());
	}
}
