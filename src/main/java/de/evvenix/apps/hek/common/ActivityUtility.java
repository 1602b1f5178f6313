package de.evvenix.apps.hek.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;

import de.evvenix.apps.hek.R;

/**
 * Here declare ActivityUtility class.
 */
public abstract class ActivityUtility {
	/**
	 * This is public and not final, so changing it changes the vibration length of every later
	 * showMessage call that vibrates.
	 */
	public static int Default_Vibration_Duration = 200;

	/**
	 * This part shows default method for ok cancel button to a given title and
	 * message
	 */

	public static void showMessage(Context c, String title, String message,
			String btnText1, DialogInterface.OnClickListener listener1,
			String btnText2, DialogInterface.OnClickListener listener2,
			boolean vibrate) {
		AlertDialog alertDialog = new AlertDialog.Builder(c).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		// A button is added only when its text is non-blank. Passing null text with a null
		// listener leaves that button out, which is how single-button dialogs are built.
		if (!Utility.isNullOrEmpty(btnText1)) {
			alertDialog.setButton(btnText1, listener1);
		}

		if (!Utility.isNullOrEmpty(btnText2)) {
			alertDialog.setButton2(btnText2, listener2);
		}

		// The vibration starts before the dialog is shown and needs the VIBRATE permission.
		if (vibrate) {
			vibrate(c, Default_Vibration_Duration);
		}
		alertDialog.show();
	}

	/**
	 * This part is responsible to show error for default
	 */

	public static void showError(Context c, String msg,
			DialogInterface.OnClickListener listener1) {
		// Errors always vibrate and show a single OK button.
		showMessage(c, c.getString(R.string.error), msg,
				c.getString(R.string.ok), listener1, null, null, true);
	}

	/**
	 * 
	 * This part is responsible to show Warning for default
	 */
	public static void showWarning(Context c, String msg,
			DialogInterface.OnClickListener listener1, boolean vibrate) {
		showMessage(c, c.getString(R.string.warning), msg,
				c.getString(R.string.ok), listener1, null, null, vibrate);
	}

	/** This part is responsible to vibrate for the given milliseconds */

	public static void vibrate(Context c, int vibrationTimeMilis) {
		// The value is in milliseconds, and the default is 200.
		Vibrator vibrator = (Vibrator) c
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(vibrationTimeMilis);
	}

	/**
	 * This part is responsible to slide to back
	 */

	public static void slideToBack(Activity activity) {
		// This must be called right after startActivity or finish, or it has no effect on that
		// transition.
		activity.overridePendingTransition(R.anim.slide_on_from_left,
				R.anim.slide_away_to_right);
	}

	/**
	 * This part is responsible to slide to open
	 */

	public static void slideToOpen(Activity activity) {
		activity.overridePendingTransition(R.anim.slide_on_from_right,
				R.anim.slide_away_to_left);
	}
}
