/*
 * Lists every office from OfficeSQL in a searchable A to Z list and opens the contact screen for
 * the tapped row, passing its id as "oID". initDB must run before initUI, because initUI binds the
 * list through officeSQL. The database helper is closed in onStop.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.database.OfficeSQL;
import de.evvenix.apps.hek.model.Office;
import de.evvenix.apps.hek.ui.SearchUtility;

import java.util.List;

public class OfficeActivity extends BaseListActivity {

	private DBHelper dbHelper;
	private OfficeSQL officeSQL;

	@Override
	protected void onStop() {
		if (dbHelper != null) {
			dbHelper.close();
		}
		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initDB();
		initUI();
		setupViewAndData();
	}

	private void initDB() {
		dbHelper = new DBHelper(this);
		officeSQL = new OfficeSQL(dbHelper);
	}

	private void initUI() {
		setContentView(R.layout.a_to_z_list_view);

		ListView listView = getListView();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				displayContactDetail(id);
			}
		});
		listView.setSelector(R.drawable.list_selector_on_top);

		bindDataToListView(listView);
	}

	private void bindDataToListView(ListView listView) {
		// SearchUtility wires the office list to the list view, the A to Z layout, the search text
		// and the search panel; the last two arguments are null.
		List<Office> officeList = officeSQL.retrieveOfficeList();
		SearchUtility.buildSearchableListView(this, officeList, listView,
				(LinearLayout) findViewById(R.id.aToZListView),
				(TextView) findViewById(R.id.searchText),
				findViewById(R.id.searchPanel), null, null);
	}

	private void displayContactDetail(long id) {
		// An id of -1 opens nothing.
		if (id != -1) {
			Intent intent = new Intent(OfficeActivity.this,
					ContactActivity.class);
			intent.putExtra("oID", id);
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The title is applied again on every resume.
		setTitle(R.string.it_kundenzentren);
	}

}
