/*
 * Switches between a login panel (loginScroll) and a profile panel (infoScroll). Login state lives
 * in two preference stores. "longinvalue" holds the remember flag, the auto-login flag, and the
 * saved name and password; the default preferences hold "UID". onCreate restores remembered
 * credentials and, if auto-login was saved, starts a login at once. startLogin shows a progress
 * dialog and runs LoginTask on a new thread.
 */
package com.elmerix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class PersonCenterActivity extends Activity {
	/**
	 * These fields are package-private so the separate listener classes in this package, such as
	 * ClearInfoClickListener, can read and change them directly.
	 */
	String userName, password, userEmail;
	boolean loginInProgress, netError;
	String hint, message;
	ProgressDialog progressDialog;
	ScrollView loginScroll, infoScroll;
	EditText nameInput, passInput;
	private RelativeLayout logoutLayout;
	private TextView forgetPassText, titleText;
	TextView userIdText, userPointText, userEmailText, userSchoolText;
	CheckBox rememberCheck, autoLoginCheck;
	private Button regButton, loginButton;
	String rememberedFlag = "true", pointValue = "0", emailValue = "",
			schoolValue = "", idValue = "";
	/**
	 * Built while the activity is constructed on the main thread, so this Handler is tied to the
	 * main thread's looper.
	 */
	Handler uiHandler = new LoginResultHandler(this);

	/**
	 * The two trailing true arguments make the dialog indeterminate and cancelable by the user.
	 */
	final void startLogin() {
		// /show the progress dialog
		this.progressDialog = ProgressDialog.show(this, "连接中..", "连接中..请稍后....",
				true, true);
		new Thread(new LoginTask(this)).start();
	}

	// 登录结束
	final void resetLoginState() {
		this.loginInProgress = false;
	}

	// 显示登录表单, 隐藏用户信息
	final void showLoginForm() {
		this.loginScroll.setVisibility(View.VISIBLE);
		this.infoScroll.setVisibility(View.GONE);
	}

	final void clearSavedLogin() {
		// Only the auto-login flag and password are cleared; "isrmb" and "name" stay. If remember
		// was on, the next launch fills in the name with an empty password.
		SharedPreferences preferences = getSharedPreferences("longinvalue",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("islgs", false);
		editor.putString("pass", "");
		editor.commit();
	}

	final void clearUidPreference() {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this.getBaseContext());
		SharedPreferences.Editor editor = preferences.edit();
		// Writes the string "false" instead of removing the key, so readers of "UID" get that
		// value rather than a missing entry.
		editor.putString("UID", "false");
		editor.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.person_center_activity);
		this.nameInput = (EditText) this.findViewById(R.id.et_name);
		this.passInput = (EditText) this.findViewById(R.id.et_pass);
		this.loginScroll = (ScrollView) this.findViewById(R.id.scrollView1);
		this.infoScroll = (ScrollView) this.findViewById(R.id.scrollView2);
		this.userIdText = (TextView) this.findViewById(R.id.user_id_tv);
		this.userPointText = (TextView) this.findViewById(R.id.user_point_tv);
		this.userEmailText = (TextView) this.findViewById(R.id.user_email_tv);
		this.userSchoolText = (TextView) this
				.findViewById(R.id.user_school_tv);
		this.forgetPassText = (TextView) this.findViewById(R.id.tv_forget_pass);
		this.rememberCheck = (CheckBox) this.findViewById(R.id.isremenber);
		this.autoLoginCheck = (CheckBox) this.findViewById(R.id.isloginself);
		this.regButton = (Button) this.findViewById(R.id.reg_btn);
		this.loginButton = (Button) this.findViewById(R.id.longin);
		this.logoutLayout = (RelativeLayout) this.findViewById(R.id.log_out);
		this.titleText = (TextView) this.findViewById(R.id.titel_text1);
		this.titleText.setText(R.string.person_center);
		SharedPreferences preferences = this.getSharedPreferences("longinvalue",
				MODE_PRIVATE);
		if (preferences != null) {
			// If "isrmb" is true, both inputs get the stored values; a missing key yields null,
			// which setText shows as empty text.
			if (preferences.getBoolean("isrmb", false)) {
				this.nameInput
						.setText(preferences.getString("name", null));
				this.passInput
						.setText(preferences.getString("pass", null));
				this.rememberCheck.setChecked(true);
			}
			// Auto-login starts here, during onCreate: after the remembered values were put into
			// the inputs and before the listeners below are attached.
			if (preferences.getBoolean("islgs", false)) {
				this.autoLoginCheck.setChecked(true);
				this.startLogin();
			}
		}
		this.rememberCheck.setOnCheckedChangeListener(new CheckboxSyncListener(
				this));
		this.autoLoginCheck.setOnCheckedChangeListener(new ForceCheckListener(
				this));
		this.regButton.setOnClickListener(new RegisterClickListener(this));
		this.loginButton.setOnClickListener(new LoginClickListener(this));
		this.logoutLayout
				.setOnClickListener(new ClearInfoClickListener(this));
		this.forgetPassText.setOnClickListener(new ForgetPasswordClickListener(
				this));
	}
}
