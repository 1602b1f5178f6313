/*
 * Tests the Meine Termine screens: the tab host, the check-up and vaccination suggestion lists
 * computed from the stored due date, agreeing to a suggestion, deleting one, and editing an agreed
 * appointment in the calendar's editor. Each test first stores a due date with saveDueDate, which
 * returns it as a Calendar. Expected dates are written as day offsets from it via day. A
 * reminder's id is also the row id of its calendar appointment. That shared id is how agreeing,
 * editing and deleting stay in step between the two tables.
 */
package de.evvenix.apps.hek.activities;

import static de.evvenix.apps.hek.activities.DueDaySettingActivityTest.day;
import static de.evvenix.apps.hek.activities.DueDaySettingActivityTest.group;
import static de.evvenix.apps.hek.activities.DueDaySettingActivityTest.saveDueDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Constants;
import de.evvenix.apps.hek.database.ReminderSQL;
import de.evvenix.apps.hek.model.Reminder;

import hek.pl.magot.vetch.ancal.AnCal;
import hek.pl.magot.vetch.ancal.activities.ActivityAppointment;
import hek.pl.magot.vetch.ancal.database.DataRowAppointment;
import hek.pl.magot.vetch.ancal.database.DataTable;
import hek.pl.magot.vetch.ancal.database.Database;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderListsTest {

	/** The list's row at this position, laid out so that the adapter's clicks find it. */
	private static View row(ListActivity activity, int position) {
		// A ListView creates no child views until it is measured and laid out; the very tall box
		// makes every row fit, so child index equals adapter position.
		View list = activity.getListView();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 20000);
		return activity.getListView().getChildAt(position);
	}

	/**
	 * Casts every adapter item to Reminder, so the list must hold nothing else.
	 */
	private static List<Reminder> items(ListActivity activity) {
		ListAdapter adapter = activity.getListView().getAdapter();
		List<Reminder> items = new ArrayList<Reminder>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add((Reminder) adapter.getItem(i));
		}
		return items;
	}

	/**
	 * Linear search by reminder id; -1 means the reminder is no longer listed.
	 */
	private static int position(ListActivity activity, long id) {
		List<Reminder> items = items(activity);
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getId() == id)
				return i;
		}
		return -1;
	}

	/**
	 * Turns epoch seconds, the unit day returns, into milliseconds and formats them as the screen
	 * shows dates.
	 */
	private static String date(long seconds) {
		return Constants.DATE_DISPLAY_FORMATTER.format(new Date(seconds * 1000));
	}

	/**
	 * Opens the calendar's own database, looks up the appointment row with the reminder's id and
	 * closes it again.
	 */
	private static boolean appointmentExists(long id) {
		Database db = new Database(RuntimeEnvironment.getApplication());
		boolean found = new DataTable(new DataRowAppointment(db)).GetRowDataForEdit(id) == Database.Result.Success;
		db.Close();
		return found;
	}

	@Test
	public void meineTermineShowsThreeTabs() {
		TabHost host = Robolectric.setupActivity(ReminderListActivity.class).getTabHost();
		Class<?>[] tabs = { MedicalPreventionListActivity.class, VaccinationScheduleListActivity.class, AnCal.class };
		String[] labels = { "Vorsorge", "Impfungen", "Mein Kalender" };
		for (int i = 0; i < tabs.length; i++) {
			// Tabs are tagged "1" to "3" in display order.
			ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(host).getSpecByTag("" + (i + 1)));
			assertEquals(labels[i], spec.getIndicatorLabel());
			assertEquals(tabs[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
		}
		// The selectedIndex extra picks the tab shown first.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReminderListActivity.class)
				.putExtra("selectedIndex", 2);
		assertEquals(2, Robolectric.buildActivity(ReminderListActivity.class, intent).setup().get()
				.getTabHost().getCurrentTab());
	}

	@Test
	public void vorsorgeListsCurrentSuggestionsAndHidesAfterBirthOnesBeforeTheDueDay() {
		Calendar due = saveDueDate(100, false);
		MedicalPreventionListActivity activity = Robolectric.setupActivity(MedicalPreventionListActivity.class);
		// the series from -116 on (its end -88 is still ahead); Ultraschall is past, U2 and U3 come after birth
		List<Reminder> items = items(activity);
		assertEquals(5, items.size());
		for (Reminder r : items) {
			assertEquals("Schwangerschaftsvorsorge", r.getName());
		}
		// The first row reads as a suggestion to make an appointment, with its 28-day window from
		// day -116 to -88 as the detail.
		View first = row(activity, 0);
		assertEquals("Vorschlag: Vereinbarung von\nSchwangerschaftsvorsorge",
				((TextView) first.findViewById(R.id.list_view_item_title)).getText().toString());
		assertEquals(date(day(due, -116, false)) + " - " + date(day(due, -88, false)),
				((TextView) first.findViewById(R.id.list_view_item_detail)).getText().toString());

		// Once the due day is past, only the after-birth check-ups remain.
		saveDueDate(-5, false);
		items = items(Robolectric.setupActivity(MedicalPreventionListActivity.class));
		assertEquals(2, items.size());
		assertEquals("U2 Früherkennung", items.get(0).getName());
		assertEquals("U3 Früherkennung", items.get(1).getName());
	}

	@Test
	public void agreeingFixesTheChosenDateAndShiftsOrDropsTheRestOfTheGroup() {
		Calendar due = saveDueDate(100, false);
		// The fourth member of Vorsorge group 1, suggested for day -116.
		Reminder suggestion = group(Constants.MedicalPrevention, 1).get(3);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentAgreeActivity.class)
				.putExtra("reminder_id", suggestion.getId());
		AppointmentAgreeActivity agree = Robolectric.buildActivity(AppointmentAgreeActivity.class, intent).setup().get();
		assertEquals("Vorschlag: " + date(day(due, -116, false)),
				((TextView) agree.findViewById(R.id.textVorschlag)).getText().toString());
		Calendar chosen = (Calendar) due.clone();
		// Choosing day -106 moves the suggestion by +10 days.
		chosen.add(Calendar.DATE, -106);
		((DatePicker) agree.findViewById(R.id.datePickerAppointment)).updateDate(chosen.get(Calendar.YEAR),
				chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
		agree.findViewById(R.id.btnSave).performClick();

		// The agree screen returns is_agreed and then opens the calendar editor for the
		// appointment with the reminder's id.
		assertTrue(shadowOf(agree).getResultIntent().getBooleanExtra("is_agreed", false));
		Intent editor = shadowOf(agree).getNextStartedActivity();
		assertEquals(ActivityAppointment.class.getName(), editor.getComponent().getClassName());
		assertEquals(suggestion.getId(), editor.getLongExtra("RowId", 0));
		// moved by 10 days; -4 + 10 lies past the window's end 0 and is dropped
		int[] days = { -190, -162, -134, -106, -78, -50, -22 };
		List<Reminder> group = group(Constants.MedicalPrevention, 1);
		assertEquals(days.length, group.size());
		// Every other member moves by the same 10 days and keeps the 28-day spacing; only the
		// chosen one is marked agreed.
		for (int i = 0; i < days.length; i++) {
			assertEquals(day(due, days[i], false), group.get(i).getFromDate());
			assertEquals(i == 3 ? 1 : 0, group.get(i).getIsAgreed());
		}
		assertEquals(suggestion.getId(), group.get(3).getId());
		// Its window collapses to the chosen day.
		assertEquals(day(due, -106, true), group.get(3).getToDate());
	}

	@Test
	public void deletingASuggestionRemovesItAndItsAppointmentInBothLists() {
		saveDueDate(100, false);
		ListActivity[] lists = { Robolectric.setupActivity(MedicalPreventionListActivity.class),
				Robolectric.setupActivity(VaccinationScheduleListActivity.class) };
		for (ListActivity activity : lists) {
			int count = items(activity).size();
			long id = items(activity).get(0).getId();
			// Tapping an unagreed row opens a dialog whose negative button deletes.
			row(activity, 0).performClick();
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			// Lets the deletion's queued work run before the list is read again.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(count - 1, items(activity).size());
			assertEquals(-1, position(activity, id));
			// The reminder and the calendar appointment with the same id are both gone.
			assertNull(new ReminderSQL(RuntimeEnvironment.getApplication()).getByID(id));
			assertFalse(appointmentExists(id));
		}
	}

	@Test
	public void agreedAppointmentOpensTheEditorWhoseSaveAndDeleteReachTheList() {
		Calendar due = saveDueDate(100, false);
		Reminder agreed = group(Constants.VaccinationSchedule, 3).get(0);
		agreed.setIsAgreed(1);
		// Marked agreed through ReminderSQL so the list treats it as a fixed appointment.
		new ReminderSQL(RuntimeEnvironment.getApplication()).agree(agreed);
		VaccinationScheduleListActivity list = Robolectric.setupActivity(VaccinationScheduleListActivity.class);
		int count = items(list).size();
		// An agreed row starts the editor for a result instead of showing the delete dialog.
		row(list, position(list, agreed.getId())).performClick();
		ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(ActivityAppointment.class.getName(), edit.intent.getComponent().getClassName());
		assertEquals(agreed.getId(), edit.intent.getLongExtra("RowId", 0));

		ActivityAppointment editor = Robolectric.buildActivity(ActivityAppointment.class, edit.intent).setup().get();
		assertEquals("Masern, Mumps, Röteln",
				((TextView) editor.findViewById(R.id.edAppointmentSubject)).getText().toString());
		Calendar moved = (Calendar) due.clone();
		moved.add(Calendar.DATE, 340);
		((DatePicker) editor.findViewById(R.id.btnAppointmentStartDate)).updateDate(moved.get(Calendar.YEAR),
				moved.get(Calendar.MONTH), moved.get(Calendar.DAY_OF_MONTH));
		editor.findViewById(R.id.btnAppointmentSave).performClick();
		Intent result = shadowOf(editor).getResultIntent();
		assertTrue(result.getBooleanExtra("isSaved", false));
		assertFalse(result.getBooleanExtra("isDeleted", true));
		// Handing the editor's result to the list makes it reload; the row's description now shows
		// the moved date, day +340.
		shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, result);
		assertEquals(date(day(due, 340, false)),
				items(list).get(position(list, agreed.getId())).getDescription());

		// A second editor on the same intent deletes the appointment, and isDeleted makes the list
		// drop the row.
		editor = Robolectric.buildActivity(ActivityAppointment.class, edit.intent).setup().get();
		editor.findViewById(R.id.btnAppointmentDelete).performClick();
		result = shadowOf(editor).getResultIntent();
		assertTrue(result.getBooleanExtra("isDeleted", false));
		assertFalse(result.getBooleanExtra("isSaved", true));
		shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, result);
		assertEquals(count - 1, items(list).size());
		assertEquals(-1, position(list, agreed.getId()));
	}

	@Test
	public void infoButtonOpensTheLinkedKnowledgeEntry() {
		saveDueDate(100, false);
		MedicalPreventionListActivity activity = Robolectric.setupActivity(MedicalPreventionListActivity.class);
		// The info icon of the first Vorsorge row links to knowledge entry 5.
		row(activity, 0).findViewById(R.id.list_view_item_info).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(KnowledgeInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(5, intent.getLongExtra("kID", 0));
	}
}
