// Stands in for the AnCal calendar library's appointment editor, which no registry serves:
// shows the appointment of extra "RowId", saves a changed date or deletes it.
package hek.pl.magot.vetch.ancal.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.evvenix.apps.hek.R;

import hek.pl.magot.vetch.ancal.database.DataRowAppointment;
import hek.pl.magot.vetch.ancal.database.DataTable;
import hek.pl.magot.vetch.ancal.database.Database;

import java.util.Calendar;

public class ActivityAppointment extends Activity {

	private long rowId;
	private Database userdb;
	private DataRowAppointment dataRow;
	private DataTable table;
	private DatePicker datePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rowId = getIntent().getLongExtra("RowId", -1);
		userdb = new Database(this);
		dataRow = new DataRowAppointment(userdb);
		table = new DataTable(dataRow);
		table.GetRowDataForEdit(rowId);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView subject = new TextView(this);
		subject.setId(R.id.edAppointmentSubject);
		subject.setText(dataRow.GetSubject());
		layout.addView(subject);
		datePicker = new DatePicker(this);
		datePicker.setId(R.id.btnAppointmentStartDate);
		Calendar start = dataRow.GetStartDate();
		if (start != null)
			datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
		layout.addView(datePicker);
		Button save = new Button(this);
		save.setId(R.id.btnAppointmentSave);
		save.setText("Speichern");
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
		layout.addView(save);
		Button delete = new Button(this);
		delete.setId(R.id.btnAppointmentDelete);
		delete.setText("Löschen");
		delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				table.DeleteData(rowId);
				close(false, true);
			}
		});
		layout.addView(delete);
		setContentView(layout);
	}

	// moves start and end by the days between the stored and the chosen start date
	private void save() {
		Calendar start = dataRow.GetStartDate();
		if (start == null)
			start = Calendar.getInstance();
		Calendar chosen = (Calendar) start.clone();
		chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		Calendar end = dataRow.GetEndDate();
		if (end == null)
			end = (Calendar) start.clone();
		end.setTimeInMillis(end.getTimeInMillis() + chosen.getTimeInMillis() - start.getTimeInMillis());
		dataRow.SetStartDate(chosen);
		dataRow.SetEndDate(end);
		table.UpdateData(false, rowId);
		close(true, false);
	}

	private void close(boolean isSaved, boolean isDeleted) {
		Intent intent = new Intent();
		intent.putExtra("isSaved", isSaved);
		intent.putExtra("isDeleted", isDeleted);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		userdb.Close();
		super.onDestroy();
	}
}
