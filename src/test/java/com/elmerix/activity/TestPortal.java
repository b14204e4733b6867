package com.elmerix.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import cn.zendezo.service.DownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import portal.PortalServer;

/**
 * Starts the portal stand-in once, points the app's http URLs at it, and does Android's part for
 * the download service.
 */
final class TestPortal {
	static PortalServer server;

	static synchronized PortalServer start() throws Exception {
		if (server == null) {
			server = new PortalServer(new File("stubs/portal"), 0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
		server.delayPerKb = 0;
		return server;
	}

	/** Makes DownloadService bindable, as Android would. */
	static DownloadService bindableService() {
		Application app = RuntimeEnvironment.getApplication();
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, DownloadService.class), service.onBind(null));
		return service;
	}

	/** Runs the main looper, its clock moving on, until the condition holds (at most 20 s). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 400 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		if (!condition.call()) {
			throw new AssertionError("timed out");
		}
	}
}
