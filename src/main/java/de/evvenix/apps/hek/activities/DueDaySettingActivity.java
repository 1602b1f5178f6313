/*
 * Loads the stored config in onCreate to preset the date picker and the risk box; the save button
 * runs save, which writes the due date, the risk flag and, when the date changed, the old due date
 * through ConfigSQL, rebuilds the reminders and then closes the screen. createReminders clears the
 * reminder table, then for each prevention and vaccination row whose group has no agreed reminder
 * writes calendar appointments through the ancal Database, collecting one Reminder per appointment
 * and inserting them all at the end. Because hasAgreed runs after the clean-up, a group counts as
 * agreed only if cleanData left one of its agreed rows.
 */
package de.evvenix.apps.hek.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Constants;
import de.evvenix.apps.hek.common.Utility;
import de.evvenix.apps.hek.database.ConfigSQL;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.database.MedicalPreventionSQL;
import de.evvenix.apps.hek.database.ReminderSQL;
import de.evvenix.apps.hek.database.VaccinationScheduleSQL;
import de.evvenix.apps.hek.model.Config;
import de.evvenix.apps.hek.model.MedicalPrevention;
import de.evvenix.apps.hek.model.Reminder;
import de.evvenix.apps.hek.model.VaccinationSchedule;

import hek.pl.magot.vetch.ancal.database.DataRowAppointment;
import hek.pl.magot.vetch.ancal.database.DataTable;
import hek.pl.magot.vetch.ancal.database.Database;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Sets the due date and the risk flag. Saving turns the prevention and vaccination tables into
 * suggested appointments, counted in days from the due date; groups with an agreed one are kept.
 */
public class DueDaySettingActivity extends Activity {

