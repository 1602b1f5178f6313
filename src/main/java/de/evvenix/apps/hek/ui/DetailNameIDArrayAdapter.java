/*
 * Adapter that shows each item as a row with a title, a detail text, a right-hand text and an info
 * button, and reports clicks on the row or any of those parts to one listener. getView inflates a
 * new row or reuses an old one and keeps the row's views in a holder stored in the row's tag. It
 * points the shared textHolder field at that holder and then calls updateText, which subclasses
 * override to change how an item is drawn. The click listener turns the clicked view back into a
 * position through the stored ListView.
 */
package de.evvenix.apps.hek.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.DetailNameID;

import java.util.List;

public class DetailNameIDArrayAdapter<T extends DetailNameID> extends
		NameIDArrayAdapter<T> {

	protected LayoutInflater layoutInflater;
	private OnClickDetailListViewItemListener onClickDetailListViewItemListener;
	protected ListView mListView;

	public DetailNameIDArrayAdapter(Context context, int resource,
			int textViewResourceId, List<T> objects) {
		super(context, resource, textViewResourceId, objects);
		layoutInflater = LayoutInflater.from(context);
	}

	public DetailNameIDArrayAdapter(Context context, int resource,
			List<T> objects) {
		super(context, resource, objects);
		layoutInflater = LayoutInflater.from(context);
	}

	public DetailNameIDArrayAdapter(Context context, ListView listView,
			int resource, List<T> objects) {
		super(context, resource, objects);
		layoutInflater = LayoutInflater.from(context);
		setListView(listView);
		listView.setAdapter(this);
	}

	/**
	 * Caches one row's child views so that a recycled row skips findViewById; background keeps the
	 * row's original drawable.
	 */
	protected class ViewHolder {
		TextView title;
		TextView rightView;
		TextView detail;
		Button infoView;
		Drawable background;
	}

	/**
	 * Holder of the row being bound. getView sets it before it calls updateText, so updateText can
	 * only rely on it during a getView call.
	 */
	protected DetailNameIDArrayAdapter<T>.ViewHolder textHolder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row gets its child views tagged 1 to 4 so the shared click listener can tell them
		// apart, and any part missing from the layout is skipped. The row itself carries the
		// holder as its tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.detail_list_view_item,
					null);
			convertView.setFocusable(true);
			convertView.setClickable(true);
			textHolder = new ViewHolder();
			textHolder.title = (TextView) convertView
					.findViewById(R.id.list_view_item_title);
			if (textHolder.title != null) {
				textHolder.title.setTag(1);
				textHolder.title.setOnClickListener(mOnClickListener);
			}
			textHolder.rightView = (TextView) convertView
					.findViewById(R.id.list_view_item_right);
			if (textHolder.rightView != null) {
				textHolder.rightView.setTag(2);
				textHolder.rightView.setOnClickListener(mOnClickListener);
			}
			textHolder.infoView = (Button) convertView
					.findViewById(R.id.list_view_item_info);
			if (textHolder.infoView != null) {
				textHolder.infoView.setTag(3);
				textHolder.infoView.setOnClickListener(mOnClickListener);
			}
			textHolder.detail = (TextView) convertView
					.findViewById(R.id.list_view_item_detail);
			if (textHolder.detail != null) {
				textHolder.detail.setTag(4);
				textHolder.detail.setOnClickListener(mOnClickListener);
			}
			convertView.setTag(textHolder);
			convertView.setOnClickListener(mOnClickListener);
			textHolder.background = convertView.getBackground();
		} else {
			textHolder = (ViewHolder) convertView.getTag();
		}
		T item = getItem(position);
		updateText(item);
		return convertView;
	}

	// Dispatches clicks by the tag of the clicked view: 1 title, 2 right, 3 info, 4 detail
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		// Needs setListView, or the ListView constructor, to have run first, because the position
		// comes from mListView. The row's own tag is the holder and not a number, so clicks on the
		// row fall through to onClick. Clicks are dropped while no listener is set.
		public void onClick(View v) {
			if (onClickDetailListViewItemListener != null) {
				int position = mListView.getPositionForView(v);
				long id = getItemId(position);
				if (v.getTag() == null) {
					onClickDetailListViewItemListener.onClick(v, position, id);
				} else if (v.getTag().equals(1)) {
					onClickDetailListViewItemListener.onClickTitle(v, position,
							id);
				} else if (v.getTag().equals(2)) {
					onClickDetailListViewItemListener.onClickRight(v, position,
							id);
				} else if (v.getTag().equals(3)) {
					onClickDetailListViewItemListener
							.onClickInfo(v, position, id);
				} else if (v.getTag().equals(4)) {
					onClickDetailListViewItemListener.onClickDetail(v,
							position, id);
				} else {
					onClickDetailListViewItemListener.onClick(v, position, id);
				}
			}
		}
	};

	public void setOnClickDetailListViewItemListener(
			OnClickDetailListViewItemListener onClickDetailListViewItemListener) {
		this.onClickDetailListViewItemListener = onClickDetailListViewItemListener;
	}

	public void setListView(ListView listView) {
		mListView = listView;
	}

	/**
	 * Does nothing for a null item. Otherwise the title, detail and right-hand views must all be
	 * present in the layout.
	 */
	protected void updateText(T item) {
		if (item != null) {
			textHolder.title.setText(item.getName());
			textHolder.detail.setText(item.getDescription());
			textHolder.rightView.setText(item.getMoreInfo());
		}
	}
}
