/*
 * Opens a WebView with built-in zoom controls and loads the URL the starting intent carries;
 * without extras, without the key or with an empty value the view stays blank.
 */
package de.evvenix.apps.hek.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Utility;

/**
 * Shows the web page handed in as the "url" extra.
 */
public class InfoWebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hek_webview);

		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setBuiltInZoomControls(true);
		// Starts empty so that a missing extras bundle ends in the same skipped load as an empty
		// url.
		String url = "";
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			url = extra.getString("url");
		}

		if (!Utility.isNullOrEmpty(url)) {
			webView.loadUrl(url);
		}
	}
}
