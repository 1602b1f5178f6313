/*
 * Hosts three tabs: a medical prevention list, the vaccination schedule list and the AnCal
 * calendar. Each tab runs its own activity through an intent. The "selectedIndex" extra chooses
 * which tab opens first. setupViewAndData from TabBaseActivity must run after setContentView,
 * because it looks up the menu views in this layout.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import de.evvenix.apps.hek.R;

import hek.pl.magot.vetch.ancal.AnCal;

public class ReminderListActivity extends TabBaseActivity {

	private int selectedIndex = 0;
	TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reminder_list);
		setupViewAndData();
		Bundle extras = getIntent().getExtras();
		// If there are no extras, extras is null and getInt throws, which is caught here. A
		// missing key returns 0, so in both cases selectedIndex stays 0 and the first tab opens.
		try {
			selectedIndex = extras.getInt("selectedIndex");
		} catch (Exception e) {
		}

		// Negative indexes fall back to the first tab, the medical prevention list.
		if (selectedIndex < 0)
			selectedIndex = 0;
		tabHost = getTabHost();
		Intent intent = new Intent().setClass(this,MedicalPreventionListActivity.class);
		TabHost.TabSpec spec = tabHost
				.newTabSpec("1")
				.setIndicator(
						getResources().getString(R.string.medical_prevention),
						getResources().getDrawable(R.drawable.doctor_with_background)).setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, VaccinationScheduleListActivity.class);
		spec = tabHost
				.newTabSpec("2")
				.setIndicator(
						getResources().getString(R.string.vaccination_schedule),
						getResources().getDrawable(R.drawable.impfungen_with_background)).setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this,AnCal.class);
		spec = tabHost
				.newTabSpec("3")
				.setIndicator(
						getResources().getString(R.string.my_calendar),
						getResources().getDrawable(R.drawable.calendar_with_background)).setContent(intent);
		tabHost.addTab(spec);
		// This must come after all addTab calls, because the index refers to tabs already added.
		tabHost.setCurrentTab(selectedIndex);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// setTitle is overridden in TabBaseActivity to write into the custom action-bar title
		// view.
		setTitle(R.string.meine_termine);
		
	}
}
