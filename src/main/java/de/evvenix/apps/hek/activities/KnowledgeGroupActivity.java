/*
 * Lists the knowledge groups of type 0 in a searchable list. A tap opens the list of that group's
 * entries, or the detail screen when the group has exactly one entry. onCreate opens the database
 * helpers first, because binding the list reads groups through them. The search panel views are
 * looked up before binding, since the search utility receives them. The helper is closed in
 * onStop.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.database.KnowledgeGroupSQL;
import de.evvenix.apps.hek.database.KnowledgeSQL;
import de.evvenix.apps.hek.model.Knowledge;
import de.evvenix.apps.hek.model.KnowledgeGroup;
import de.evvenix.apps.hek.ui.SearchUtility;

import java.util.List;

public class KnowledgeGroupActivity extends BaseListActivity {

	private String title;
	private DBHelper dbHelper;
	private KnowledgeGroupSQL groupSQL;
	private KnowledgeSQL knowledgeSQL;
	private TextView searchText;
	private View searchView;

	private List<KnowledgeGroup> groups;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initDB();

		initUI();

		setupViewAndData();
	}

	private void initDB() {
		dbHelper = new DBHelper(this);
		groupSQL = new KnowledgeGroupSQL(dbHelper);
		knowledgeSQL = new KnowledgeSQL(dbHelper);
	}

	private void initUI() {
		setContentView(R.layout.simple_list_view);
		getParameter();
		initSearchPanel();

		// Hides the banner; if the layout has no such view, findViewById returns null and the
		// resulting exception is swallowed.
		try {
			findViewById(R.id.imageButtonBanner)
					.setVisibility(View.GONE);
		} catch (Exception e) {
		}

		ListView listView = getListView();
		listView.setSelector(R.drawable.list_selector_on_top);
		bindDataToListView(listView);
	}

	private void bindDataToListView(ListView listView) {
		// getting group data

		groups = groupSQL.getListByType(0);

		SearchUtility.buildSearchableSimpleListView(this, groups, searchText,
				searchView);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// id is the row id supplied by the adapter and is matched against the group ids, not
		// against the list position.
		getKnowledgeListByGroup(id);
	}

	@Override
	protected void onStop() {
		dbHelper.close();
		super.onStop();
	}

	private void getKnowledgeListByGroup(long id) {
		try {
			// A negative id is ignored, so the tap does nothing.
			if (id > -1) {
				KnowledgeGroup objGroup = null;
				// Scans all groups without stopping early, so if ids repeat, the last match wins.
				for (KnowledgeGroup g : groups) {
					if (g.getId() == id) {
						objGroup = g;
					}
				}
				if (objGroup != null) {
					List<Knowledge> knowledges = knowledgeSQL
							.getKnowledgeByGroupId(objGroup.getID());
					// More than one entry opens the list screen, exactly one opens the detail
					// screen, and zero entries does nothing.
					if (knowledges.size() > 1) {
						Intent intent = new Intent(this,
								KnowledgeListActivity.class);
						intent.putExtra("group_id", objGroup.getId());
						intent.putExtra("title", objGroup.getName());
						intent.putExtra("no_alphabet", true);
						intent.putExtra("no_banner", true);
						startActivity(intent);
					} else if (knowledges.size() == 1) {
						// a single entry opens its detail view directly
						Intent intent = new Intent(this,
								KnowledgeInfoActivity.class);
						intent.putExtra("kID", knowledges.get(0).getId());
						startActivity(intent);
					}
				}
			}
		} catch (Exception ex) {
		}
	}

	private void getParameter() {
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			// title stays null when no extras are passed.
			title = extra.getString("title");
		}
	}

	private void initSearchPanel() {
		searchView = findViewById(R.id.searchPanel);
		searchText = (TextView) findViewById(R.id.searchText);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setTitle(R.string.gut_zu_wissen);
	}
}
