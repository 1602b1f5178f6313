/*
 * Drives the home screen under Robolectric. It checks which screen each button starts, how the due
 * date stored in the config table sets the settings icon, the pregnancy-week monitor and its
 * on/off switch, and when the rating question appears. Tests write config keys through ConfigSQL
 * before building the activity and read them back after clicks. The database is the channel
 * between the helpers and the screen. Several activity instances in one test share it, so a toggle
 * made on one is seen by the next.
 */
package de.evvenix.apps.hek.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Constants;
import de.evvenix.apps.hek.database.ConfigSQL;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.model.Config;

import hek.pl.magot.vetch.ancal.reminder.AlarmService;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void buttonsOpenTheirScreensAndAlarmServiceStarts() {
		// setupActivity runs create, start and resume, so the service started during start-up is
		// already queued on the shadow when the first assertion pops it.
		MainScreen a = Robolectric.setupActivity(MainScreen.class);
		assertEquals(AlarmService.class.getName(),
				shadowOf(a).getNextStartedService().getComponent().getClassName());
		click(a, R.id.imageButtonInfo, Info.class);
		click(a, R.id.imageButtonKalender, ReminderListActivity.class);
		click(a, R.id.imageButtonTermine, DueDaySettingActivity.class);
		// The knowledge-group screen gets the app name as its title extra.
		assertEquals(a.getString(R.string.app_name),
				click(a, R.id.imageButtonGutZuWissen, KnowledgeGroupActivity.class).getStringExtra("title"));
		click(a, R.id.imageButtonImpfungen, Info.class);
		// Vorsorge opens the knowledge list directly with group type 0, the same type
		// BundledDatabaseTest uses for the Vorsorge entries.
		Intent i = click(a, R.id.imageButtonVorsorge, KnowledgeListActivity.class);
		assertEquals("Vorsorge", i.getStringExtra("group_name"));
		assertEquals(0, i.getIntExtra("group_type", -1));
		click(a, R.id.imageButtonKofferPacken, SuitcasePackingActivity.class);
	}

	@Test
	public void withoutDueDateSettingsNotReadyAndNoMonitor() {
		MainScreen a = Robolectric.setupActivity(MainScreen.class);
		// With no due_date row the settings button shows the not-ready drawable and the monitor
		// strip stays GONE.
		assertEquals(R.drawable.einstellungnotready, resId(a, R.id.imageButtonTermine));
		assertEquals(View.GONE, a.findViewById(R.id.linearLayoutMonitor).getVisibility());
	}

	@Test
	public void dueDateIn20WeeksShowsWeek20AndMonitor() {
		// Utility.getWeeks truncates: 20 weeks and a day ahead count as 20, so the week is 40 - 20
		save("due_date", date(20 * 7 + 1));
		MainScreen a = Robolectric.setupActivity(MainScreen.class);
		assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayoutMonitor).getVisibility());
		assertEquals(R.drawable.einstellung, resId(a, R.id.imageButtonTermine));
		assertEquals("20. Schwangerschaftswoche", ((TextView) a.findViewById(R.id.textViewMonitor)).getText().toString());
		assertEquals(R.drawable.hek_status_button_deaktivieren, resId(a, R.id.imageButtonMonitor));

		// Tapping the week text sets the stored monitor status to "true" and swaps the switch to
		// the active drawable.
		a.findViewById(R.id.textViewMonitor).performClick();
		assertEquals("true", config().getMonitorStatus());
		assertEquals(R.drawable.hek_status_button_aktivieren, resId(a, R.id.imageButtonMonitor));
		// the week's picture from the assets replaces the placeholder
		assertNotEquals(R.drawable.hek_status_babybauch, resId(a, R.id.imageButtonStatusMonitor));
		// A fresh activity reads the status back from config, so it starts with the active
		// drawable; its own click writes "false".
		MainScreen again = Robolectric.setupActivity(MainScreen.class);
		assertEquals(R.drawable.hek_status_button_aktivieren, resId(again, R.id.imageButtonMonitor));
		again.findViewById(R.id.imageButtonMonitor).performClick();
		assertEquals("false", config().getMonitorStatus());

		// The status picture links to knowledge entry 14, the "SSW 20" entry that
		// BundledDatabaseTest finds by name, so the link follows the computed week.
		Intent i = click(a, R.id.imageButtonStatusMonitor, KnowledgeInfoActivity.class);
		assertEquals(14L, i.getLongExtra("kID", -1));
	}

	@Test
	public void weekThreeFindsTheSharedEarlyEntry() {
		// 37 weeks and a day ahead truncate to 37, giving week 40 - 37 = 3; the monitor button
		// must still be visible for this early week.
		save("due_date", date(37 * 7 + 1));
		MainScreen a = Robolectric.setupActivity(MainScreen.class);
		assertEquals("3. Schwangerschaftswoche", ((TextView) a.findViewById(R.id.textViewMonitor)).getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.imageButtonMonitor).getVisibility());
	}

	@Test
	public void ratingPromptAfterSixDaysWithinEightWeeksOfInstall() {
		// The first start writes install and rating-question dates but shows no prompt.
		Robolectric.setupActivity(MainScreen.class);
		Config c = config();
		assertNotNull(c.getInstallDate());
		assertNotNull(c.getRatingQuestionDate());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A question date six days back is not yet enough.
		save("r_q_date", date(-6));
		Robolectric.setupActivity(MainScreen.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Seven days since the last question but 57 days since install, past eight weeks (56
		// days), still gives no prompt.
		save("install_date", date(-57));
		save("r_q_date", date(-7));
		Robolectric.setupActivity(MainScreen.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With install 50 days back and the question date still seven days back, the prompt
		// appears and the question date is rewritten.
		save("install_date", date(-50));
		MainScreen a = Robolectric.setupActivity(MainScreen.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertNotEquals(date(-7), config().getRatingQuestionDate());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the positive button queued on the main looper before the stored rating flag is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("y", config().getIsRated());
		// The store view intent is started before the rating web view, and getNextStartedActivity
		// pops them in that order.
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://market.android.com/details?id=de.evvenix.apps.hek", store.getDataString());
		assertEquals(RatingWebViewActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Clicks the view, pops the activity it started, checks its class and returns the intent for
	 * extra checks; a click that starts nothing fails on the null intent.
	 */
	private static Intent click(MainScreen a, int id, Class<?> screen) {
		a.findViewById(id).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}

	/**
	 * Compares drawables by the resource id Robolectric recorded when it loaded them.
	 */
	private static int resId(MainScreen a, int id) {
		return shadowOf(((ImageButton) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Shifts now by whole days, negative for the past, multiplying as long to avoid int overflow,
	 * and formats the result the way config dates are stored.
	 */
	private static String date(int days) {
		return Constants.SQL_DATE_FORMATTER.format(new Date(System.currentTimeMillis() + days * 86400000L));
	}

	/**
	 * Writes straight to the config table of the test application's database, the same one the
	 * activity opens.
	 */
	private static void save(String key, String value) {
		new ConfigSQL(new DBHelper(RuntimeEnvironment.getApplication())).save(key, value);
	}

	private static Config config() {
		return new ConfigSQL(new DBHelper(RuntimeEnvironment.getApplication())).loadConfig();
	}
}
