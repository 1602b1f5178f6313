/*
 * Loads a web page into the layout's WebView, with built-in zoom controls enabled. The page
 * address comes in the intent extras under ActivityBundleKey.HEK_URL, and when no extras arrive or
 * the address is blank the WebView stays empty.
 */
package de.evvenix.apps.hek.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Constants;
import de.evvenix.apps.hek.common.Utility;

/**
 * 
 * このパートでは、web-viewによって、ウェブサイトへの接続を実現する。
 *
 */

public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hek_webview);

		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setBuiltInZoomControls(true);
		String url = "";
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			url = extra.getString(Constants.ActivityBundleKey.HEK_URL);
		}

		// Blank addresses count as empty too, so a string of spaces loads nothing.
		if (!Utility.isNullOrEmpty(url)) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			webView.loadUrl(url);
		}
	}
}
