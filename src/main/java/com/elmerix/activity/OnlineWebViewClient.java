/*
 * Keeps link navigation inside the online preview web view by loading each URL itself and
 * returning true.
 */
package com.elmerix.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class OnlineWebViewClient extends WebViewClient
{
	final OnlineActivity activity;

	OnlineWebViewClient(OnlineActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		return true;
	}
}
