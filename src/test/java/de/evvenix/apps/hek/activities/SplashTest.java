/*
 * Follows the start-up path twice in one test. The first splash hands over to the welcome page,
 * flagged as coming from the splash, and its button leads to the main screen. A later splash goes
 * to the main screen directly, because the first run left state behind that outlives the activity
 * instances. Each step also checks that the screen finishes itself.
 */
package de.evvenix.apps.hek.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Constants;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void firstStartShowsWelcomeThenMainActivityAndLaterStartsGoStraightToMainActivity() {
		Splash first = Robolectric.setupActivity(Splash.class);
		Intent welcomeIntent = shadowOf(first).getNextStartedActivity();
		assertEquals(Welcome.class.getName(), welcomeIntent.getComponent().getClassName());
		assertTrue(welcomeIntent.getBooleanExtra(Constants.ActivityBundleKey.IsFromSplash, false));
		assertTrue(first.isFinishing());

		// Built from the intent the splash produced, so the IsFromSplash extra reaches the welcome
		// page.
		Welcome welcome = Robolectric.buildActivity(Welcome.class, welcomeIntent).setup().get();
		welcome.findViewById(R.id.button1).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		Splash second = Robolectric.setupActivity(Splash.class);
		assertEquals(MainActivity.class.getName(),
				shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		assertTrue(second.isFinishing());
	}
}
