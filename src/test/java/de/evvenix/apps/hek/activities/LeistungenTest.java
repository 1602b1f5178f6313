/*
 * Robolectric tests for the benefits screens, run on the bundled database: categories lead to
 * groups, and groups lead either to a detail page or to an entry list. tapRow finds a row by its
 * title text, requires a thumbnail on it, clicks it and returns the intent that was started, so
 * each test walks the same path a user would. The last test checks how the detail page renders an
 * entry's content and how its WebView client routes tapped links.
 */
package de.evvenix.apps.hek.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.model.Information;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Runs on the bundled data of hek.sql: category 1 holds group 1 (one entry) and group 2 (three entries, one of type 2). */
@RunWith(RobolectricTestRunner.class)
public class LeistungenTest {

	/** Taps the row whose title (tvTitle or tvName) is the given text; its thumbnail must be found among the drawables. */
	private static Intent tapRow(Activity a, int listId, int titleId, String title) {
		// Every row is built fresh with getView and no recycled view, so the title and thumbnail
		// that are read come from that row's own data.
		ListView lv = (ListView) a.findViewById(listId);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			if (title.equals(((TextView) row.findViewById(titleId)).getText().toString())) {
				assertNotNull(((ImageView) row.findViewById(R.id.ivThumbnail)).getDrawable());
				// The click gets the real row view and the item id of the row position, as a touch
				// on it would.
				lv.performItemClick(row, i, lv.getItemIdAtPosition(i));
				return shadowOf(a).getNextStartedActivity();
			}
		}
		// Reached only if no row title matches, which fails the test with the missing title.
		throw new AssertionError("no row " + title);
	}

	private static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void categoryOpensItsGroups() {
		ListCategoryActivity a = Robolectric.setupActivity(ListCategoryActivity.class);
		// The screen title sits in the action bar's custom view, not in the activity layout.
		TextView barTitle = (TextView) a.getActionBar().getCustomView().findViewById(R.id.tvTitle);
		assertEquals(a.getString(R.string.offer), barTitle.getText().toString());
		assertEquals(2, ((ListView) a.findViewById(R.id.lv_categories)).getAdapter().getCount());
		Intent groups = tapRow(a, R.id.lv_categories, R.id.tvTitle, "Berufsleben");
		assertEquals(ListGroupsActivity.class.getName(), target(groups));
		// The row titled Berufsleben belongs to category 2, and its id is passed on as
		// category_id.
		assertEquals(2, groups.getIntExtra("category_id", 0));
	}

	@Test
	public void groupsAndListOpenDetailsListOrWebPage() {
		Intent intent = new Intent().putExtra("category_id", 1);
		ListGroupsActivity groups = Robolectric.buildActivity(ListGroupsActivity.class, intent).setup().get();
		assertEquals(2, ((ListView) groups.findViewById(R.id.lv_groups)).getAdapter().getCount());

		Intent single = tapRow(groups, R.id.lv_groups, R.id.tvName, "Mutterschaftsgeld");
		assertEquals(InformationDetailsActivity.class.getName(), target(single));
		// A group with one entry opens its detail directly and passes the whole Information object
		// as a Parcelable.
		assertEquals(1, ((Information) single.getParcelableExtra("object")).getId());

		Intent several = tapRow(groups, R.id.lv_groups, R.id.tvName, "Schwangerschaft");
		assertEquals(ListInformationsActivity.class.getName(), target(several));
		// A group with several entries opens the entry list and passes both the category id and
		// the group id.
		assertEquals(1, several.getIntExtra("category_id", 0));
		assertEquals(2, several.getIntExtra("group_id", 0));

		ListInformationsActivity list = Robolectric.buildActivity(ListInformationsActivity.class, several).setup().get();
		assertEquals(3, ((ListView) list.findViewById(R.id.lvServices)).getAdapter().getCount());
		Intent details = tapRow(list, R.id.lvServices, R.id.tvTitle, "Hebammenhilfe");
		assertEquals(InformationDetailsActivity.class.getName(), target(details));
		assertEquals(2, ((Information) details.getParcelableExtra("object")).getId());
		// The type-2 entry opens a web page at its address instead of the detail screen.
		Intent web = tapRow(list, R.id.lvServices, R.id.tvTitle, "Geburtsvorbereitung");
		assertEquals(InfoWebViewActivity.class.getName(), target(web));
		assertEquals("http://www.insurer.example/geburtsvorbereitung", web.getStringExtra("url"));
	}

	@Test
	public void detailsShowTheEntryAndHandOnLinks() {
		Intent intent = new Intent().putExtra("category_id", 1);
		ListGroupsActivity groups = Robolectric.buildActivity(ListGroupsActivity.class, intent).setup().get();
		Information info = tapRow(groups, R.id.lv_groups, R.id.tvName, "Mutterschaftsgeld").getParcelableExtra("object");

		InformationDetailsActivity a = Robolectric.buildActivity(InformationDetailsActivity.class,
				new Intent().putExtra("object", info)).setup().get();
		assertEquals("Mutterschaftsgeld", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
		assertNotNull(((ImageView) a.findViewById(R.id.ivThumbnail)).getDrawable());
		WebView wv = (WebView) a.findViewById(R.id.wv_content);
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(wv).getLastLoadDataWithBaseURL();
		// The content is wrapped in an html document and loaded against a fixed base address, so
		// relative links in it resolve against that site.
		assertTrue(page.data.startsWith("<html>") && page.data.contains(info.getContent()));
		assertEquals("http://www.insurer.example", page.baseUrl);

		WebViewClient client = shadowOf(wv).getWebViewClient();
		// The client takes over every link: an ordinary page opens in the app's web screen.
		assertTrue(client.shouldOverrideUrlLoading(wv, "http://www.insurer.example/mutterschaftsgeld"));
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(InfoWebViewActivity.class.getName(), target(web));
		assertEquals("http://www.insurer.example/mutterschaftsgeld", web.getStringExtra("url"));

		// A link ending in .pdf is handed to an outside viewer as a view intent instead.
		assertTrue(client.shouldOverrideUrlLoading(wv, "http://www.insurer.example/hebammenhilfe.pdf"));
		Intent pdf = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, pdf.getAction());
		assertEquals("http://www.insurer.example/hebammenhilfe.pdf", pdf.getDataString());
	}
}
