/*
 * Welcome screen with one continue button whose effect depends on the IsFromSplash extra. When
 * that extra is true the button starts MainActivity and closes this screen; otherwise it only
 * closes this screen.
 */
package de.evvenix.apps.hek.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Constants;

/**
 * このパートは welcome view を提供する。
 *
 */

public class Welcome extends Activity {

	/**
	 * Stays false when there are no extras or the key is absent, since getBoolean defaults to
	 * false.
	 */
	boolean isFromSplash;
	Button btnWeiter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grusswort);
		Bundle extra = getIntent().getExtras();
		//このパートは「activityBundleKey」に、スプラッシュから実行するのか「isFromSplash」を提供する。
		if (extra != null) {
			isFromSplash = extra.getBoolean(Constants.ActivityBundleKey.IsFromSplash);
		}

		//Declaring Weiter button
		btnWeiter = (Button) findViewById(R.id.button1);
		//Event for Weiter button
		btnWeiter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Welcome.this, MainActivity.class);
				// Calling finish after startActivity removes Welcome from the back stack, so
				// pressing back in MainActivity does not return here.
				if (isFromSplash) {
					startActivity(intent);
					finish();
				} else {
					finish();
				}
			}
		});
	}

}
