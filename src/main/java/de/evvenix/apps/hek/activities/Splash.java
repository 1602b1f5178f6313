/*
 * Chooses the next screen from one boolean in the app's private shared preferences: while it is
 * unset this is the first start, so the flag is set and Welcome opens with the IsFromSplash extra,
 * otherwise MainActivity opens. The splash finishes itself in both cases, so Back does not return
 * to it.
 */
package de.evvenix.apps.hek.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Constants;

/**
 * Start screen. The very first start opens Welcome, every later start MainActivity.
 */
public class Splash extends Activity {

	private static final String FIRST_START_DONE = "first_start_done";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		SharedPreferences prefs = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE);
		Intent intent;
		if (!prefs.getBoolean(FIRST_START_DONE, false)) {
			// The flag is written before Welcome starts, so a first start that is left inside
			// Welcome still counts, and the next launch goes to MainActivity.
			prefs.edit().putBoolean(FIRST_START_DONE, true).apply();
			intent = new Intent(this, Welcome.class);
			intent.putExtra(Constants.ActivityBundleKey.IsFromSplash, true);
		} else {
			intent = new Intent(this, MainActivity.class);
		}
		startActivity(intent);
		finish();
	}
}
