/*
 * Feeds a list of MenuItem entries to the menu list, inflating drawer_list_item only when no view
 * is offered for reuse and then setting icon and title from the item's resource ids. Row ids are
 * just positions, so they follow the list order.
 */
package de.evvenix.apps.hek.viewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.viewmodel.MenuItem;

import java.util.List;

/**
 * Rows of the slide-in menu, each with its icon and title.
 */
public class MenuAdapter extends BaseAdapter {
	private Context context;
	private List<MenuItem> items;

	public MenuAdapter(Context context, List<MenuItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already has the layout; icon and title are still set on every call
		// because a reused view shows its previous item until then.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
		}
		MenuItem item = items.get(position);
		ImageView ivMenu = (ImageView) convertView.findViewById(R.id.ivMenu);
		TextView tvMenuTitle = (TextView) convertView.findViewById(R.id.tvMenuTitle);
		ivMenu.setImageResource(item.getIcon());
		tvMenuTitle.setText(item.getTitle());
		return convertView;
	}
}
