/*
 * Merges several child adapters into one sectioned list and puts a header row before each section.
 * The sections live in an insertion-ordered map next to a string adapter of header titles that are
 * added in the same order, so the n-th header matches the n-th map entry. Every method that takes
 * a position walks the sections in that order. It subtracts each section's item count plus one for
 * the header until the position falls inside a section.
 */
package de.evvenix.apps.hek.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.NameID;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlphabetArrayAdapter extends BaseAdapter {

	public static final int TYPE_SECTION_HEADER = 0;

	public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
	public final ArrayAdapter<String> headers;

	public AlphabetArrayAdapter(Context context) {
		headers = new ArrayAdapter<String>(context, R.layout.section_header);
	}

	public void addSection(String section, Adapter adapter) {
		this.headers.add(section);
		this.sections.put(section, adapter);
	}

	public void setSections(List<Pair<String, Adapter>> sectionAdapterPairList) {
		this.headers.clear();
		this.sections.clear();
		if (sectionAdapterPairList != null && sectionAdapterPairList.size() > 0) {
			for (Pair<String, Adapter> pair : sectionAdapterPairList) {
				this.addSection(pair.first, pair.second);
			}
		}
	}

	/**
	 * Example: section A with 2 items and section B with 3 items give the positions 0 header A,
	 * 1-2 A items, 3 header B and 4-6 B items. For position 4, the pass over A leaves 1, so B
	 * returns its item 0. Positions past the end give null.
	 */
	public Object getItem(int position) {
		for (Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;

			if (position == 0)
				return section;
			if (position < size)
				return adapter.getItem(position - 1);

			position -= size;
		}
		return null;
	}

	public int getCount() {
		int total = 0;
		for (Adapter adapter : this.sections.values())
			total += adapter.getCount() + 1;
		return total;
	}

	@Override
	public long getItemId(int position) {
		Object item = getItem(position);
		return item instanceof NameID ? ((NameID) item).getID() : -1;
	}

	@Override
	public int getViewTypeCount() {
		int total = 1;
		for (Adapter adapter : this.sections.values())
			total += adapter.getViewTypeCount();
		return total;
	}

	/**
	 * Header rows are type 0. Each section's types are shifted by 1 plus the type counts of all
	 * earlier sections, so types never overlap and stay below getViewTypeCount. Positions out of
	 * range give -1.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 1;
		for (Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;

			if (position == 0)
				return TYPE_SECTION_HEADER;
			if (position < size)
				return type + adapter.getItemViewType(position - 1);

			position -= size;
			type += adapter.getViewTypeCount();
		}
		return -1;
	}

	public boolean areAllItemsSelectable() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return (getItemViewType(position) != TYPE_SECTION_HEADER);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionnum = 0;
		for (Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;

			if (position == 0)
				return headers.getView(sectionnum, convertView, parent);
			if (position < size)
				return adapter.getView(position - 1, convertView, parent);
			position -= size;
			sectionnum++;
		}
		return null;
	}
}
