/*
 * Runs the app's real startup path in one test. It builds whatever activity the manifest marks as
 * launcher, advances the main looper and builds MainActivity from the intent the first screen
 * started, printing each screen so the run can be followed in the console.
 */
package com.elmerix.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start under Robolectric, its host here (README: mvn -q test -Dtest=AppStart). It does
 * Android's part: starts the portal stand-in, makes DownloadService bindable, launches the
 * manifest's launcher activity, lets 3.5 s pass and follows the started intent into MainActivity,
 * printing each screen it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		TestPortal.start();
		TestPortal.bindableService();
		Application app = RuntimeEnvironment.getApplication();
		// Uses the manifest's launcher entry rather than a named class, so the test follows any
		// change to which screen starts first.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity welcome = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		System.out.println("screen: " + welcome.getClass().getName() + " (" + welcome.getTitle() + ")");
		// StartScreensTest shows the welcome screen starts MainActivity between 3.4 s and 3.6 s of
		// looper time, so 3.5 s is just past that point.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		// Null here means the first screen started nothing, and building MainActivity from it
		// would fail.
		Intent next = shadowOf(welcome).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println("screen: " + main.getClass().getName() + " (current tab "
				+ main.getTabHost().getCurrentTabTag() + ")");
	}
}
