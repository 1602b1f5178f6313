/*
 * Lists the Information entries of one category and group, taken from the int extras "category_id"
 * and "group_id", and opens each entry by its type. onCreate reads the extras and loads the
 * entries once into informations, which setupViews attaches to an adapter. A tap on a type 1 entry
 * opens InformationDetailsActivity with the object, and a type 2 entry opens InfoWebViewActivity
 * with its URL. Any other type does nothing. Rows show a one-line title and a description of up to
 * three lines in EllipsizingTextView views.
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

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.database.InformationGroupSQL;
import de.evvenix.apps.hek.model.Information;
import de.evvenix.apps.hek.ui.EllipsizingTextView;

import java.util.ArrayList;
import java.util.List;

public class ListInformationsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final String TAG = ListInformationsActivity.class.getSimpleName();

    private List<Information> informations;
    private ListServicesAdapter adapter;
    private ListView lvServices;
    private DBHelper dbHelper;
    private InformationGroupSQL infoSQL;
    private int categoryId;
    private int groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_information);
        lvServices = (ListView) findViewById(R.id.lvServices);
        setupViewAndData();
        dbHelper = new DBHelper(this);
        infoSQL = new InformationGroupSQL(dbHelper);
        if (informations == null) {
            informations = new ArrayList<>();
        }
        // Unlike ListGroupsActivity, this screen requires extras; if getExtras returned null, this
        // line would throw. Missing keys read as 0.
        groupId = getIntent().getExtras().getInt("group_id");
        categoryId = getIntent().getExtras().getInt("category_id");

        setupViews();
    }

    private void setupViews() {
        // Entries are loaded only while the list is empty, so the query runs once for a filled
        // list.
        if (informations.isEmpty()) {
            informations.addAll(infoSQL.getInformationsByGroupAndCategory(categoryId, groupId));
        }
        adapter = new ListServicesAdapter(mContext, R.layout.row_information, informations);

        lvServices.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvServices.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps straight into informations because the adapter shows the same list in
        // order.
        Information info = informations.get(position);
        if (info != null) {
            // type 1: internal detail page, type 2: external web page
            if (info.getType() == 1) {
                Intent intent = new Intent(this, InformationDetailsActivity.class);
                intent.putExtra("object", info);
                startActivity(intent);
            } else if (info.getType() == 2) {
                Intent intent = new Intent(this, InfoWebViewActivity.class);
                // Only the URL string is passed to the web view activity, not the whole object.
                intent.putExtra("url", info.getUrl());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(R.string.offer);
    }

    /**
     * Binds each Information to a row_information view, recycling rows through InfoHolder.
     */
    public class ListServicesAdapter extends ArrayAdapter<Information> {

        private List<Information> listServices;
        private int resource;
        private Context context;

        public ListServicesAdapter(Context context, int resource, List<Information> objects) {
            super(context, resource, objects);
            this.context = context;
            this.resource = resource;
            this.listServices = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Information info = listServices.get(position);
            InfoHolder holder;
            if (convertView == null) {
                holder = new InfoHolder();
                convertView = LayoutInflater.from(context).inflate(resource, parent, false);
                holder.ivThumbnail = (ImageView) convertView.findViewById(R.id.ivThumbnail);
                holder.tvTitle = (EllipsizingTextView) convertView.findViewById(R.id.tvTitle);
                holder.tvDescription = (EllipsizingTextView) convertView.findViewById(R.id.tvDescription);
                // Line limits are set once at inflation; recycled views keep them, so they need
                // not be set on each bind.
                holder.tvTitle.setMaxLines(1);
                holder.tvDescription.setMaxLines(3);
                convertView.setTag(holder);
            } else {
                holder = (InfoHolder) convertView.getTag();
            }

            // The thumbnail drawable is resolved by its trimmed name; getIdentifier returns 0 when
            // no drawable has that name.
            holder.ivThumbnail.setImageResource(getResources().getIdentifier(info.getImageName().trim(), "drawable", context.getPackageName()));
            // Set even when empty, so a recycled row shows no text of its previous entry.
            holder.tvTitle.setText(info.getTitle());
            holder.tvDescription.setText(info.getDescription());
            return convertView;
        }

        /**
         * Caches one row's thumbnail and its two ellipsizing text views.
         */
        class InfoHolder {
            ImageView ivThumbnail;
            EllipsizingTextView tvTitle;
            EllipsizingTextView tvDescription;
        }

    }
}
