/*
 * Lists vaccination reminders loaded from the database under the "VaccinationSchedule" group,
 * sorted, in a searchable list that reports clicks back to this activity. Tapping an agreed
 * reminder opens the appointment editor for a result. Tapping one not yet agreed shows a dialog to
 * convert it, delete it or cancel. Results from the editor or the agreement screen reload the list
 * when their extras report a change. The database helper is created in onCreate and closed in
 * onStop.
 */
package de.evvenix.apps.hek.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Constants;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.database.ReminderSQL;
import de.evvenix.apps.hek.model.Reminder;
import de.evvenix.apps.hek.ui.OnClickDetailListViewItemListener;
import de.evvenix.apps.hek.ui.SearchUtility;

import hek.pl.magot.vetch.ancal.activities.ActivityAppointment;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class VaccinationScheduleListActivity extends ListActivity implements
		OnClickDetailListViewItemListener {

	private DBHelper dbHelper;
	private ReminderSQL reminderSQL;
	/**
	 * bindDataToListView replaces this list on each reload. The click handlers look up ids in
	 * whatever list is current.
	 */
	private List<Reminder> reminderList;
	private Dialog dialog;
	private ListView lvMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initDB();
		initUI();
	}

	private void initDB() {
		dbHelper = new DBHelper(this);
		reminderSQL = new ReminderSQL(dbHelper);
	}

	private void initUI() {
		setContentView(R.layout.simple_list_view);
		// If the banner button is missing from the layout, findViewById returns null and the
		// resulting exception is caught, leaving the rest of setup unaffected.
		try {
			findViewById(R.id.imageButtonBanner).setVisibility(View.GONE);
		} catch (Exception e) {
		}
		View v = findViewById(R.id.imageButtonInfo);
		v.setVisibility(View.VISIBLE);
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dialog id 0 is the only id this activity uses. It leads to onCreateDialog.
				showDialog(0);
			}
		});
		getListView().setSelector(R.drawable.list_selector_on_top);
		bindDataToListView();

		lvMenu = (ListView) findViewById(R.id.lvMenu);
		// The layout's side menu list is hidden, because this screen has no drawer.
		lvMenu.setVisibility(View.GONE);
	}

	private void bindDataToListView() {
		reminderList = reminderSQL.getListByGroup(
				"VaccinationSchedule", Calendar.getInstance()
						.getTimeInMillis());
		// Reminder's natural ordering decides the display order. The sort happens on every reload.
		Collections.sort(reminderList);
		SearchUtility.buildSearchableReminderListView(this, reminderList,
				(TextView) findViewById(R.id.searchText),
				findViewById(R.id.searchPanel));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The info dialog is built once and cached. After removeDialog, a later showDialog calls
		// onCreateDialog again and gets the same cached instance back.
		if (dialog == null) {
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			dialog.setContentView(R.layout.info_dialog);
			dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
					R.drawable.info);
			dialog.setTitle(R.string.impfungen);
			((TextView) dialog.findViewById(R.id.textViewInfo))
					.setText(R.string.vaccination_schedule_info);
			dialog.setCancelable(true);
			dialog.findViewById(R.id.buttonClose).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							removeDialog(id);
						}
					});
		}
		return dialog;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	}

	@Override
	protected void onStop() {
		// The helper is closed before super.onStop.
		dbHelper.close();
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// APPOINTMENT is the reply from the appointment editor and AGREE_APPOINTMENT the reply
		// from the agreement screen. The list is reloaded only when the result extras report a
		// change.
		if (requestCode == Constants.REQUEST_CODE.APPOINTMENT && data != null) {
			Bundle extras = data.getExtras();
			// Either a delete or a save in the editor triggers a reload.
			if (extras.getBoolean("isDeleted") || extras.getBoolean("isSaved")) {
				bindDataToListView();
			}
		}
		if (requestCode == Constants.REQUEST_CODE.AGREE_APPOINTMENT && data != null) {
			Bundle extras = data.getExtras();
			if (extras.getBoolean("is_agreed")) {
				bindDataToListView();
			}
		}
		// super runs after the local handling, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View arg0) {
	}

	@Override
	public void onClickInfo(View infoView, int position, long id) {
		// This opens knowledge info only for the first reminder whose id matches and whose
		// knowledge id is positive. Otherwise nothing happens.
		for (Reminder reminder : reminderList) {
			if (reminder.getId() == id && reminder.getKnowledgeId() > 0) {
				Intent intent = new Intent(this, KnowledgeInfoActivity.class);
				intent.putExtra("kID", reminder.getKnowledgeId());
				startActivity(intent);
				break;
			}
		}
	}

	@Override
	public void onClickRight(View rightView, int position, long id) {
		viewDetail(id);
	}

	@Override
	public void onClickDetail(View detailView, int position, long id) {
		viewDetail(id);
	}

	@Override
	public void onClickTitle(View titleView, int position, long id) {
		viewDetail(id);
	}

	@Override
	public void onClick(View view, int position, long id) {
		viewDetail(id);
	}

	private void viewDetail(final long id) {
		Reminder selectedReminder = null;
		// The loop does not break, so if ids repeat, the last matching reminder wins. With no
		// match, nothing opens.
		for (Reminder reminder : reminderList) {
			if (reminder.getID() == id) {
				selectedReminder = reminder;
			}
		}
		if (selectedReminder != null) {
			// Only an agreement value of 1 opens the editor. Any other value shows the conversion
			// dialog.
			if (selectedReminder.getIsAgreed() == 1) {
				Intent it = new Intent(this, ActivityAppointment.class);
				it.setAction("android.intent.action.hek.AnCal.ACTION_MODE_EDIT_TASK");
				it.putExtra("RowId", id);
				// The editor's result comes back in onActivityResult under APPOINTMENT.
				startActivityForResult(it, Constants.REQUEST_CODE.APPOINTMENT);
			} else {
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.create();

				// Setting Dialog Title
				alertDialog.setTitle("Vorschlag in Termin wandeln?");

				// Setting Dialog Message
				alertDialog
						.setMessage("Den Terminvorschlag können Sie hier in einen tatsächlichen Termin wandeln.");

				// Starts the agreement flow, whose result comes back with AGREE_APPOINTMENT.
				alertDialog.setButton("In Termin wandeln",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								agreeAppointment(id);
							}
						});
				// Deleting acts at once, without a confirmation step.
				alertDialog.setButton2(getString(R.string.delete),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								removeAppointment(id);
							}
						});
				alertDialog.setButton3("Abbrechen",
						new DialogInterface.OnClickListener() {
							// The cancel button does nothing extra, since an AlertDialog button
							// click already dismisses the dialog.
							public void onClick(DialogInterface dialog, int which) {

							}
						});

				// Showing Alert Message
				alertDialog.show();
			}
		}

	}

	private void editAppointment(long id) {
		Intent it = new Intent(this, ActivityAppointment.class);
		it.setAction("android.intent.action.hek.AnCal.ACTION_MODE_EDIT_APPOINTMENT");
		it.putExtra("RowId", id);
		startActivityForResult(it, Constants.REQUEST_CODE.APPOINTMENT);
	}

	private void agreeAppointment(long id) {
		Intent it = new Intent(this, AppointmentAgreeActivity.class);
		it.putExtra("reminder_id", id);
		startActivityForResult(it, Constants.REQUEST_CODE.AGREE_APPOINTMENT);
	}

	private void removeAppointment(long id) {
		// The row is removed from the database and the list reloads right away, without an
		// activity result.
		reminderSQL.remove(id);
		bindDataToListView();
	}
}
