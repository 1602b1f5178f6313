/*
 * Callback that reports a checkbox click together with its adapter, row position and id.
 */
package de.evvenix.apps.hek.ui;

import android.widget.BaseAdapter;
import android.widget.CheckBox;

public interface OnClickCheckBoxListItem {

	public void onClickCheckBox(BaseAdapter adapter, CheckBox checkBox, int position, long id);

}
