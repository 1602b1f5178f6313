package de.evvenix.apps.hek.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.evvenix.apps.hek.common.NameID;

import java.util.List;

/**
 * Shows each item's name in the row's text view; the row id is the item's ID.
 */
public class NameIDArrayAdapter<T extends NameID> extends ArrayAdapter<T> {

	private int textViewResourceId;

	public NameIDArrayAdapter(Context context, int resource,
			int textViewResourceId, List<T> objects) {
		super(context, resource, textViewResourceId, objects);
		this.textViewResourceId = textViewResourceId;
	}

	public NameIDArrayAdapter(Context context, int resource, List<T> objects) {
		super(context, resource, objects);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).getID();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Without a text view id the row itself is the text view.
		TextView text = (TextView) (textViewResourceId == 0 ? view : view.findViewById(textViewResourceId));
		text.setText(getItem(position).getName());
		return view;
	}
}
