/*
 * Shows the "MedicalPrevention" reminders as a searchable list. The query is filtered by today's
 * midnight and by whether the stored due date is still ahead. A tap on a row is routed to
 * viewDetail. Agreed reminders open the appointment editor; any other reminder is a suggestion
 * that can be converted on the agree screen, deleted or left alone. Results from those screens
 * arrive in onActivityResult, and the list is rebuilt only when they report a change. The info
 * button shows a dialog that is built once and cached.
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
import de.evvenix.apps.hek.common.ActivityUtility;
import de.evvenix.apps.hek.common.Constants;
import de.evvenix.apps.hek.common.Utility;
import de.evvenix.apps.hek.database.ConfigSQL;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.database.ReminderSQL;
import de.evvenix.apps.hek.model.Config;
import de.evvenix.apps.hek.model.Reminder;
import de.evvenix.apps.hek.ui.OnClickDetailListViewItemListener;
import de.evvenix.apps.hek.ui.SearchUtility;

import hek.pl.magot.vetch.ancal.activities.ActivityAppointment;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MedicalPreventionListActivity extends ListActivity implements OnClickDetailListViewItemListener{
	private DBHelper dbHelper;
	private ReminderSQL reminderSQL;
	private ConfigSQL configSQL;
	
	private ListView lvMenu;
	private Dialog dialog;
	
	private Config config;
	
	/**
	 * List as last loaded by bindDataToListView; the click handlers look reminders up by id in it,
	 * so it must be reloaded after any change.
	 */
	private List<Reminder> reminderList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDB();
		initUI();
	}

	private void initDB() {
		dbHelper = new DBHelper(this);
		reminderSQL = new ReminderSQL(dbHelper);
		configSQL = new ConfigSQL(dbHelper);
		
		config = configSQL.loadConfig();
	}

	private void initUI() {
		setContentView(R.layout.simple_list_view);
		try{
			// Hides the banner; a layout without one is tolerated.
			findViewById(R.id.imageButtonBanner).setVisibility(View.GONE);
		}catch(Exception e){
		  //ignore
		}
		// The info button shows dialog 0, which is built in onCreateDialog.
		View v =  findViewById(R.id.imageButtonInfo);
		v.setVisibility(View.VISIBLE);
	  v.setOnClickListener(new View.OnClickListener() {
          public void onClick(View view) {
          	MedicalPreventionListActivity.this.showDialog(0);
          }  	      	
	  });
			
		ListView listView = getListView();
		listView.setSelector(R.drawable.list_selector_on_top);
		
		bindDataToListView();		
		
		// The layout's lvMenu list is hidden; rows appear only in the activity's own list.
		lvMenu = (ListView) findViewById(R.id.lvMenu);
		lvMenu.setVisibility(View.GONE);
	}

		
	private void bindDataToListView() {
		// beforeDueDay is true only when the due date falls after today. It stays false when the
		// due date is missing or unparseable.
		boolean beforeDueDay = false;
		// currentTime is today at 00:00:00 local time; the comparison below works in whole
		// seconds.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.HOUR_OF_DAY, 0);
		long currentTime = c.getTimeInMillis();
		if(!Utility.isNullOrEmpty(config.getDueDate())) {
			Date dueDate;
			try {
				dueDate = Constants.SQL_DATE_FORMATTER.parse(config.getDueDate());
				// The due date is also moved to midnight before comparing. Example: a due date of
				// tomorrow lies a day past currentTime and gives true; a due date of today gives
				// equal seconds and false.
				dueDate.setHours(0);
				dueDate.setMinutes(0);
				dueDate.setSeconds(0);
	      if((dueDate.getTime()/1000) > (currentTime / 1000)) {
	        beforeDueDay = true;
	      }
	      else {
	      	beforeDueDay = false;
	      }
      }
      catch (ParseException e) {
	      e.printStackTrace();
      }
		}
		// The query gets the group key, today's midnight and the flag; the result is sorted in
		// Reminder's natural order before the searchable view is built.
		reminderList = reminderSQL.getListByGroupForMedicalPrevention("MedicalPrevention", currentTime, beforeDueDay);
		Collections.sort(reminderList);
		SearchUtility.buildSearchableReminderListView(this, reminderList, 
						(TextView) findViewById(R.id.searchText),
						findViewById(R.id.searchPanel)
						);
	}
	
	@Override
	protected void onStop() {
		// The database helper is closed each time the activity stops.
		dbHelper.close();
		super.onStop();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// APPOINTMENT is the edit screen and AGREE_APPOINTMENT the agree screen. The list is
		// rebuilt only when the result reports a change. Null data, e.g. after Back, leaves it
		// unchanged.
		if(requestCode == Constants.REQUEST_CODE.APPOINTMENT && data != null) {
			Bundle bundle = data.getExtras();
			if(bundle.getBoolean("isDeleted") || bundle.getBoolean("isSaved")){
				bindDataToListView();
			}
		}
		
		if(requestCode == Constants.REQUEST_CODE.AGREE_APPOINTMENT && data != null) {
			Bundle bundle = data.getExtras();
			if(bundle.getBoolean("is_agreed")){
				bindDataToListView();
			}
		}
	  super.onActivityResult(requestCode, resultCode, data);
	}
	
  @Override
  protected Dialog onCreateDialog(int id) {
    // Built once and kept in the field, so later calls return the same dialog; the close button
    // removes it from the activity's managed dialogs under the id passed in.
    if(dialog == null){
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			dialog.setContentView(R.layout.info_dialog);
			dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
					R.drawable.info);
			dialog.setTitle(R.string.medical_prevention);
			TextView textViewInfo =(TextView)dialog. findViewById(R.id.textViewInfo);
			textViewInfo.setText(R.string.medical_prevention_inf);
			dialog.setCancelable(true);
			View buttonClose = dialog.findViewById(R.id.buttonClose);

			buttonClose.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					removeDialog(id);
				}
			});
    }
		return dialog;
  }	
  
	public void onClick(View view) {
		// Not implement
	}

	public void onClickDetail(View detailView, int position, final long id) {
		viewDetail(id);
	}

	/**
	 * Opens the linked knowledge page only when the reminder's knowledge id is above 0, then plays
	 * the slide-open transition; the loop stops at the first reminder that opens a page.
	 */
	public void onClickInfo(View infoView, int position, final long id) {
		for(Reminder reminder : reminderList) {
			if(reminder.getId() == id) {
				if(reminder.getKnowledgeId() > 0)
	      {
						Intent intent = new Intent(this, KnowledgeInfoActivity.class);
						intent.putExtra("kID", reminder.getKnowledgeId());
						startActivity(intent);
	        	ActivityUtility.slideToOpen(this);
						break;
	      }
			}
		}
	}
	
	public void onClickRight(View rightView, int position, final long id) {
		viewDetail(id);
	}

	public void onClickTitle(View titleView, int position, final long id) {
		viewDetail(id);		
	}

	public void onClick(View view, int position, final long id) {
		viewDetail(id);
	}
	
	/**
	 * If several reminders match the id, the last one wins, and an unknown id does nothing.
	 * isAgreed equal to 1 opens the editor and waits for a result; any other value asks whether to
	 * convert the suggestion, delete it or cancel.
	 */
	private void viewDetail(final long id) {
		Reminder selectedReminder = null;
		for(Reminder reminder : reminderList) {
			if(reminder.getID() == id) {
				selectedReminder = reminder;
			}
		}
		if (selectedReminder != null){
			if(selectedReminder.getIsAgreed() == 1) {
				final Intent it = new Intent(this, ActivityAppointment.class);
				it.setAction("android.intent.action.hek.AnCal.ACTION_MODE_EDIT_TASK");
				it.putExtra("RowId", id);
				startActivityForResult(it, Constants.REQUEST_CODE.APPOINTMENT);
			}
			else {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle("Vorschlag in Termin wandeln?");
				alertDialog.setMessage("Den Terminvorschlag können Sie hier in einen tatsächlichen Termin wandeln.");
				alertDialog.setButton("In Termin wandeln", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	      		agreeAppointment(id);
	        }  	      	
				}  );
				alertDialog.setButton2(getString(R.string.delete), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	removeAppointment(id);
	        }  	      	
				}  );
				alertDialog.setButton3("Abbrechen", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        }  	      	
				}  );
				alertDialog.show();
			}
		}
	}
	
  private void editAppointment(final long id) {
		final Intent it = new Intent(this, ActivityAppointment.class);
		it.setAction("android.intent.action.hek.AnCal.ACTION_MODE_EDIT_APPOINTMENT");
		it.putExtra("RowId", id);
		startActivityForResult(it, Constants.REQUEST_CODE.APPOINTMENT);
	}
  
	/**
	 * onActivityResult reloads the list only when this screen returns is_agreed as true.
	 */
	private void agreeAppointment(final long id) {
		final Intent it = new Intent(this, AppointmentAgreeActivity.class);
		it.putExtra("reminder_id", id);
		startActivityForResult(it, Constants.REQUEST_CODE.AGREE_APPOINTMENT);
	}
	
	/**
	 * Deletes the reminder and reloads the list at once, since no other screen returns a result
	 * here.
	 */
	private void removeAppointment(final long id) {
		reminderSQL.remove(id);
		bindDataToListView();
	}	
	
}
