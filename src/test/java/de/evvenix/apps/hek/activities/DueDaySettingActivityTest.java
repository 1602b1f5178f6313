/*
 * Drives the real settings screen under Robolectric and checks what saving leaves in the reminder
 * table, the config and the calendar database. saveDueDate sets picker and risk box, clicks save
 * and returns the due date at midnight as save computes it; group loads one group's reminders
 * sorted by fromDate; day turns a day offset into the unix seconds expected in fromDate or toDate.
 * The expected rows and numbers come from the database the app builds from hek.sql.
 */
package de.evvenix.apps.hek.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.widget.CheckBox;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Constants;
import de.evvenix.apps.hek.database.ConfigSQL;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.database.ReminderSQL;
import de.evvenix.apps.hek.model.Config;
import de.evvenix.apps.hek.model.Reminder;

import hek.pl.magot.vetch.ancal.database.DataRowAppointment;
import hek.pl.magot.vetch.ancal.database.DataTable;
import hek.pl.magot.vetch.ancal.database.Database;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DueDaySettingActivityTest {

	/** Sets the due date (days from today, midnight) on the real screen and saves it. */
	static Calendar saveDueDate(int daysFromToday, boolean risk) {
		Calendar due = Calendar.getInstance();
		due.add(Calendar.DATE, daysFromToday);
		DueDaySettingActivity activity = Robolectric.setupActivity(DueDaySettingActivity.class);
		((DatePicker) activity.findViewById(R.id.datePicker)).updateDate(due.get(Calendar.YEAR),
				due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
		((CheckBox) activity.findViewById(R.id.checkBoxRisiko)).setChecked(risk);
		activity.findViewById(R.id.btnSave).performClick();
		// The listener calls save and then finish, so a finishing activity shows that the click
		// went through.
		assertTrue(activity.isFinishing());
		// Clearing the time of day as save does makes the returned calendar equal the stored due
		// date, so day() offsets line up.
		due.set(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		due.set(Calendar.MILLISECOND, 0);
		return due;
	}

	static List<Reminder> group(String group, long id) {
		List<Reminder> list = new ReminderSQL(RuntimeEnvironment.getApplication()).getListByGroupTypeAndId(group, id);
		Collections.sort(list);
		return list;
	}

	/** Unix seconds of the due date plus days, at midnight or at 23:59:59. */
	static long day(Calendar due, int days, boolean end) {
		Calendar c = (Calendar) due.clone();
		c.add(Calendar.DATE, days);
		// 86399 is one second short of a day, so with end set, offset 0 gives the due date at
		// 23:59:59.
		return c.getTimeInMillis() / 1000 + (end ? 86399 : 0);
	}

	@Test
	public void savingStoresConfigAndTurnsTheTablesIntoSuggestions() {
		Calendar due = saveDueDate(30, true);
		Config config = new ConfigSQL(RuntimeEnvironment.getApplication()).loadConfig();
		assertEquals(Constants.SQL_DATE_FORMATTER.format(due.getTime()), config.getDueDate());
		assertEquals("true", config.getRisk());
		assertNull(config.getOldDueDate());

		// mp 1: -200..0 every 28 days, each until the next begins, the last until 0
		List<Reminder> series = group(Constants.MedicalPrevention, 1);
		// From -200 to 0 with rate 28, starts are -200 + 28k for k = 0..7; -4 is the last because
		// -4 + 28 = 24 exceeds 0, and each end min(start + 28, 0) is the next start, or 0 for the
		// last.
		int[] starts = { -200, -172, -144, -116, -88, -60, -32, -4 };
		assertEquals(starts.length, series.size());
		for (int i = 0; i < starts.length; i++) {
			Reminder r = series.get(i);
			assertEquals(starts[i], r.getStart());
			assertEquals(0, r.getEnd());
			assertEquals(0, r.getIsAgreed());
			assertEquals(5, r.getKnowledgeId());
			assertEquals(day(due, starts[i], false), r.getFromDate());
			assertEquals(day(due, i + 1 < starts.length ? starts[i + 1] : 0, true), r.getToDate());
		}
		// mp 3: one appointment over its window, its notice the phase of life
		Reminder u2 = group(Constants.MedicalPrevention, 3).get(0);
		// Without a rate the step is 10 - 3 + 1 = 8, so the loop makes one appointment from day 3
		// to min(11, 10) = 10.
		assertEquals(day(due, 3, false), u2.getFromDate());
		assertEquals(day(due, 10, true), u2.getToDate());
		Database db = new Database(RuntimeEnvironment.getApplication());
		DataRowAppointment row = new DataRowAppointment(db);
		// Fetching the calendar row by the reminder's id shows that both share one id and that the
		// phase of life went into the notice.
		assertEquals(Database.Result.Success, new DataTable(row).GetRowDataForEdit(u2.getId()));
		assertEquals("U2 Früherkennung", row.GetSubject());
		assertEquals("nach dem errechneten Geburtstermin", row.getNotice());
		db.Close();

		// vs 1: first day and three repeats, one day each, to_date the last offset
		List<Reminder> vaccination = group(Constants.VaccinationSchedule, 1);
		int[] days = { 60, 90, 120, 330 };
		assertEquals(days.length, vaccination.size());
		for (int i = 0; i < days.length; i++) {
			Reminder r = vaccination.get(i);
			assertEquals(days[i], r.getStart());
			assertEquals(330, r.getEnd());
			assertEquals(10, r.getKnowledgeId());
			assertEquals(day(due, days[i], false), r.getFromDate());
			// From and to fall on the same day, one second past midnight short of the next, as
			// each vaccination appointment gets the same day as start and end.
			assertEquals(day(due, days[i], true), r.getToDate());
		}
		// 11 prevention and 9 vaccination suggestions, each with its appointment
		assertEquals(20, DatabaseUtils.queryNumEntries(new DBHelper(RuntimeEnvironment.getApplication()).openDataBase(), "reminder"));
		db = new Database(RuntimeEnvironment.getApplication());
		Cursor appointments = db.GetAppointments();
		assertEquals(20, appointments.getCount());
		appointments.close();
		db.Close();
	}

	@Test
	public void savingAgainKeepsAgreedGroupsAndRenewsTheRest() {
		Calendar first = saveDueDate(30, false);
		ReminderSQL reminderSQL = new ReminderSQL(RuntimeEnvironment.getApplication());
		// Marking one suggestion of vaccination group 2 as agreed makes the next save skip that
		// whole group.
		Reminder agreed = group(Constants.VaccinationSchedule, 2).get(0);
		agreed.setIsAgreed(1);
		reminderSQL.agree(agreed);
		// Kept to show later that the unagreed series got new rows with new ids instead of being
		// updated in place.
		long oldSeries = group(Constants.MedicalPrevention, 1).get(0).getId();

		// A second save a week later with a stored, different date must move the first date into
		// OLD_DUE_DATE.
		Calendar second = saveDueDate(37, true);
		Config config = new ConfigSQL(RuntimeEnvironment.getApplication()).loadConfig();
		assertEquals(Constants.SQL_DATE_FORMATTER.format(first.getTime()), config.getOldDueDate());
		assertEquals(Constants.SQL_DATE_FORMATTER.format(second.getTime()), config.getDueDate());

		List<Reminder> kept = group(Constants.VaccinationSchedule, 2);
		// Only the agreed row survives in group 2: its other suggestions were cleared and none
		// were made again, since hasAgreed skipped the group.
		assertEquals(1, kept.size());
		assertEquals(agreed.getId(), kept.get(0).getId());
		// The agreed appointment still counts from the first due date; changing the due date does
		// not move it.
		assertEquals(day(first, 60, false), kept.get(0).getFromDate());
		List<Reminder> renewed = group(Constants.MedicalPrevention, 1);
		assertEquals(8, renewed.size());
		// A new id and dates counted from the second due date show that the series was rebuilt.
		assertNotEquals(oldSeries, renewed.get(0).getId());
		assertEquals(day(second, -200, false), renewed.get(0).getFromDate());
		assertNull(reminderSQL.getByID(oldSeries));
		assertEquals(4, group(Constants.VaccinationSchedule, 1).size());
	}
}
