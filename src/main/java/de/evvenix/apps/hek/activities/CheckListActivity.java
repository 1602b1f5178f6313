/*
 * Shows the checklist items of one group from the database and writes each tick straight back.
 * onCreate creates the database helper and CheckListSQL first, then builds the UI, whose list is
 * bound to a cursor for the group id passed in the intent. A checkbox click reported by
 * CheckListAdapter calls onClickCheckBox, which saves the new state and hands the adapter a fresh
 * cursor. onDestroy closes the cursor and the helper, and onStop also closes the helper.
 */
package de.evvenix.apps.hek.activities;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.database.CheckListSQL;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.ui.CheckListAdapter;
import de.evvenix.apps.hek.ui.OnClickCheckBoxListItem;

public class CheckListActivity extends ListActivity implements OnClickCheckBoxListItem {

	private ListView lvMenu;
	private DBHelper dbHelper;
	private CheckListSQL checkListSQL;
	private Cursor cursor;
	private CheckListAdapter checkListAdapter;
	private TextView txtInfo;
	/**
	 * Read from the group_id extra. It stays 0 when the intent has no extras, and Bundle.getInt
	 * also returns 0 for a missing key.
	 */
	private int group;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The database objects must exist before initUI, because binding the list queries
		// checkListSQL.
		initDB();
		initUI();
	}

	@Override
	protected void onDestroy() {
		// The cursor is closed before the helper that produced it.
		DBHelper.closeCursor(cursor);
		dbHelper.close();
		super.onDestroy();
	}

	/**
	 * create objects for DB
	 */
	private void initDB() {

		dbHelper = new DBHelper(this);

		checkListSQL = new CheckListSQL(dbHelper);
		checkListSQL.prepareForUpdateQuery();
	}

	/**
	 * create UI
	 */
	private void initUI() {
		setContentView(R.layout.simple_list_view);
		try { // the banner may be missing from the layout
			findViewById(R.id.imageButtonBanner).setVisibility(View.GONE);
		} catch (Exception e) {
		}

		// hide search panel
		findViewById(R.id.searchPanel).setVisibility(View.GONE);
		// set selector for list view
		getListView().setSelector(R.drawable.list_selector_on_top);
		// bind data to listview
		bindDataToListView();

		// The lvMenu list from the shared layout is hidden, because this screen adds no entries to
		// it.
		lvMenu = (ListView) findViewById(R.id.lvMenu);
		lvMenu.setVisibility(View.GONE);

	}

	/**
	 * bind the data to listview
	 */
	private void bindDataToListView() {

		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			this.group = extra.getInt("group_id");
		}

		cursor = checkListSQL.getListByGroup(this.group);
		ListView listView = getListView();
		checkListAdapter = new CheckListAdapter(this, cursor);
		checkListAdapter.setOnClickCheckBoxListItem(this);
		listView.setAdapter(checkListAdapter);

		txtInfo = (TextView) findViewById(R.id.textView1);
		// Groups 1 to 3 hide the info text and group 4 shows the papiere_info string; any other
		// group leaves the view as the layout defines it.
		if (group == 1 || group == 2 || group == 3) {
			txtInfo.setVisibility(View.GONE);
		}

		if (group == 4) {
			txtInfo.setVisibility(View.VISIBLE);
			txtInfo.setText(getResources().getString(R.string.papiere_info));
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	}

	@Override
	protected void onStop() {
		dbHelper.close();
		super.onStop();
	}

	@Override
	public void onClickCheckBox(BaseAdapter parent, CheckBox checkBox, int position, long id) {
		// onStop closed the database, so the handle is opened again for each tick
		checkListSQL.prepareForUpdateQuery();
		checkListSQL.updateCheckList(id, checkBox.isChecked());

		// Queries the group again after the write and gives the new cursor to the adapter, so the
		// list shows the saved state.
		cursor = checkListSQL.getListByGroup(this.group);
		checkListAdapter.setCursor(cursor);
	}
}
