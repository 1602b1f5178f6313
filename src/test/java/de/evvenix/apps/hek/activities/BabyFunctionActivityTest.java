/*
 * Checks that each button of BabyFunctionActivity starts the expected screen, and for two of them
 * the extras handed along. The click helper presses a view, takes the next started intent from
 * Robolectric's shadow and compares its component's class name.
 */
package de.evvenix.apps.hek.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.evvenix.apps.hek.R;

@RunWith(RobolectricTestRunner.class)
public class BabyFunctionActivityTest {

	@Test
	public void buttonsOpenTheirScreens() {
		BabyFunctionActivity a = Robolectric.setupActivity(BabyFunctionActivity.class);

		Intent i = click(a, R.id.btnGutZuWissen, KnowledgeGroupActivity.class);
		assertEquals(a.getString(R.string.app_name), i.getStringExtra("title"));

		i = click(a, R.id.btnVorsorge, KnowledgeListActivity.class);
		assertEquals("Vorsorge", i.getStringExtra("group_name"));
		assertEquals(0, i.getIntExtra("group_type", -1));
		assertTrue(i.getBooleanExtra("no_alphabet", false));
		assertTrue(i.getBooleanExtra("no_banner", false));
		assertEquals(a.getString(R.string.vorsorge), i.getStringExtra("title"));

		click(a, R.id.btnEinstellungen, DueDaySettingActivity.class);
		click(a, R.id.btnMeineTermine, ReminderListActivity.class);
		click(a, R.id.btnKofferCheck, SuitcasePackingActivity.class);
	}

	private static Intent click(BabyFunctionActivity a, int id, Class<?> screen) {
		a.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns, so the clicks checked in sequence
		// do not see each other's starts; a click that starts nothing yields null and the next
		// line throws.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}
}
