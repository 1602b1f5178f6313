/*
 * Checks the slide-in menu shared by three kinds of base screens. The drawer icon toggles the
 * list, and each of the eight rows shows its title and icon. Each row either starts its screen at
 * once or first asks whether to open a web form. TITLES, TARGETS and FORMS are parallel arrays
 * indexed by row. A positive answer opens the form's https address in a view intent, and a
 * negative one starts the row's screen instead. Row 1's target depends on the screen kind and is
 * passed in.
 */
package de.evvenix.apps.hek.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import de.evvenix.apps.hek.R;

/** The slide-in menu of each kind of base screen: drawer icon, rows, and the Ja/Nein form question. */
@RunWith(RobolectricTestRunner.class)
public class SlideMenuTest {

	private static final int[] TITLES = { R.string.it_vorstands, R.string.it_leistungen, R.string.it_werden,
			R.string.it_kundenzentren, R.string.it_email_service, R.string.it_ruckrufservice, R.string.it_baby,
			R.string.it_impress };
	private static final Class<?>[] TARGETS = { GrusswortDesVorstands.class, ListCategoryActivity.class, Member.class,
			OfficeActivity.class, Emailservice.class, Callservice.class, BabyFunctionActivity.class,
			ImpressumActivity.class };
	// rows that ask first: the end of the web form's address
	private static final String[] FORMS = { null, null, "/formulare/interessentenformular/", null,
			"/Formulare/forml_email.php", "/Formulare/callback.php", null, null };

	@Test
	public void menuOfBaseActivity() {
		// On the home screen Leistungen opens the category list.
		checkMenu(Robolectric.setupActivity(MainActivity.class), ListCategoryActivity.class);
	}

	@Test
	public void menuOfBaseListActivity() {
		checkMenu(Robolectric.setupActivity(KnowledgeGroupActivity.class), ListCategoryActivity.class);
	}

	@Test
	public void menuOfTabBaseActivity() {
		// On the tab-based screen Leistungen opens the knowledge list of group type 1 without the
		// alphabet index.
		Intent leistungen = checkMenu(Robolectric.setupActivity(ImpressumActivity.class), KnowledgeListActivity.class);
		assertEquals("Leistungen", leistungen.getStringExtra("group_name"));
		assertEquals(1, leistungen.getIntExtra("group_type", 0));
		assertTrue(leistungen.getBooleanExtra("no_alphabet", false));
	}

	/**
	 * Advances the main looper by one second so tasks posted with a delay run before visibility is
	 * read.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private Intent checkMenu(Activity activity, Class<?> leistungenTarget) {
		ListView lvMenu = (ListView) activity.findViewById(R.id.lvMenu);
		View ivDrawer = activity.findViewById(R.id.ivDrawer);
		// The menu starts hidden, and two drawer taps open and close it again.
		idle();
		assertEquals(View.GONE, lvMenu.getVisibility());
		ivDrawer.performClick();
		idle();
		assertEquals(View.VISIBLE, lvMenu.getVisibility());
		ivDrawer.performClick();
		idle();
		assertEquals(View.GONE, lvMenu.getVisibility());

		ShadowActivity shadow = shadowOf(activity);
		ListAdapter adapter = lvMenu.getAdapter();
		assertEquals(8, adapter.getCount());
		Intent leistungen = null;
		for (int row = 0; row < 8; row++) {
			// A fresh row view from the adapter must show the row's title and a non-null icon.
			View rowView = adapter.getView(row, null, lvMenu);
			assertEquals(activity.getString(TITLES[row]),
					((TextView) rowView.findViewById(R.id.tvMenuTitle)).getText().toString());
			assertNotNull(((ImageView) rowView.findViewById(R.id.ivMenu)).getDrawable());
			String target = (row == 1 ? leistungenTarget : TARGETS[row]).getName();
			clickRow(lvMenu, ivDrawer, row);
			if (FORMS[row] == null) {
				Intent started = shadow.getNextStartedActivity();
				assertEquals(target, started.getComponent().getClassName());
				if (row == 1)
					leistungen = started;
				continue;
			}
			// A form row starts nothing until the question is answered.
			assertNull(shadow.getNextStartedActivity());
			answer(AlertDialog.BUTTON_POSITIVE);
			Intent web = shadow.getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, web.getAction());
			assertTrue(web.getDataString(), web.getDataString().startsWith("https://")
					&& web.getDataString().endsWith(FORMS[row]));
			// The menu is reopened for the second answer because the first click closed it.
			clickRow(lvMenu, ivDrawer, row);
			answer(AlertDialog.BUTTON_NEGATIVE);
			assertEquals(target, shadow.getNextStartedActivity().getComponent().getClassName());
		}
		return leistungen;
	}

	/** Opens the menu, taps the row; the menu is closed again afterwards. */
	private static void clickRow(ListView lvMenu, View ivDrawer, int row) {
		ivDrawer.performClick();
		idle();
		assertEquals(View.VISIBLE, lvMenu.getVisibility());
		// Passes row as both the position and the id.
		lvMenu.performItemClick(lvMenu.getAdapter().getView(row, null, lvMenu), row, row);
		idle();
		assertEquals(View.GONE, lvMenu.getVisibility());
	}

	private static void answer(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(which).performClick();
		idle();
		assertTrue(!dialog.isShowing());
	}
}
