/*
 * Shows a pregnancy information text as HTML in a WebView placed inside a ScrollView. onStart
 * formats the string resource into PAGE_HTML and loads it on every start, with a transparent
 * background so the layout shows through.
 */
package de.evvenix.apps.hek.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import de.evvenix.apps.hek.R;

public class SchwangerschaftActivity extends BaseActivity {
	/**
	 * The template has a single %s slot. The resource text is inserted as-is, so any markup it
	 * contains, such as h3 headings styled here, renders as HTML.
	 */
	private static final String PAGE_HTML = "<html> "
			+ "<style type=\"text/css\"> "
			+ "h3 { font-weight: normal; color: #0F3366; margin-bottom: 5px; } "
			+ "</style> " + "<body> %s <br> " + "</body> " + "</html>";
	private ScrollView svContainer;
	private WebView wvContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schwangerschaft);
		setupViewAndData();
		svContainer = (ScrollView) findViewById(R.id.sv_container);
		wvContent = (WebView) findViewById(R.id.wv_content);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setTitle(R.string.schwangerschaft_title);
	}

	@SuppressLint("NewApi")
	@Override
	public void onStart() {
		super.onStart();

		// render the scroll view in software
		svContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// The page is rebuilt and reloaded each time the activity becomes visible again.
		String html = String.format(PAGE_HTML, getResources().getString(
				R.string.schwangerschaft_details));
		wvContent.setBackgroundColor(Color.TRANSPARENT);

		// The null base URL means no relative links or assets resolve. The content is passed as
		// UTF-8 HTML.
		wvContent
				.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}
}
