/*
 * Builds a three-tab screen (Impressum, Datenschutz, Bildlizenzen), each tab hosting its own
 * activity, and opens the tab given by the optional selectedIndex extra.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import de.evvenix.apps.hek.R;

public class ImpressumActivity extends TabBaseActivity {

	private int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.impressum);
		setupViewAndData();

		// get selectedIndex
		Bundle extras = getIntent().getExtras();
		// If the intent has no extras, getInt on null throws and the catch keeps the default 0; a
		// missing key also yields 0.
		try {
		selectedIndex = extras.getInt("selectedIndex");
		} catch (Exception e) {}

		if (selectedIndex < 0) {
			selectedIndex = 0;
		}
		
		// the TabHost that will contain the Tabs
		TabHost tabHost = getTabHost();
		Intent intent;
		TabHost.TabSpec tabSpec;

		intent = new Intent().setClass(this, Impressum.class);
		tabSpec = tabHost.newTabSpec("1").setIndicator("Impressum").setContent(intent);

		tabHost.addTab(tabSpec);

		intent = new Intent().setClass(this, Datenschutz.class);

		tabSpec = tabHost.newTabSpec("2").setIndicator("Datenschutz").setContent(intent);

		tabHost.addTab(tabSpec);

		intent = new Intent().setClass(this, Bildlizens.class);
		tabSpec = tabHost.newTabSpec("3").setIndicator("Bildlizenzen").setContent(intent);

		tabHost.addTab(tabSpec);
		// Indexes follow the order of addTab: 0 is Impressum, 1 is Datenschutz, 2 is Bildlizenzen.
		tabHost.setCurrentTab(selectedIndex);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setTitle(R.string.it_impress);
	}
}
