/*
 * Covers login, remembered and automatic login, logout and registration against the portal that
 * TestPortal starts. Results mostly arrive as toasts posted from background work. toastAfter
 * resets the recorded toasts, runs the action and polls until a toast appears. The login tests use
 * accounts the portal already holds, and registration uses a new address each run so it never
 * collides with an earlier one.
 */
package com.elmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {

	@Before
	public void setUp() throws Exception {
		TestPortal.start();
	}

	private static PersonCenterActivity open() {
		return Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
	}

	/**
	 * Resetting first makes the poll wait for a toast caused by this action, not one left over
	 * from an earlier step.
	 */
	private static String toastAfter(Runnable action) throws Exception {
		ShadowToast.reset();
		action.run();
		TestPortal.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Fills both fields and clicks the login button, whose id is longin, returning the toast it
	 * produced.
	 */
	private static String login(PersonCenterActivity activity, String name, String pass) throws Exception {
		activity.nameInput.setText(name);
		activity.passInput.setText(pass);
		return toastAfter(() -> activity.findViewById(R.id.longin).performClick());
	}

	private static String text(PersonCenterActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void loginShowsTheUserOrTheReason() throws Exception {
		PersonCenterActivity activity = open();
		// An empty password is rejected before any request, and a wrong one leaves the login panel
		// showing.
		assertEquals("密码或账号不能为空！", login(activity, "teacher@school.example", ""));
		assertEquals("用户名或密码错误", login(activity, "teacher@school.example", "wrong"));
		assertEquals(View.VISIBLE, activity.loginScroll.getVisibility());

		// A successful login swaps the login panel for the info panel filled from the portal. It
		// also stores the user id as UID in the default preferences.
		assertEquals("登录成功！", login(activity, "teacher@school.example", "secret1"));
		assertEquals(View.GONE, activity.loginScroll.getVisibility());
		assertEquals(View.VISIBLE, activity.infoScroll.getVisibility());
		assertEquals("10001", text(activity, R.id.user_id_tv));
		assertEquals("teacher@school.example", text(activity, R.id.user_email_tv));
		assertEquals("第一职业中学", text(activity, R.id.user_school_tv));
		assertEquals("120", text(activity, R.id.user_point_tv));
		assertEquals("10001", PreferenceManager.getDefaultSharedPreferences(activity).getString("UID", null));
	}

	@Test
	public void loginWithThePortalDownFails() throws Exception {
		PersonCenterActivity activity = open();
		// Pointing http.proxyPort at port 1 makes the login request fail to connect. The finally
		// block puts the server's port back so later requests in the run reach the portal.
		System.setProperty("http.proxyPort", "1");
		try {
			assertTrue(login(activity, "teacher@school.example", "secret1").startsWith("登陆失败"));
		} finally {
			System.setProperty("http.proxyPort", String.valueOf(TestPortal.server.port()));
		}
	}

	@Test
	public void rememberedAndAutomaticLogin() throws Exception {
		PersonCenterActivity first = open();
		// Checking auto login also checks remember, and unchecking remember clears auto login.
		first.autoLoginCheck.setChecked(true);
		assertTrue(first.rememberCheck.isChecked());
		first.rememberCheck.setChecked(false);
		assertFalse(first.autoLoginCheck.isChecked());

		first.rememberCheck.setChecked(true);
		login(first, "student@school.example", "secret2");
		// With remember checked, a new screen opens with the name and password filled in but still
		// shows the login panel.
		PersonCenterActivity second = open();
		assertEquals("student@school.example", second.nameInput.getText().toString());
		assertEquals("secret2", second.passInput.getText().toString());
		assertEquals(View.VISIBLE, second.loginScroll.getVisibility());

		// With auto login checked as well, the next screen logs in without a click; the test waits
		// for its success toast and then checks the account's id.
		second.autoLoginCheck.setChecked(true);
		login(second, "student@school.example", "secret2");
		ShadowToast.reset();
		PersonCenterActivity third = open();
		TestPortal.waitFor(() -> "登录成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("10002", text(third, R.id.user_id_tv));
	}

	@Test
	public void logoutForgotPasswordAndRegister() throws Exception {
		PersonCenterActivity activity = open();
		activity.rememberCheck.setChecked(true);
		activity.autoLoginCheck.setChecked(true);
		login(activity, "li@school.example", "secret3");
		// Logout clears the shown id and shows the login panel again. It writes UID as the string
		// "false" and islgs as false in the longinvalue preferences.
		activity.findViewById(R.id.log_out).performClick();
		assertEquals("", text(activity, R.id.user_id_tv));
		assertEquals(View.VISIBLE, activity.loginScroll.getVisibility());
		assertEquals(View.GONE, activity.infoScroll.getVisibility());
		assertEquals("false", PreferenceManager.getDefaultSharedPreferences(activity).getString("UID", null));
		assertFalse(activity.getSharedPreferences("longinvalue", Context.MODE_PRIVATE).getBoolean("islgs", true));

		// Forgot-password opens a fixed web page, and the register button opens RegActivity.
		activity.findViewById(R.id.tv_forget_pass).performClick();
		assertEquals("http://www.edu-portal.example/GetMyPassword.aspx",
				shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.reg_btn).performClick();
		assertEquals(RegActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Builds a registration screen with fixed school, QQ and answer fields, so each case differs
	 * only in email, passwords and the clause box.
	 */
	private static RegActivity form(String email, String pass, String pass2, boolean agree) {
		RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
		reg.emailInput.setText(email);
		reg.passInput.setText(pass);
		reg.pass2Input.setText(pass2);
		reg.schoolInput.setText("第三职业中学");
		reg.qqInput.setText("123456");
		((EditText) reg.findViewById(R.id.reg_problem)).setText("杭州");
		reg.clauseCheck.setChecked(agree);
		return reg;
	}

	@Test
	public void registrationRefusesBadFormsAndRegistersAUserWhoCanLogIn() throws Exception {
		// nanoTime makes the address new for each run, so the portal has not registered it yet.
		String email = "u" + System.nanoTime() + "@school.test";
		// Each bad form breaks one rule: the address format, matching passwords, or ticking the
		// clause box. A refused form does not finish the screen.
		RegActivity bad = form("not-an-address", "p1", "p1", true);
		assertEquals("邮箱格式不正确", toastAfter(() -> bad.findViewById(R.id.regbtn).performClick()));
		RegActivity differ = form(email, "p1", "p2", true);
		assertEquals("密码不能为空且两次输入必须一致", toastAfter(() -> differ.findViewById(R.id.regbtn).performClick()));
		RegActivity unticked = form(email, "p1", "p1", false);
		assertEquals("请先阅读并同意服务条款", toastAfter(() -> unticked.findViewById(R.id.regbtn).performClick()));
		assertFalse(unticked.isFinishing());

		// A good form finishes the screen, and the new account can log in at once.
		RegActivity good = form(email, "p1", "p1", true);
		assertEquals("注册成功", toastAfter(() -> good.findViewById(R.id.regbtn).performClick()));
		assertTrue(good.isFinishing());
		assertEquals("登录成功！", login(open(), email, "p1"));

		// Registering the same address again is refused and the screen stays open.
		RegActivity again = form(email, "p1", "p1", true);
		assertEquals("该邮箱已被注册", toastAfter(() -> again.findViewById(R.id.regbtn).performClick()));
		assertFalse(again.isFinishing());
	}

	@Test
	public void registrationFieldsAreCheckedWhenLeft() {
		RegActivity reg = form("bad", "p1", "p2", true);
		// The focus listeners are called directly with hasFocus false, as if the user had left
		// each field.
		reg.emailInput.getOnFocusChangeListener().onFocusChange(reg.emailInput, false);
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		reg.pass2Input.getOnFocusChangeListener().onFocusChange(reg.pass2Input, false);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		// Choosing the student option sets defaultCareer to 学生.
		reg.findViewById(R.id.r_student).performClick();
		assertEquals("学生", reg.defaultCareer);
	}

	@Test
	public void registrationClauseBackAndCancel() {
		RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
		// The clause link opens ServiceClauseActivity, and both back and cancel finish the
		// registration screen.
		reg.findViewById(R.id.t_servicecluase).performClick();
		Intent clause = shadowOf(reg).getNextStartedActivity();
		assertEquals(ServiceClauseActivity.class.getName(), clause.getComponent().getClassName());
		reg.findViewById(R.id.back_text).performClick();
		assertTrue(reg.isFinishing());
		RegActivity other = Robolectric.buildActivity(RegActivity.class).setup().get();
		other.findViewById(R.id.cancel_regbtn).performClick();
		assertTrue(other.isFinishing());
	}
}
