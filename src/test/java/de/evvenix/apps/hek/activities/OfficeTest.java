/*
 * Exercises the customer-centre screens on the bundled database: the office list and its search
 * field, the contact page with its fax, call and map buttons, and the map that labels the office.
 * Each contact page is built from an intent carrying the office id oID. That id comes either from
 * the list or from contact(). Expected names, ids and numbers are the office rows shipped with the
 * app.
 */
package de.evvenix.apps.hek.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.model.Office;

/** Kundenzentren: office list with search, contact page, map. */
@RunWith(RobolectricTestRunner.class)
public class OfficeTest {

	/**
	 * Keeps only Office items, so section header rows mixed into the adapter are skipped.
	 */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItem(i) instanceof Office)
				names.add(((Office) adapter.getItem(i)).getName());
		return names;
	}

	/**
	 * Builds a contact page the way the list starts it, with only the oID extra.
	 */
	private static ContactActivity contact(long id) {
		Intent intent = new Intent().putExtra("oID", id);
		return Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void listLeavesOutThreeSortsSearchesAndOpensContact() {
		OfficeActivity activity = Robolectric.setupActivity(OfficeActivity.class);
		ListView list = activity.getListView();
		// Five offices in alphabetical order; three rows of the bundled table are left out.
		assertEquals("[Berlin, Bremen, Hamburg, Kiel, München]", names(list).toString());

		((TextView) activity.findViewById(R.id.searchText)).setText("br");
		// Typing "br" keeps Bremen despite its capital B and drops Berlin, which has no "br" run
		// of letters.
		assertEquals("[Bremen]", names(list).toString());

		// row 0 is the section header "B", row 1 Bremen
		list.performItemClick(null, 1, list.getAdapter().getItemId(1));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
		// The list passes the office's database id, 6 for Bremen, not the row position.
		assertEquals(6, next.getLongExtra("oID", 0));

		ContactActivity bremen = Robolectric.buildActivity(ContactActivity.class, next).setup().get();
		assertEquals("Bremen", text(bremen, R.id.txtName));
		assertEquals("Obernstraße 50", text(bremen, R.id.txtStreet));
		assertEquals("28195", text(bremen, R.id.txtPostCode));
		assertEquals("Bremen", text(bremen, R.id.txtCity));
		// An office without a fax hides both the value and its label.
		assertEquals(View.GONE, bremen.findViewById(R.id.txtFax).getVisibility());
		assertEquals(View.GONE, bremen.findViewById(R.id.labelFax).getVisibility());
	}

	@Test
	public void hamburgShowsPhoneAsFaxAndCalls() {
		ContactActivity hamburg = contact(1);
		assertEquals(View.VISIBLE, hamburg.findViewById(R.id.txtFax).getVisibility());
		assertEquals(View.VISIBLE, hamburg.findViewById(R.id.labelFax).getVisibility());
		// Hamburg's fax field shows the office telephone number, stored without spaces.
		assertEquals("0401234560", text(hamburg, R.id.txtFax));

		hamburg.findViewById(R.id.btn_call).performClick();
		Intent call = shadowOf(hamburg).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call button dials a fixed number, not the office's.
		assertEquals("tel:08001234567", call.getDataString());
	}

	@Test
	public void mapShowsOfficeNameAndStreet() {
		ContactActivity kiel = contact(2);
		kiel.findViewById(R.id.btn_show_map).performClick();
		Intent intent = shadowOf(kiel).getNextStartedActivity();
		assertEquals(OfficeMap.class.getName(), intent.getComponent().getClassName());
		assertEquals("Kiel", ((Office) intent.getSerializableExtra("office")).getName());

		OfficeMap map = Robolectric.buildActivity(OfficeMap.class, intent).setup().get();
		// Lets the map fragment finish its queued setup so its views exist before they are walked.
		shadowOf(Looper.getMainLooper()).idle();
		View mapView = map.getFragmentManager().findFragmentById(R.id.mapView).getView();
		List<String> shown = new ArrayList<String>();
		collectTexts(mapView, shown);
		assertEquals("[Kiel, Holstenstraße 10]", shown.toString());
	}

	/**
	 * Depth-first walk that collects every TextView's text in child order, so the assertion also
	 * fixes the label order: name, then street.
	 */
	private static void collectTexts(View view, List<String> out) {
		if (view instanceof TextView)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), out);
	}
}
