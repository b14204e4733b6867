/*
 * Keeps link navigation inside the welcome web view by loading each URL itself and returning true.
 */
package com.elmerix.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WelcomeWebViewClient extends WebViewClient
{
	final Welcome owner;

	WelcomeWebViewClient(Welcome welcome)
	{
		this.owner = welcome;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		return true;
	}
}
