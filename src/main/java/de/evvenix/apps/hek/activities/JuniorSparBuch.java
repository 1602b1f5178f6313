/*
 * Displays the junior layout as a static screen with no logic of its own.
 */
package de.evvenix.apps.hek.activities;

import android.app.Activity;
import android.os.Bundle;

import de.evvenix.apps.hek.R;

public class JuniorSparBuch extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junior);
	}
}
