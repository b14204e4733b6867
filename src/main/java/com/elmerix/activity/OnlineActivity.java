/*
 * Displays a remote document in a WebView by handing the URL from the "url" extra to an online
 * viewer page. The "rType" extra controls orientation: presentation types are forced to landscape
 * whenever the activity resumes.
 */
package com.elmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class OnlineActivity extends Activity {
	private WebView webView;
	private String pageUrl;
	private String fileType;

	private void loadDocument() {
		// Uri.encode escapes the document URL so its own characters stay inside the src parameter;
		// for example "a?b=1" becomes "a%3Fb%3D1".
		StringBuilder postfix = new StringBuilder()
				.append("https://view.officeapps.live.com/op/view.aspx?src=")
				.append(Uri.encode(pageUrl));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webView.loadUrl(postfix.toString());
		webView.setWebViewClient(new OnlineWebViewClient(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.online_activity);
		this.webView = (WebView) this.findViewById(R.id.content_webview);
		Intent intent = this.getIntent();
		this.pageUrl = intent.getStringExtra("url");
		this.fileType = intent.getStringExtra("rType");
		this.loadDocument();
	}

	@Override
	protected void onResume() {
		// Only the exact spellings ppt, pptx, PPT and PPTX match; "Pptx" leaves the orientation
		// unchanged.
		if (fileType.equals("ppt") || fileType.equals("pptx")
				|| fileType.equals("PPT") || fileType.equals("PPTX"))
			if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onResume();
	}
}
