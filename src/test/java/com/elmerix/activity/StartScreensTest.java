/*
 * Checks the welcome, main and more screens under Robolectric using looper time instead of real
 * waiting. The welcome screen loads the portal page when online or a bundled page when offline,
 * then hands over to MainActivity after a delay. The main screen switches tabs through radio
 * buttons and asks before quitting. The more screen's rows open other screens or the app market,
 * or ask to quit.
 */
package com.elmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

	/**
	 * Advances the main looper by simulated time and runs everything that falls due.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void welcomeLoadsItsPageThenOpensTheMainScreen() {
		Welcome online = Robolectric.buildActivity(Welcome.class).setup().get();
		WebView page = (WebView) online.findViewById(R.id.webview);
		assertEquals("http://api.edu-portal.example/", shadowOf(page).getLastLoadedUrl());
		// The switch is due between 3.4 s and 3.6 s: nothing has started at 3400 ms, and by 3600
		// ms MainActivity has started and the welcome screen is finishing.
		idle(3400);
		assertNull(shadowOf(online).getNextStartedActivity());
		idle(200);
		assertEquals(MainActivity.class.getName(), shadowOf(online).getNextStartedActivity().getComponent().getClassName());
		assertTrue(online.isFinishing());

		// With no active network the welcome screen loads its bundled asset page instead.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Welcome offline = Robolectric.buildActivity(Welcome.class).setup().get();
		assertEquals("file:///android_asset/welcome/index.html",
				shadowOf((WebView) offline.findViewById(R.id.webview)).getLastLoadedUrl());
		// Back during the wait finishes the screen, and four seconds later still nothing has been
		// started.
		offline.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(offline.isFinishing());
		idle(4000);
		assertNull(shadowOf(offline).getNextStartedActivity());
	}

	@Test
	public void mainScreenTabsAndQuitDialog() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = main.getTabHost();
		assertEquals("home_tab", tabs.getCurrentTabTag());
		// Radios and tags are paired by index; home comes last so the loop ends on the home tab.
		int[] radios = { R.id.radio_mention, R.id.radio_person_info, R.id.radio_more, R.id.radio_home };
		String[] tags = { "mention_tab", "person_tab", "more_tab", "home_tab" };
		for (int i = 0; i < 4; i++) {
			assertNotNull(shadowOf(tabs).getSpecByTag(tags[i]));
			((RadioButton) main.findViewById(radios[i])).setChecked(true);
			assertEquals(tags[i], tabs.getCurrentTabTag());
		}

		// A full back press, down then up, opens the quit dialog instead of finishing.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button closes the dialog and the screen stays open.
		quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertFalse(quit.isShowing());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back again brings up a dialog whose positive button finishes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertTrue(main.isFinishing());
	}

	@Test
	public void moreScreenRows() {
		ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class).setup();
		MoreActivity more = controller.get();
		more.findViewById(R.id.myButton2).performClick();
		assertEquals(DownLoadActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		more.findViewById(R.id.myButton3).performClick();
		assertEquals(AboutUsActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		more.findViewById(R.id.myButton4).performClick();
		Intent market = shadowOf(more).getNextStartedActivity();
		assertEquals("market://details?id=com.elmerix.activity", market.getDataString());
		// checkActivities(true) makes starting an intent that no activity resolves fail, so the
		// second tap reaches the no-market path and only shows a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		more.findViewById(R.id.myButton4).performClick();
		assertEquals("没有发现应用市场", ShadowToast.getTextOfLatestToast());

		// The quit row asks first; its positive button finishes the screen.
		more.findViewById(R.id.myButton5).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertTrue(more.isFinishing());
	}
}
