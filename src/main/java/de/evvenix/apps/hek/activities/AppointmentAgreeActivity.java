package de.evvenix.apps.hek.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Constants;
import de.evvenix.apps.hek.common.Utility;
import de.evvenix.apps.hek.database.ConfigSQL;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.database.ReminderSQL;
import de.evvenix.apps.hek.model.Config;
import de.evvenix.apps.hek.model.Reminder;

import hek.pl.magot.vetch.ancal.activities.ActivityAppointment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Confirms the date of one reminder and shifts the other unconfirmed reminders of its group by the
 * same number of days, dropping any that fall past this reminder's window end.
 */
public class AppointmentAgreeActivity extends Activity {

	long id;
	boolean isAgreed;
	ConfigSQL configSQL;
	Config config;
	DBHelper dbHelper;
	ReminderSQL reminderSQL;
	Reminder reminder;
	Date dueDate;
	View btnSave, btnCancel;
	DatePicker datePicker;
	TextView textOldDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_agree);
		dbHelper = new DBHelper(this);
		reminderSQL = new ReminderSQL(dbHelper);
		configSQL = new ConfigSQL(dbHelper);
		config = configSQL.loadConfig();
		try {
			// If the due date is missing or unreadable, dueDate stays null and recalculate agrees
			// only this reminder.
			dueDate = Constants.SQL_DATE_FORMATTER.parse(config.getDueDate());
		} catch (Exception e) {
		}
		// Must run before getByID, which needs the id.
		getParameter();
		
		reminder = reminderSQL.getByID(id);
		
		btnSave = findViewById(R.id.btnSave);
		btnCancel = findViewById(R.id.btnCancel);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The database is updated before the appointment editor opens.
				recalculate();
				editAppointment(id);
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});

		Calendar c = Calendar.getInstance();
		// fromDate is stored in seconds. The L keeps the multiplication in long, so second values
		// above about 2.1 million do not overflow int.
		c.setTimeInMillis(reminder.getFromDate() * 1000L);
		textOldDate = (TextView) findViewById(R.id.textVorschlag);
		textOldDate.setText("Vorschlag: " + Constants.DATE_DISPLAY_FORMATTER.format(c.getTime()));
		// write to the date picker
		datePicker = (DatePicker) findViewById(R.id.datePickerAppointment);
		// Calendar.MONTH and DatePicker both count months from zero, so no conversion is needed.
		datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));

	}

	@Override
	protected void onStop() {
		dbHelper.close();
		super.onStop();
	}

	private void editAppointment(long id) {
		Intent it = new Intent(this, ActivityAppointment.class);
		it.setAction("android.intent.action.hek.AnCal.ACTION_MODE_EDIT_APPOINTMENT");
		it.putExtra("RowId", id);
		startActivityForResult(it, Constants.REQUEST_CODE.APPOINTMENT);
	}

	/**
	 * Dates are cut to midnight so that day differences count whole days.
	 */
	protected void recalculate() {
		// Get input data
		Calendar selectedDate = Calendar.getInstance();
		selectedDate.set(Calendar.YEAR, datePicker.getYear());
		selectedDate.set(Calendar.MONTH, datePicker.getMonth());
		selectedDate.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
		selectedDate.set(Calendar.HOUR_OF_DAY, 0);
		selectedDate.set(Calendar.MINUTE, 0);
		selectedDate.set(Calendar.SECOND, 0);
		selectedDate.set(Calendar.MILLISECOND, 0);

		// Already agreed: nothing to recalculate
		if (reminder.getIsAgreed() == 1) {
			close();
		} else {

			// get own window: fromDate, window end and max fromDate
			int windowStartInDays = reminder.getStart();
			int windowEndInDays = reminder.getEnd();
			int maxDateInDays = dueDate == null ? 0 : (int) Utility.getDaysBetweenWithNegative(
					selectedDate.getTimeInMillis(), dueDate.getTime());

			// set isAgreeded to true
			isAgreed = true;

			// Recalculate my group
			int delta = (int) Utility.getDaysBetweenWithNegative(selectedDate.getTimeInMillis(),
					reminder.getFromDate() * 1000L);
			// delta is the whole-day gap between the suggested date and the chosen date.
			long groupId = reminder.getGroupId();
			String groupType = reminder.getGroup();
			List<Reminder> reminders = reminderSQL.getListByGroupTypeAndId(groupType, groupId);
			// Without a due date the group has no window to be checked against and stays as it is.
			if (dueDate != null && !Utility.isNullOrEmpty(reminders)) {
				// recalculate and change the group
				for (Reminder r : reminders) {
					// The reminder being confirmed is skipped here and gets the chosen date below.
					if (r.getId() != reminder.getId()) {
						if (r.getIsAgreed() != 1) { // ohne die bestaetigte
													// Empfehlung
							final int MILLISEC_PER_SECOND = 1000;
							// Shifts by delta days of 86400 seconds each; for example, delta 3
							// adds 259200 seconds.
							long newFromDate = r.getFromDate() + 24 * 60 * 60 * 1L * delta;
							int windowDiff = (int) Utility.getDaysBetweenWithNegative(newFromDate
									* MILLISEC_PER_SECOND, dueDate.getTime());
							// Only reminders still inside this reminder's window end are moved.
							if (windowDiff <= windowEndInDays) {
								reminderSQL.updateStartDate(r.getId(), newFromDate);
							} else {
								// outside the window: delete
								reminderSQL.remove(r.getId());
							}
						}
					}
				}
			}
			// set seconds of agreed appointment
			reminder.setFromDate(selectedDate.getTimeInMillis() / 1000);
			// agree() stores the new fromDate and the flag, so both must be set first.
			reminder.setIsAgreed(1);
			reminderSQL.agree(reminder);

			// exit this activity
			close();
		}
	}

	private void getParameter() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// If the extra is missing, id stays 0.
				id = bundle.getLong("reminder_id");
			}
		}
	}

	private void close() {
		Intent intent = new Intent();
		intent.putExtra("is_agreed", isAgreed);
		// The code is always RESULT_CANCELED, so callers must read the is_agreed extra rather than
		// the code.
		setResult(RESULT_CANCELED, intent);
		finish();
	}
}
