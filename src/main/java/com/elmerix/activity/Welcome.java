/*
 * Splash screen. It shows a full-screen WebView and posts gotoMainTask, a WelcomeRunnable, to run
 * after 3500 ms. With a network it loads DataHelper.API with a WelcomeWebViewClient; offline it
 * loads a bundled asset page. Back removes the pending task and finishes.
 */
package com.elmerix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.elmerix.util.DataHelper;

// 欢迎界面
public class Welcome extends Activity {
	private WebView webView;
	private Handler delayHandler = new Handler();
	Runnable gotoMainTask = new WelcomeRunnable(this);

	public void gotoMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		this.startActivity(intent);
		this.finish();
	}

	/**
	 * Returns false when there is no active network, otherwise that network's isAvailable flag.
	 */
	public boolean isNetworkAvailable(Activity activity) {
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取NetworkInfo对象
		return connectivityManager.getActiveNetworkInfo() != null ? connectivityManager
				.getActiveNetworkInfo().isAvailable() : false;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the framework throws; that is
		// why the window setup runs first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.welcome);
		webView = (WebView) this.findViewById(R.id.webview);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		// The delay starts before any page loads, so the hand-off happens at 3500 ms however long
		// loading takes.
		this.delayHandler.postDelayed(gotoMainTask, 3500);
		if (this.isNetworkAvailable(this)) {
			webView.loadUrl(DataHelper.API);
			webView.setWebViewClient(new WelcomeWebViewClient(this));
		} else
			webView.loadUrl("file:///android_asset/welcome/index.html");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnVal = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Removing the pending task keeps it from running after this activity has already
			// finished.
			this.delayHandler.removeCallbacks(this.gotoMainTask);
			this.finish();
			returnVal = false;
		} else {
			returnVal = super.onKeyDown(keyCode, event);
		}
		return returnVal;
	}
}
