/*
 * Builds the A-Z list from 25 offices inside a Robolectric ListActivity and checks how
 * SearchUtility links the list, the letter strip and the search field. The strip gets one TextView
 * per first letter present. The list puts a letter header row before each letter's offices. A
 * click on a strip letter scrolls to that header, and text in the search field narrows both the
 * strip and the list.
 */
package de.evvenix.apps.hek.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.model.Office;

/** The A-Z list: letter strip from the items, a letter jumps to its section, search narrows both. */
@RunWith(RobolectricTestRunner.class)
public class SearchUtilityTest {

	/**
	 * These are in alphabetical order, and every expected row position below assumes the list
	 * keeps this order; the names give 12 distinct first letters.
	 */
	private static final String[] NAMES = { "Aachen", "Augsburg", "Berlin", "Bielefeld", "Bonn", "Bremen", "Celle",
			"Darmstadt", "Dortmund", "Dresden", "Erfurt", "Essen", "Hamburg", "Hannover", "Heidelberg", "Kiel",
			"Köln", "Leipzig", "Lübeck", "Magdeburg", "Mainz", "München", "Potsdam", "Rostock", "Wiesbaden" };

	/**
	 * Joins the strip's child texts in order, so the strip reads as one string; this casts every
	 * child to TextView.
	 */
	private static String letters(LinearLayout strip) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < strip.getChildCount(); i++)
			s.append(((TextView) strip.getChildAt(i)).getText());
		return s.toString();
	}

	@Test
	public void lettersJumpAndSearch() {
		// Only create() runs before the list is built, so the layout is in place first; start,
		// resume and visible follow after buildSearchableListView.
		ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class).create();
		ListActivity activity = controller.get();
		activity.setContentView(R.layout.a_to_z_list_view);
		List<Office> items = new ArrayList<Office>();
		for (int i = 0; i < NAMES.length; i++) {
			Office office = new Office();
			// Each id is 100 plus the index, so Augsburg at index 1 has the id 101 checked below.
			office.setId(100 + i);
			office.setName(NAMES[i]);
			items.add(office);
		}
		ListView listView = activity.getListView();
		LinearLayout strip = (LinearLayout) activity.findViewById(R.id.aToZListView);
		TextView searchText = (TextView) activity.findViewById(R.id.searchText);
		SearchUtility.buildSearchableListView(activity, items, listView, strip, searchText,
				activity.findViewById(R.id.searchPanel), null, null);
		controller.start().resume().visible();
		// Runs the work posted to the main looper so the strip and list are filled before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("ABCDEHKLMPRW", letters(strip));
		// a header row per letter, each row shows its name and has its item's id
		assertEquals(NAMES.length + 12, listView.getCount());
		// Header rows are plain letter strings: row 0 is A, row 1 Aachen, row 2 Augsburg.
		assertEquals("A", listView.getItemAtPosition(0));
		assertEquals("Augsburg", ((TextView) listView.getAdapter().getView(2, null, listView)).getText().toString());
		assertEquals(101, listView.getItemIdAtPosition(2));

		// M: 19 names and 8 headers come before it
		strip.getChildAt(8).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("M", listView.getItemAtPosition(27));
		assertEquals(27, listView.getFirstVisiblePosition());

		// No looper idle follows, so the test expects the filter to apply within setText.
		searchText.setText("burg");
		// Only Augsburg, Hamburg and Magdeburg contain "burg". That gives A, H and M, and 3
		// headers plus 3 names make 6 rows, with Hamburg at row 3 after A, Augsburg and H.
		assertEquals("AHM", letters(strip));
		assertEquals(6, listView.getCount());
		assertEquals("Hamburg", ((Office) listView.getItemAtPosition(3)).getName());

		searchText.setText("");
		assertEquals("ABCDEHKLMPRW", letters(strip));
	}
}
