/*
 * Checks the suitcase checklist. The tab host labels its tabs, and each tab is a CheckListActivity
 * started from the tab's intent. Ticking a box stores the tick, so a new instance of the same list
 * shows it, even after the list was stopped and restarted. A tab with an info text shows it, while
 * the first tab hides the field.
 */
package de.evvenix.apps.hek.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;

import de.evvenix.apps.hek.R;

@RunWith(RobolectricTestRunner.class)
public class SuitcasePackingActivityTest {

	@Test
	public void tickIsStoredAndShownAgain() {
		SuitcasePackingActivity a = Robolectric.setupActivity(SuitcasePackingActivity.class);
		ShadowTabHost tabs = shadowOf(a.getTabHost());
		assertEquals(a.getString(R.string.mama), shadowOf(tabs.getSpecByTag("1")).getIndicatorLabel());
		assertEquals(a.getString(R.string.papiere), shadowOf(tabs.getSpecByTag("4")).getIndicatorLabel());

		// Robolectric's tab host starts no tab activity: each tab's intent is started here
		CheckListActivity mama = tab(tabs, "1");
		// The first tab holds three items and no info text.
		assertEquals(3, mama.getListView().getAdapter().getCount());
		assertEquals(View.GONE, mama.findViewById(R.id.textView1).getVisibility());
		CheckBox box = box(mama, 1);
		assertFalse(box.isChecked());
		box.performClick();

		// A new instance reloads from the database: row 1 is ticked and row 0 is untouched.
		CheckListActivity again = tab(tabs, "1");
		assertTrue(box(again, 1).isChecked());
		assertFalse(box(again, 0).isChecked());
		// back on the list after leaving it (onStop closed the database), a tick is still stored
		ActivityController<CheckListActivity> back = Robolectric.buildActivity(CheckListActivity.class, again.getIntent()).setup();
		// Runs the stop and restart path before ticking, so the tick is written after onStop.
		back.pause().stop().restart().start().resume();
		box(back.get(), 2).performClick();
		// Ticking does not change the row count.
		assertEquals(3, back.get().getListView().getAdapter().getCount());
		assertTrue(box(tab(tabs, "1"), 2).isChecked());

		TextView info = (TextView) tab(tabs, "4").findViewById(R.id.textView1);
		assertEquals(View.VISIBLE, info.getVisibility());
		assertEquals(a.getString(R.string.papiere_info), info.getText().toString());
	}

	private static CheckListActivity tab(ShadowTabHost tabs, String tag) {
		Intent intent = shadowOf(tabs.getSpecByTag(tag)).getContentAsIntent();
		return Robolectric.buildActivity(CheckListActivity.class, intent).setup().get();
	}

	/**
	 * getView with no recycled view builds a fresh row, so its checkbox shows the state the
	 * adapter reads at that moment.
	 */
	private static CheckBox box(CheckListActivity a, int position) {
		ListView lv = a.getListView();
		return (CheckBox) lv.getAdapter().getView(position, null, lv).findViewById(R.id.list_item_checked_checkBox);
	}
}
