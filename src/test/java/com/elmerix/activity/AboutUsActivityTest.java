/*
 * Checks under Robolectric that each row of the about screen starts the right intent. The phone
 * row goes through a confirmation dialog to a call of the number shown on screen, and the chat row
 * uses the account number shown. The clause row opens ServiceClauseActivity, and the three link
 * rows open fixed web addresses. The back control finishes the screen.
 */
package com.elmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	/**
	 * Clicks the view and returns the next intent the activity started, or null if it started
	 * none. Each call takes that intent off Robolectric's queue, so rows checked in sequence never
	 * see each other's intents.
	 */
	private Intent tap(AboutUsActivity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void everyRowOpensItsTarget() {
		ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
		AboutUsActivity activity = controller.get();
		assertEquals("关于我们", ((TextView) activity.findViewById(R.id.titel_text)).getText().toString());
		// The expected call and chat URIs are built from the values the screen displays, so
		// changing those values does not break the test.
		String phone = ((TextView) activity.findViewById(R.id.service_phone_tv)).getText().toString();
		String qq = ((TextView) activity.findViewById(R.id.service_qq_tv)).getText().toString();

		activity.findViewById(R.id.phone_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认拨号", shadowOf(dialog).getTitle().toString());
		assertEquals("是", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs pending main-looper work so the positive button's handler has started the call
		// before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + phone, call.getDataString());

		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + qq, tap(activity, R.id.qq_btn).getDataString());
		assertEquals(ServiceClauseActivity.class.getName(), tap(activity, R.id.service_clause_btn).getComponent().getClassName());
		assertEquals("http://weibo.com/u/0000000000", tap(activity, R.id.weibo_tv).getDataString());
		assertEquals("http://www.edu-portal.example/images/weixin.jpg", tap(activity, R.id.wexin_tv).getDataString());
		assertEquals("http://www.edu-portal.example", tap(activity, R.id.guanwang_tv).getDataString());

		// The back control only finishes the activity; nothing is started.
		activity.findViewById(R.id.back_text).performClick();
		assertTrue(activity.isFinishing());
	}
}
