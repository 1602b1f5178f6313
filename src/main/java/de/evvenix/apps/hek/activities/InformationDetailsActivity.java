/*
 * Shows one Information object passed in the intent: its title as text, its image looked up as a
 * drawable by name, and its HTML content rendered in a WebView inside a fixed stylesheet. Link
 * clicks inside the content never load in that WebView. PDF links are handed to the system viewer
 * and all other links open InfoWebViewActivity.
 */
package de.evvenix.apps.hek.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.model.Information;

public class InformationDetailsActivity extends BaseActivity {

	/**
	 * The content is inserted at %s by String.format; as an argument, it is not itself parsed for
	 * format specifiers.
	 */
	private static final String PAGE_HTML = "<html> <style type=\"text/css\"> body { color: #333;} "
			+ "p { margin-top: 0px; }h2, h3 { font-weight: normal; color: #0F3366; margin-bottom: 5px; }"
			+ " ul { margin-top: 0px; } caption {padding: 4px 8px;margin-bottom: 7px;font-weight: 700;"
			+ "text-align: left; background: #BFD0DA;} table{margin-bottom: 15px;border-collapse: collapse; background:#ffffff} th, td{border: 1px solid #8fa8b7;padding: 2px 5px;} </style> <body> %s <br> </body> </html>";

	public static final String TAG = InformationDetailsActivity.class
			.getSimpleName();

	private ImageView ivThumbnail;
	private WebView wvContent;
	private TextView tvTitle;
	private Information info;
	private ScrollView sclContainer;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_information_details);

		ivThumbnail = (ImageView) findViewById(R.id.ivThumbnail);

		wvContent = (WebView) findViewById(R.id.wv_content);
		tvTitle = (TextView) findViewById(R.id.tvTitle);

		sclContainer = (ScrollView) findViewById(R.id.sclContainer);

		setupViewAndData();
		sclContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// The launching intent must carry extras, since getExtras() is dereferenced directly; the
		// object is read under the key object.
		info = getIntent().getExtras().getParcelable("object");

		wvContent.setWebViewClient(new CustomWebViewClient());

		if (info != null) {
			if (!TextUtils.isEmpty(info.getContent())) {
				String html = String.format(PAGE_HTML, info.getContent());
				// Transparent, so the layout background shows behind the text.
				wvContent.setBackgroundColor(Color.TRANSPARENT);
				// Relative links and resources in the content resolve against this base URL.
				wvContent.loadDataWithBaseURL("http://www.insurer.example", html, "text/html",
						"UTF-8", null);

			}
			tvTitle.setText(info.getTitle());

			// The drawable is looked up by its trimmed name in this package; getIdentifier returns
			// 0 when no drawable of that name exists.
			ivThumbnail.setImageResource((getResources().getIdentifier(
					info.getImageName().trim(), "drawable", getPackageName())));
		}
	}

	private class CustomWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// endsWith is case-sensitive, so a link ending in .PDF goes to the web view instead.
			// Returning true stops the WebView from loading any clicked URL itself.
			if (url.endsWith(".pdf")) {
				startActivity(new Intent("android.intent.action.VIEW", Uri
						.parse(url)));
			} else
				goToWebView(url);
			return true;
		}

	}

	private void goToWebView(String url) {
		Intent intent = new Intent(InformationDetailsActivity.this,
				InfoWebViewActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

}
