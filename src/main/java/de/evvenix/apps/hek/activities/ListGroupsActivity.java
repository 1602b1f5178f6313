/*
 * Lists the information groups of one category, given as the int extra "category_id", and routes a
 * tap either straight to a detail page or to a list of entries. onCreate builds the layout and
 * helpers. It creates and fills the list only when extras are present, so without them the list
 * view stays empty. On each tap, onItemClick queries the entries of that category and group.
 * Exactly one entry opens InformationDetailsActivity with that object. Any other count opens
 * ListInformationsActivity with both ids.
 */
package de.evvenix.apps.hek.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.database.InformationGroupSQL;
import de.evvenix.apps.hek.model.Information;
import de.evvenix.apps.hek.model.InformationGroup;

import java.util.ArrayList;
import java.util.List;

public class ListGroupsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final String TAG = ListGroupsActivity.class.getSimpleName();

    private List<InformationGroup> groups;
    private ListView lvServiceCategories;
    private GroupAdapter adapter;
    private int categoryId;
    private DBHelper dbHelper;
    private InformationGroupSQL infoSQL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_group);
        lvServiceCategories = (ListView) findViewById(R.id.lv_groups);
        setupViewAndData();
        dbHelper = new DBHelper(this);
        infoSQL = new InformationGroupSQL(dbHelper);

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // getInt returns 0 when "category_id" is absent, so the groups of category 0 are then
            // queried.
            categoryId = mBundle.getInt("category_id");
            if (groups == null) {
                groups = new ArrayList<>();
            }
            // groups is created only in this branch, so setupViews must stay inside it; called on
            // a null list, its isEmpty would throw.
            setupViews();
        }
    }

    private void setupViews() {
        // Groups are read from the database only while the list is empty.
        if (groups.isEmpty()) {
            groups.addAll(infoSQL.getInfoGroupByCategoryId(categoryId));
        }
        adapter = new GroupAdapter(mContext, R.layout.row_group, groups);
        lvServiceCategories.setAdapter(adapter);
        lvServiceCategories.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The database is queried again on every tap, so the route follows the current entries of
        // this category and group.
        List<Information> infos = infoSQL.getInformationsByGroupAndCategory(categoryId, groups.get(position).getId());
        // With 1 entry the detail page opens directly; with 0 or, say, 3 entries the list screen
        // opens instead, even though it then shows nothing for 0.
        if (!infos.isEmpty() && infos.size() == 1) {
            Intent intent = new Intent(this, InformationDetailsActivity.class);
            // The Information object is passed whole in the intent, so it must be a type
            // Intent.putExtra accepts, such as Serializable or Parcelable.
            intent.putExtra("object", infos.get(0));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ListInformationsActivity.class);
            intent.putExtra("category_id", categoryId);
            intent.putExtra("group_id", groups.get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(R.string.offer);
    }

    /**
     * Binds each InformationGroup to a row_group view, recycling rows through GroupHolder.
     */
    public class GroupAdapter extends ArrayAdapter<InformationGroup> {

        private List<InformationGroup> listServiceCategories;
        private int resource;
        private Context context;

        public GroupAdapter(Context context, int resource, List<InformationGroup> objects) {
            super(context, resource, objects);
            this.context = context;
            this.resource = resource;
            this.listServiceCategories = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InformationGroup group = listServiceCategories.get(position);
            GroupHolder holder;
            // Inflation and child lookups happen only for a new row view; recycled views bring
            // their holder in the tag.
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = LayoutInflater.from(context).inflate(resource, parent, false);
                holder.ivThumbnail = (ImageView) convertView.findViewById(R.id.ivThumbnail);
                holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                holder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // The thumbnail drawable is resolved by its trimmed name; getIdentifier returns 0 when
            // no drawable has that name.
            holder.ivThumbnail.setImageResource(getResources().getIdentifier(group.getImageName().trim(), "drawable", context.getPackageName()));
            // Set even when empty, so a recycled row shows no text of its previous group.
            holder.tvName.setText(group.getTitle());
            holder.tvDescription.setText(group.getDescription());
            return convertView;
        }

        /**
         * Caches the thumbnail, name and description views of one row.
         */
        class GroupHolder {
            ImageView ivThumbnail;
            TextView tvName;
            TextView tvDescription;
        }

    }
}
