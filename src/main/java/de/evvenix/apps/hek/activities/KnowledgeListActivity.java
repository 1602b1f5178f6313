/*
 * Lists Knowledge entries chosen by intent extras and opens the detail screen for a tapped row.
 * onCreate opens the database first. initUI then reads the extras, picks a plain or an A-to-Z
 * indexed layout, sets up the banner and search panel, and loads the entries into a
 * SearchUtility-built list. setupViewAndData runs last, after the content view exists. A tapped
 * row's id goes to KnowledgeInfoActivity as "kID". The helper is closed in onStop, and the title
 * from the "title" extra is applied in onResume.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Utility;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.database.KnowledgeSQL;
import de.evvenix.apps.hek.model.Knowledge;
import de.evvenix.apps.hek.ui.SearchUtility;

import java.util.List;

public class KnowledgeListActivity extends BaseListActivity {

    private DBHelper dbHelper;
    private KnowledgeSQL knowledgeSQL;

    private long groupId;
    private String groupName;
    private int groupType;
    private View searchView;
    private TextView searchText;
    private boolean noAlphabetIndexer;
    private boolean noSearch;
    private boolean noDetailView;
    private boolean noBanner;
    private String title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initUI, whose bindDataToListView queries knowledgeSQL.
        initDB();
        // initialize user interface
        initUI();

        setupViewAndData();
    }

    /**
     * initDB
     */
    private void initDB() {
        dbHelper = new DBHelper(this);
        knowledgeSQL = new KnowledgeSQL(dbHelper);
    }

    /**
     * Setup the user interface
     */
    private void initUI() {

        // Extras are read before setContentView because noAlphabetIndexer chooses the layout.
        // Without extras every flag stays false, giving the A-to-Z layout with search and banner
        // and a list of all entries.
        getParameter();


        if (noAlphabetIndexer) {
            setContentView(R.layout.simple_list_view);
        } else {
            setContentView(R.layout.a_to_z_list_view);
        }

        // set image banner
        try {
            ImageButton ibImage = (ImageButton) findViewById(R.id.imageButtonBanner);
            // The button is only hidden; its click listener is still attached below.
            if (noBanner) {
                ibImage.setVisibility(View.GONE);
            }
            ibImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.health-insurance.example"));
                    startActivity(browserIntent);
                }
            });
        } catch (Exception ignored) {
        }

        ListView listView = getListView();
        listView.setSelector(R.drawable.list_selector_on_top);

        // init search panel
        initSearchPanel();

        // Load data from database to List View
        bindDataToListView();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        viewDetail(id);
    }

    private void initSearchPanel() {

        searchView = findViewById(R.id.searchPanel);
        searchText = (TextView) findViewById(R.id.searchText);
        // The search panel is hidden only when the layout has one and the "no_search" flag is set.
        if (searchView != null && noSearch) {
            searchView.setVisibility(View.GONE);
        }
    }

    private void bindDataToListView() {

        List<Knowledge> knowledgeList;
        // A group id above 0 takes precedence. Id 0 (also the value when the extra is missing)
        // falls through to the name lookup, and then to all entries.
        if (groupId > 0) {
            knowledgeList = knowledgeSQL.getKnowledgeByGroupId(groupId);
        } else if (!Utility.isNullOrEmpty(groupName)) {
            knowledgeList = knowledgeSQL.getKnowledgeByGroupName(groupName, groupType);
        } else {
            knowledgeList = knowledgeSQL.getAll();
        }

        // Both builders get the list and the search views; the indexed variant also needs the list
        // view and the A-to-Z container from the layout.
        if (noAlphabetIndexer) {
            SearchUtility.buildSearchableSimpleListView(this, knowledgeList, searchText, searchView);
        } else {
            SearchUtility.buildSearchableListView(this, knowledgeList, getListView(),
                    (LinearLayout) findViewById(R.id.aToZListView), searchText, findViewById(R.id.searchPanel),
                    null, null);
        }
    }

    @Override
    protected void onStop() {
        // The helper is closed whenever the activity stops, before the superclass call.
        dbHelper.close();
        super.onStop();
    }

    private void viewDetail(long id) {
        // A row id of -1 opens nothing.
        if (id != -1) {
            Intent intent = new Intent(KnowledgeListActivity.this, KnowledgeInfoActivity.class);
            intent.putExtra("kID", id);
            startActivity(intent);
        }
    }

    /**
     * Missing keys keep the Bundle defaults: 0 for "group_id" and "group_type", false for the
     * flags and null for "group_name" and "title".
     */
    private void getParameter() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            groupId = extra.getLong("group_id");
            groupName = extra.getString("group_name");
            groupType = extra.getInt("group_type");
            noAlphabetIndexer = extra.getBoolean("no_alphabet");
            noSearch = extra.getBoolean("no_search");
            noDetailView = extra.getBoolean("no_detail_view");
            noBanner = extra.getBoolean("no_banner");
            title = extra.getString("title");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is reapplied on every resume from the value read in getParameter.
        setTitle(title);
    }
}
