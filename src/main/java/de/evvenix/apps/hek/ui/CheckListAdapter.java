/*
 * Binds a checklist cursor to rows whose text is the CONTENT column and whose box shows CHECKED ==
 * 1. Each row view gets its click listener once in newView; because views are recycled, bindView
 * writes the current cursor position into the box's tag and the listener reads it back to report
 * position and getItemId. The adapter itself stores nothing, and setCursor swaps cursors through
 * changeCursor, which closes the old one.
 */
package de.evvenix.apps.hek.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.database.CheckListSQL;

/**
 * One row per checklist item, ticked as stored. A tap on the box is handed to the listener with
 * the row's _id.
 */
public class CheckListAdapter extends CursorAdapter {

	private OnClickCheckBoxListItem onClickCheckBoxListItem;

	public CheckListAdapter(Context context, Cursor c) {
		super(context, c, 0);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.list_item_checked, parent, false);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.list_item_checked_checkBox);
		checkBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (onClickCheckBoxListItem != null) {
					int position = (Integer) v.getTag();
					onClickCheckBoxListItem.onClickCheckBox(CheckListAdapter.this, (CheckBox) v,
							position, getItemId(position));
				}
			}
		});
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView textView = (TextView) view.findViewById(R.id.list_item_checked_textView);
		textView.setText(cursor.getString(cursor.getColumnIndex(CheckListSQL.CONTENT)));
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.list_item_checked_checkBox);
		// The tag must be refreshed on every bind, not in newView, because a recycled view moves
		// to another position, and the listener casts it to Integer.
		checkBox.setTag(cursor.getPosition());
		checkBox.setChecked(cursor.getInt(cursor.getColumnIndex(CheckListSQL.CHECKED)) == 1);
	}

	public void setOnClickCheckBoxListItem(OnClickCheckBoxListItem onClickCheckBoxListItem) {
		this.onClickCheckBoxListItem = onClickCheckBoxListItem;
	}

	public void setCursor(Cursor cursor) {
		changeCursor(cursor);
	}
}
