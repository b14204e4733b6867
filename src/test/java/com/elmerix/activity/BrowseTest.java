/*
 * Walks the browsing flow under Robolectric against the portal that TestPortal starts. It covers
 * the home carousel and category buttons, a station's resource-type dialog, the paged result list
 * with its detail screen, and the keyword search tab. Each screen's started intent is passed to
 * the next through follow, which also drains the main looper so loads posted during setup have
 * landed. Before every test, setUp starts the portal and makes DownloadService bindable; tests
 * share that server but no activity.
 */
package com.elmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dina.ui.widget.UITableView;

import com.elmerix.util.DataHelper;
import com.elmerix.util.KeywordsFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Before
	public void setUp() throws Exception {
		TestPortal.start();
		TestPortal.bindableService();
	}

	/**
	 * Takes the intent the activity started and checks that it targets the expected class. It then
	 * builds that activity through its lifecycle with the intent and idles the main looper. The
	 * intent is consumed, so a screen that started nothing fails here with a NullPointerException.
	 */
	private static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Every browsing screen puts its title in a view with the same id, titel_text.
	 */
	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.titel_text)).getText().toString();
	}

	/**
	 * Returns the drawable resource the i-th indicator dot was created from, which tells the
	 * highlighted green dot apart from the gray ones.
	 */
	private static int dotRes(HomeActivity home, int i) {
		LinearLayout dots = (LinearLayout) home.findViewById(R.id.gallery_point_linear);
		return shadowOf(((ImageView) dots.getChildAt(i)).getBackground()).getCreatedFromResId();
	}

	/**
	 * Reports the list scrolled to its last item. The first visible row is rows-5 and six rows are
	 * visible out of rows+1 items; for rows 20 that gives first 15, visible 6, total 21, so index
	 * 20 is on screen. The idle scroll state then lets the screen load the next page, and two
	 * seconds of looper time let the result be posted.
	 */
	private static void scrollToEnd(ConditionActivity list, int rows) {
		ListView view = (ListView) list.findViewById(R.id.listView1);
		list.onScroll(view, rows - 5, 6, rows + 1);
		list.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void homeGalleryShowsPicturesMovesOnAndOpensTheRecommendedList() throws Exception {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		// Drains work posted during setup so the gallery has selected its first item before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		String[] urls = home.getResources().getStringArray(R.array.img_url);
		View shown = home.gallery.getSelectedView();
		assertEquals("本周推荐", ((TextView) shown.findViewById(R.id.gallery_text)).getText().toString());
		// Pictures load off the main thread, so the test polls the activity's cache until the
		// first URL's image is present.
		TestPortal.waitFor(() -> home.imageCache.get(urls[0]) != null);
		assertEquals(R.drawable.greenicon, dotRes(home, 0));

		// The carousel is driven by a java.util.Timer on wall-clock time, not looper time, so the
		// test really sleeps before polling for the move to position 1.
		Thread.sleep(5200);
		TestPortal.waitFor(() -> home.gallery.getSelectedItemPosition() == 1);
		assertEquals(R.drawable.greenicon, dotRes(home, 1));
		assertEquals(R.drawable.grayicon, dotRes(home, 0));
		TestPortal.waitFor(() -> home.imageCache.get(urls[1]) != null);

		// Clicking the second picture opens the recommended list, which holds four rows from the
		// portal.
		home.gallery.performItemClick(home.gallery.getSelectedView(), 1, 1);
		ConditionActivity list = follow(home, ConditionActivity.class);
		assertEquals("推荐", title(list));
		assertEquals(4, list.rows.size());

		// Destroying the screen must stop both the carousel thread and its timer; the two checks
		// below prove each one.
		controller.pause().stop().destroy(); // the carousel's timer and thread end with the screen
		// Polls until no live SplashTimerThread still points at this home activity.
		TestPortal.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t instanceof SplashTimerThread && ((SplashTimerThread) t).activity == home));
		// A cancelled java.util.Timer throws IllegalStateException on schedule, so reaching fail
		// means destroy left the timer running.
		try {
			home.timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 1);
			fail("timer still running");
		} catch (IllegalStateException cancelled) {
		}
	}

	@Test
	public void eachCategoryButtonListsItsStations() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		int[] buttons = { R.id.h_btn1, R.id.h_btn2, R.id.h_btn3, R.id.h_btn4, R.id.h_btn5, R.id.h_btn6,
				R.id.h_btn7, R.id.h_btn8, R.id.h_btn9, R.id.h_btn10, R.id.h_btn11, R.id.h_btn12 };
		int[] titles = { R.string.classify_1, R.string.classify_2, R.string.classify_3, R.string.classify_4,
				R.string.classify_5, R.string.classify_6, R.string.classify_7, R.string.classify_8,
				R.string.classify_9, R.string.classify_10, R.string.classify_11, R.string.classify_12 };
		// Buttons and titles are paired by index; each category screen must carry the matching
		// classify string and list three stations.
		for (int i = 0; i < 12; i++) {
			home.findViewById(buttons[i]).performClick();
			SubClassActivity stations = follow(home, SubClassActivity.class);
			assertEquals(home.getString(titles[i]), title(stations));
			assertEquals(3, stations.tableView.getChildCount());
		}
		// Category 1 is opened again to pin the station order by checking the first and third
		// names.
		home.findViewById(R.id.h_btn1).performClick();
		UITableView table = follow(home, SubClassActivity.class).tableView;
		assertEquals("机械加工技术", ((TextView) table.getChildAt(0)).getText().toString());
		assertEquals("焊接技术", ((TextView) table.getChildAt(2)).getText().toString());
	}

	@Test
	public void withoutANetworkTheHomeScreenOpensNothing() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// With no active network info the screen sees no connection, so the button only shows a
		// toast.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		home.findViewById(R.id.h_btn3).performClick();
		assertEquals("网络不可用！", ShadowToast.getTextOfLatestToast());
		home.gallery.performItemClick(home.gallery.getSelectedView(), 0, 0);
		// Null after both clicks proves neither the button nor the gallery started a screen.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	/** Opens category 3's station 数控技术应用 and picks the resource type at the given row. */
	private static ConditionActivity pick(int type) {
		// The station screen is built straight from an intent rather than through the home screen,
		// with url 3 and the classify_1 string as subtitle.
		Intent intent = new Intent().putExtra("url", "3").putExtra("subtitle", R.string.classify_1);
		SubClassActivity stations = Robolectric.buildActivity(SubClassActivity.class,
				intent.setClassName("com.elmerix.activity", SubClassActivity.class.getName())).setup().get();
		// Tapping row 1 shows the resource-type dialog; item 1 is checked to confirm the dialog's
		// order before a position is picked.
		stations.tableView.getChildAt(1).performClick();
		AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("教案", types.getListView().getAdapter().getItem(1));
		// Picks by list position. Position 0 gives the 20+3 row list, 1 gives five rows and 2
		// gives none, as the tests below show.
		shadowOf(types).clickOnItem(type);
		return follow(stations, ConditionActivity.class);
	}

	@Test
	public void aStationsTypeListsItsResourcesAndScrollingAppendsTheNextPage() {
		pick(1); // an earlier short list must not end this one's paging
		ConditionActivity list = pick(0);
		assertEquals("数控技术应用-课件", title(list));
		// The first page holds 20 rows.
		assertEquals(20, list.adapter.getCount());
		// a second results screen must not change this one's query
		Robolectric.buildActivity(ConditionActivity.class,
				new Intent().putExtra("searchflag", "true").putExtra("keywords", "计算机")).setup();
		// The scroll loads the second page of three rows, making 23. Because that page is short,
		// paging ends and the toast says all data is loaded.
		scrollToEnd(list, 20);
		assertEquals(23, list.adapter.getCount());
		assertEquals("数据全部加载完成，没有更多数据！", ShadowToast.getTextOfLatestToast());

		((ListView) list.findViewById(R.id.listView1)).performItemClick(null, 22, 22);
		IntroActivity intro = follow(list, IntroActivity.class);
		assertEquals("数控技术应用-课件-简介", title(intro));
		assertEquals("数控编程第23讲", ((TextView) intro.findViewById(R.id.intro_title)).getText().toString());
		assertEquals("资源类型：mp4", ((TextView) intro.findViewById(R.id.res_type_text)).getText().toString());
	}

	@Test
	public void fewerThanAPageEndsPagingAndNoneShowsTheEmptyView() {
		ConditionActivity plans = pick(1);
		// Five rows is less than a page, so the all-loaded toast shows at once and a later scroll
		// adds nothing.
		assertEquals(5, plans.adapter.getCount());
		assertEquals("数据全部加载完成，没有更多数据！", ShadowToast.getTextOfLatestToast());
		scrollToEnd(plans, 5);
		assertEquals(5, plans.adapter.getCount());

		// A list opened with tuijian_url and an empty searchflag loads that URL; it fills a full
		// page of 20.
		ConditionActivity recommended = Robolectric.buildActivity(ConditionActivity.class, new Intent()
				.putExtra("searchflag", "").putExtra("tuijian_url", DataHelper.API + "recommend?id=3")).setup().get();
		assertEquals(20, recommended.adapter.getCount());
		scrollToEnd(recommended, 20); // a recommended list has no next page
		assertEquals(20, recommended.adapter.getCount());

		// No rows hides the list and shows the data_miss view instead.
		ConditionActivity none = pick(2);
		assertEquals(View.VISIBLE, none.findViewById(R.id.data_miss).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.listView1).getVisibility());
	}

	@Test
	public void searchTabShowsKeywordsAndSearches() {
		SearchFlyActivity search = Robolectric.buildActivity(SearchFlyActivity.class).setup().get();
		KeywordsFlow flow = (KeywordsFlow) search.findViewById(R.id.frameLayout2);
		// The keyword flow shows ten words at start and still ten after button1 and after button2
		// are clicked.
		assertEquals(10, flow.getChildCount());
		search.findViewById(R.id.button1).performClick();
		assertEquals(10, flow.getChildCount());
		search.findViewById(R.id.button2).performClick();
		assertEquals(10, flow.getChildCount());
		TextView word = (TextView) flow.getChildAt(3);
		// Tapping a word starts a search carrying the word as keywords and "true" as searchflag;
		// the intent is read here but not followed.
		word.performClick();
		Intent tapped = shadowOf(search).getNextStartedActivity();
		assertEquals(word.getText().toString(), tapped.getStringExtra("keywords"));
		assertEquals("true", tapped.getStringExtra("searchflag"));

		// An empty input only shows a toast; no screen is started.
		search.findViewById(R.id.search_button).performClick();
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());

		// A typed keyword opens the results list; a result's detail screen is titled plain 简介,
		// without a list prefix.
		search.searchInput.setText("数控");
		search.findViewById(R.id.search_button).performClick();
		ConditionActivity results = follow(search, ConditionActivity.class);
		assertEquals("搜索结果", title(results));
		assertEquals(20, results.adapter.getCount());
		((ListView) results.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		assertEquals("简介", title(follow(results, IntroActivity.class)));
	}
}
