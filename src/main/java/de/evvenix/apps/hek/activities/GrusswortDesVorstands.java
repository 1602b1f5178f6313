/*
 * Shows a welcome screen whose single button closes it, and opens the main screen first when the
 * caller marked the launch as coming from the splash screen.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import de.evvenix.apps.hek.R;

public class GrusswortDesVorstands extends BaseActivity {

	Button btnBeenden;

	boolean isFromSplash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.welcome);
		setupViewAndData();
		// With no extras, or no such key, isFromSplash stays false, so the button only finishes
		// the screen.
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			isFromSplash = extra.getBoolean("isFromSplash");

		}

		btnBeenden = (Button) findViewById(R.id.btnBeenden);
		btnBeenden.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(GrusswortDesVorstands.this,
						MainScreen.class);
				if (isFromSplash) {
					startActivity(intent);
					finish();
				} else {
					finish();
				}

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		setTitle(R.string.grusswortdesvorstands);
	}
}