	DBHelper dbHelper;
	ConfigSQL configSQL;
	ReminderSQL reminderSQL;
	Config config;
	DatePicker datePicker;
	CheckBox checkBoxRisiko;
	View btnSave;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reminder_setting);
		dbHelper = new DBHelper(this);
		configSQL = new ConfigSQL(dbHelper);
		reminderSQL = new ReminderSQL(dbHelper);
		config = configSQL.loadConfig();

		// Defaults to today when no due date is stored; if the stored text does not parse, the
		// exception is swallowed and today stays.
		Calendar c = Calendar.getInstance();
		if (!Utility.isNullOrEmpty(config.getDueDate())) {
			try {
				c.setTime(Constants.SQL_DATE_FORMATTER.parse(config.getDueDate()));
			} catch (ParseException e) {
			}
		}
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		checkBoxRisiko = (CheckBox) findViewById(R.id.checkBoxRisiko);
		checkBoxRisiko.setChecked("true".equals(config.getRisk()));

		btnSave = findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
				finish();
			}
		});
	}

	@Override
	protected void onStop() {
		dbHelper.close();
		super.onStop();
	}

	private void save() {
		Calendar dueDate = Calendar.getInstance();
		// The time of day is forced to midnight, so every appointment lies a whole number of days
		// from the due date and the formatted date matches what onCreate parses back.
		dueDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0, 0);
		dueDate.set(Calendar.MILLISECOND, 0);
		String date = Constants.SQL_DATE_FORMATTER.format(dueDate.getTime());
		// OLD_DUE_DATE is written only when a date was stored before and the user picked a
		// different day; a first save or saving the same day leaves it as it was.
		if (!Utility.isNullOrEmpty(config.getDueDate()) && !date.equals(config.getDueDate())) {
			configSQL.save(Constants.ActivityBundleKey.OLD_DUE_DATE, config.getDueDate());
		}
		configSQL.save(Constants.ActivityBundleKey.DUE_DATE, date);
		// Stored as the text "true" or "false", which onCreate compares against "true" to tick the
		// box.
		configSQL.save(Constants.ActivityBundleKey.RISK, "" + checkBoxRisiko.isChecked());
		createReminders(dueDate);
	}

	private void createReminders(Calendar dueDate) {
		// Clearing first keeps a repeated save from adding a second set of suggestions next to the
		// first.
		reminderSQL.cleanData();
		List<Reminder> reminders = new ArrayList<Reminder>();
		Database userdb = new Database(this);
		DataRowAppointment dataRow = new DataRowAppointment(userdb);
		DataTable table = new DataTable(dataRow);

		for (MedicalPrevention mp : new MedicalPreventionSQL(dbHelper).getList()) {
			if (hasAgreed(Constants.MedicalPrevention, mp.getId())) {
				continue;
			}
			// one appointment over the window, or with a rate one every rate days, each until the
			// next one begins and the last until to_date
			int step = mp.getRate() > 0 ? mp.getRate() : mp.getTo() - mp.getFrom() + 1;
			// E.g. from -200, to 0, rate 28 gives starts -200, -172, ..., -4 with ends -172, ...,
			// 0; without a rate, from 3, to 10 gives step 8 and one run from 3 to 10. If from is
			// greater than to, the loop creates nothing.
			for (int day = mp.getFrom(); day <= mp.getTo(); day += step) {
				Reminder r = addAppointment(table, dataRow, dueDate, mp.getName(), mp.getPhaseOfLife(),
						day, Math.min(day + step, mp.getTo()));
				r.setGroup(Constants.MedicalPrevention);
				r.setGroupId(mp.getId());
				r.setKnowledgeId(mp.getKnowledgeId());
				r.setEnd(mp.getTo());
				reminders.add(r);
			}
		}

		for (VaccinationSchedule vs : new VaccinationScheduleSQL(dbHelper).getList()) {
			if (hasAgreed(Constants.VaccinationSchedule, vs.getId())) {
				continue;
			}
			List<Integer> days = new ArrayList<Integer>();
			days.add(vs.getFirst());
			// A repeat of 0 or less means no repeat and is skipped, while the first offset is
			// always taken.
			for (int repeat : new int[] { vs.getRepeat1(), vs.getRepeat2(), vs.getRepeat3(), vs.getRepeat4() }) {
				if (repeat > 0) {
					days.add(repeat);
				}
			}
			for (int day : days) {
				Reminder r = addAppointment(table, dataRow, dueDate, vs.getName(), null, day, day);
				r.setGroup(Constants.VaccinationSchedule);
				r.setGroupId(vs.getId());
				r.setKnowledgeId(vs.getKnowledgeId());
				// end is the last offset in the list, that is the last positive repeat, or the
				// first day when there are no repeats.
				r.setEnd(days.get(days.size() - 1));
				reminders.add(r);
			}
		}
		userdb.Close();
		reminderSQL.insert(reminders);
	}

	/**
	 * Stores one appointment from dueDate + fromDay to dueDate + toDay and returns its reminder,
	 * which shares the appointment's id.
	 */
	private Reminder addAppointment(DataTable table, DataRowAppointment dataRow, Calendar dueDate,
			String subject, String notice, int fromDay, int toDay) {
		// Cloned so that add does not shift the shared due date; adding calendar days keeps the
		// time of day at midnight.
		Calendar start = (Calendar) dueDate.clone();
		start.add(Calendar.DATE, fromDay);
		Calendar end = (Calendar) dueDate.clone();
		end.add(Calendar.DATE, toDay);
		// The one dataRow is refilled for every appointment, and subject, notice and both dates
		// are set each time so none of them carries over from the previous appointment.
		dataRow.SetSubject(subject);
		dataRow.SetNotice(notice);
		dataRow.SetStartDate(start);
		dataRow.SetEndDate(end);
		table.UpdateData(true, 0);
		Reminder r = new Reminder();
		r.setId(table.GetLastRowId());
		r.setIsAgreed(0);
		r.setStart(fromDay);
		return r;
	}

	private boolean hasAgreed(String group, long groupId) {
		// Returns true at the first agreed row of the group; a group with no stored rows gives
		// false.
		for (Reminder r : reminderSQL.getListByGroupTypeAndId(group, groupId)) {
			if (r.getIsAgreed() == 1) {
				return true;
			}
		}
		return false;
	}
}
