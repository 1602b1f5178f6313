/*
 * Loads a store listing page into a WebView with built-in zoom controls enabled.
 */
package de.evvenix.apps.hek.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import de.evvenix.apps.hek.R;

public class RatingWebViewActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hek_webview);
		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setBuiltInZoomControls(true);
		// Any exception from loadUrl is swallowed, so on failure the screen simply shows an empty
		// WebView.
		try {
			webView.loadUrl("https://market.android.com/details?id=com.example.insurance.app&feature=search_result&rdid=com.example.insurance.app&rdot=1");
		} catch (Exception e) {
		}
	}

}
