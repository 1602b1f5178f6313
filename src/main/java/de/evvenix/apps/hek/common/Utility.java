/*
 * Static helpers for day and week arithmetic on timestamps, null-safe string and list checks,
 * browser intents and a choice dialog, and input validation. The Calendar and Date overloads of
 * getDaysBetween reduce their arguments to milliseconds and share the long version. Each validator
 * that fails focuses the EditText, calls showInputMethod and shows a toast.
 */
package de.evvenix.apps.hek.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import de.evvenix.apps.hek.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class Utility {
	
	/**
	 * @param calFirst是根据日程安排开始时间的日期
	 * @param calSecond是根据日程安排结束时间的日期
	 * @return时间间隔作为日程安排续集
	 */
	
	public static double getDaysBetween(Calendar calFirst, Calendar calSecond) {
		return getDaysBetween(calSecond.getTimeInMillis(),
				calFirst.getTimeInMillis());

	}

	public static double getDaysBetween(Date first, Date second) {
		return getDaysBetween(first.getTime(), second.getTime());
	}

	/**
	 * @param first是开始时间的毫秒数
	 * @param second是结束时间的毫秒数
	 * @return时间间隔天数
	 */
	public static double getDaysBetween(long first, long second) {
		// A day is 86,400,000 ms and the result is rounded to two decimals: 36 hours gives 1.5,
		// and one hour gives 0.0417, times 100 rounds to 4, so 0.04. Argument order does not
		// matter.
		double daysElapsed = (Math.abs(first - second)) / 24.0 / 3600.0 / 1000.0;
		return ((float) Math.round(daysElapsed * 100)) / 100;
	}

	/**
	 * Same rounding, but the sign is kept: a first value 36 hours before the second gives -1.5.
	 */
	public static double getDaysBetweenWithNegative(long first, long second) {
		double daysElapsed = (first - second) / 24.0 / 3600.0 / 1000.0;
		return ((float) Math.round(daysElapsed * 100)) / 100;
	}
	/**
	 * @param toDate是结束时间的日期
	 * @return从现在到toDate的时间间隔周数
	 */
	public static int getWeeks(Calendar toDate) {
		int ret = 0;
		try {
			long difference = 0;
			Calendar c = Calendar.getInstance();
			difference = toDate.getTimeInMillis() - c.getTimeInMillis();
			// 604,800,000 ms is one week, and integer division truncates toward zero, so 13 days
			// ahead gives 1 and 13 days back gives -1. Any exception leaves ret at 0.
			ret = (int) (difference / 604800000);
		} catch (Exception ex) {		
		}
		return ret;
	}

	
	public static final boolean isNullOrEmpty(String target) {
		if (target == null) {
			return true;
		} else {
			// Whitespace-only text counts as empty, so a single space returns true.
			return target.trim().equalsIgnoreCase("");
		}
	}

	public static final boolean contains(String target, String key) {
		if (!isNullOrEmpty(target) && !isNullOrEmpty(key)) {
			// Case-insensitive substring test; a null or blank target or key gives false.
			return target.toUpperCase().contains(key.toUpperCase());
		} else {
			return false;
		}
	}

	public static final String trim(String str) {
		return (str == null? "":str.trim());
	}

	public static boolean isNullOrEmpty(List<?> l) {
		return (l == null || l.size() == 0);
	}

	public static boolean isValidLocation(Location loc) {
		return loc != null && (Math.abs(loc.getLatitude()) <= 90)
				&& (Math.abs(loc.getLongitude()) <= 180);
	}

	/**
	 * intent1 starts for the Ja button and intent2 for Nein; the dialog cannot be cancelled with
	 * back or an outside tap, so the user must pick one.
	 */
	public static void createDialog(final Context context, final Intent intent1,final Intent intent2) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setTitle("Was möchten Sie tun?");
		alert.setMessage("Möchten Sie Ihre Nachricht im verschlüsselten SSL-Format verschicken?");

		alert.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				context.startActivity(intent1);

				dialog.dismiss();
			}
		});

		alert.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				context.startActivity(intent2);

				dialog.dismiss();
			}
		});

		alert.setCancelable(false);
		alert.create().show();

	}
	public static Intent createBrowserIntent(String url) {

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return i;
	}
	public static boolean isValidEmail(Context mContext, EditText et) {
		boolean isValid = false;
		String strEmail = et.getText().toString();

		// An empty field fails the pattern too; on failure the field gets focus, the keyboard and
		// a toast, and false is returned.
		if (!android.util.Patterns.EMAIL_ADDRESS.matcher(strEmail).matches()) {
			et.requestFocus();

			showInputMethod(mContext, et);
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.required_valid_email),
					Toast.LENGTH_SHORT).show();
		} else {
			isValid = true;
		}

		return isValid;

	}

	public static boolean isValidEmptyField(Context mContext, EditText[] etArray) {
		boolean isValid = false;

		for (EditText et : etArray) {

			// Fields are checked in array order and the first empty one ends the method, so only
			// it gets focus and the toast. TextUtils.isEmpty does not trim, so a field holding
			// only spaces passes, and an empty array returns true.
			if (TextUtils.isEmpty(et.getText().toString())) {

				et.requestFocus();

				showInputMethod(mContext, et);
				Toast.makeText(mContext,
						mContext.getResources().getString(R.string.required_data),
						Toast.LENGTH_SHORT).show();

				return isValid;
			}

		}
		isValid = true;
		return isValid;

	}
	public static void showInputMethod(Context mContext, EditText et) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);

	}

	public static void hideInputMethod(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focused = activity.getCurrentFocus();
		// nothing to hide when no view has the focus
		if (focused != null) {
			imm.hideSoftInputFromWindow(focused.getWindowToken(),
					0);
		}
	}

}
