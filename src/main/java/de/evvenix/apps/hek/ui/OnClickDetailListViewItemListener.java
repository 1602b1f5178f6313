/*
 * Callbacks for the parts of a row, chosen by DetailNameIDArrayAdapter from the clicked view's
 * tag. Implementors must also provide the plain View.OnClickListener onClick.
 */
package de.evvenix.apps.hek.ui;

import android.view.View;

public interface OnClickDetailListViewItemListener extends View.OnClickListener {

	public void onClick(View v, int position, long id);

	public void onClickTitle(View v, int position, long id);

	public void onClickRight(View v, int position, long id);

	public void onClickInfo(View v, int position, long id);
	
	public void onClickDetail(View v, int position, long id);
}
