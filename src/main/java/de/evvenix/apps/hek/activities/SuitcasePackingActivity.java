/*
 * Builds a packing checklist with four tabs: Mama, Papa, Baby and papers. Every tab launches the
 * same CheckListActivity and passes a different "group_id" extra, numbered 1 to 4 in tab order.
 * One checklist screen therefore serves all groups. It reuses the reminder_list layout, which
 * provides the tab host and the menu views that setupViewAndData expects. No tab is preselected,
 * so the first one opens.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import de.evvenix.apps.hek.R;

/**
 * Suitcase packing checklist with four tabs: Mama, Papa, Baby and papers.
 */
public class SuitcasePackingActivity extends TabBaseActivity {

	/**
	 * The field is static, so every instance shares it, and the most recently created activity's
	 * host replaces any earlier one.
	 */
	static TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reminder_list);
		setupViewAndData();
		tabHost = getTabHost();
		Intent intent = new Intent().setClass(this, CheckListActivity.class);
		// Group 1 belongs to the Mama tab. Changing a group number changes which checklist a tab
		// shows.
		intent.putExtra("group_id", 1);
		TabHost.TabSpec spec = tabHost
				.newTabSpec("1")
				.setIndicator(getResources().getString(R.string.mama),
						getResources().getDrawable(R.drawable.mama)).setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, CheckListActivity.class);
		intent.putExtra("group_id", 2);
		spec = tabHost
				.newTabSpec("2")
				.setIndicator(getResources().getString(R.string.papa),
						getResources().getDrawable(R.drawable.papa)).setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, CheckListActivity.class);
		intent.putExtra("group_id", 3);
		spec = tabHost
				.newTabSpec("3")
				.setIndicator(getResources().getString(R.string.baby),
						getResources().getDrawable(R.drawable.baby)).setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, CheckListActivity.class);
		intent.putExtra("group_id", 4);
		spec = tabHost
				.newTabSpec("4")
				.setIndicator(getResources().getString(R.string.papiere),
						getResources().getDrawable(R.drawable.paper)).setContent(intent);
		tabHost.addTab(spec);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title goes into the custom action-bar view through TabBaseActivity's setTitle
		// override.
		setTitle(R.string.koffer_check);
	}
}
