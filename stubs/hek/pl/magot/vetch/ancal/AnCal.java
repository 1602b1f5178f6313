// Stands in for the AnCal calendar library, which no registry serves: the calendar tab, a list
// of the stored appointments by date.
package hek.pl.magot.vetch.ancal;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import hek.pl.magot.vetch.ancal.database.Database;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnCal extends Activity {

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		setContentView(listView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
		List<String> items = new ArrayList<String>();
		Database userdb = new Database(this);
		Cursor c = userdb.GetAppointments();
		while (c.moveToNext()) {
			String start = format.format(new Date(c.getLong(2)));
			String end = format.format(new Date(c.getLong(3)));
			items.add((start.equals(end) ? start : start + " - " + end) + "  " + c.getString(1));
		}
		c.close();
		userdb.Close();
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
	}
}
