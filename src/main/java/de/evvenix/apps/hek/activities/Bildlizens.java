/*
 * Inflates the shared WebView layout and loads a page into it each time the activity is created.
 */
package de.evvenix.apps.hek.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import de.evvenix.apps.hek.R;

/**
 * Tab page of ImpressumActivity: shows assets/bildlizenzen.html.
 */
public class Bildlizens extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hek_webview);
		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.loadUrl("file:///android_asset/bildlizenzen.html");
	}
}
