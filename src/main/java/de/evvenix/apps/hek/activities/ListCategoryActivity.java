/*
 * Shows the categories returned by ServiceSQL as rows with a drawable thumbnail, name and
 * description. A tap opens ListGroupsActivity with that category's id. onCreate builds the layout
 * and database helpers. onStart creates the list once and calls setupViews, which fills it only
 * while empty, so the rows are read from the database once per activity instance while a new
 * adapter is attached on each start. Row views are recycled through holder objects kept in their
 * tags.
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
import de.evvenix.apps.hek.database.ServiceSQL;
import de.evvenix.apps.hek.model.Category;

import java.util.ArrayList;
import java.util.List;

public class ListCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final String TAG = ListCategoryActivity.class.getSimpleName();

    private List<Category> categories;
    private ListView lvServiceDomains;
    private ListServiceDomainsAdapter adapter;
    private DBHelper dbHelper;
    private ServiceSQL serviceSQL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_category);
        lvServiceDomains = (ListView) findViewById(R.id.lv_categories);
        setupViewAndData();
        dbHelper = new DBHelper(this);
        serviceSQL = new ServiceSQL(dbHelper);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The list survives stop and start, so returning to this screen does not reload it.
        if (categories == null) {
            categories = new ArrayList<>();
        }
        setupViews();
    }

    private void setupViews() {
        // Only an empty list is loaded; if the table yields no rows, the query runs again on every
        // start.
        if (categories.isEmpty()) {
            categories.addAll(serviceSQL.getAll());
        }
        adapter = new ListServiceDomainsAdapter(mContext, R.layout.row_category, categories);
        lvServiceDomains.setAdapter(adapter);
        lvServiceDomains.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, ListGroupsActivity.class);
        // position indexes categories directly because the adapter shows this same list in order;
        // the id goes out under "category_id", which ListGroupsActivity reads.
        intent.putExtra("category_id", categories.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(R.string.offer);
    }

    /**
     * Binds each Category to a row_category view, reusing recycled views through CategoryHolder.
     */
    public class ListServiceDomainsAdapter extends ArrayAdapter<Category> {

        private List<Category> services;
        private int resource;
        private Context context;

        public ListServiceDomainsAdapter(Context context, int resource, List<Category> objects) {
            super(context, resource, objects);
            this.context = context;
            this.resource = resource;
            this.services = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Category info = services.get(position);
            CategoryHolder holder;
            // A row view is inflated only when none is recycled; the holder stores the child
            // lookups, so findViewById runs once per row view.
            if (convertView == null) {
                holder = new CategoryHolder();
                convertView = LayoutInflater.from(context).inflate(resource, parent, false);
                holder.ivThumbnail = (ImageView) convertView.findViewById(R.id.ivThumbnail);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
                convertView.setTag(holder);
            } else {
                holder = (CategoryHolder) convertView.getTag();
            }
            // The drawable is found by its trimmed name at run time; getIdentifier returns 0 when
            // no drawable has that name.
            holder.ivThumbnail.setImageResource(getResources().getIdentifier(info.getImageName().trim(), "drawable", context.getPackageName()));
            // Set even when empty, so a recycled row shows no text of its previous category.
            holder.tvTitle.setText(info.getName());
            holder.tvDescription.setText(info.getDescription());
            return convertView;
        }

        /**
         * Caches the three child views of one row so rebinding skips the lookups.
         */
        class CategoryHolder {
            ImageView ivThumbnail;
            TextView tvTitle;
            TextView tvDescription;
        }

    }
}
