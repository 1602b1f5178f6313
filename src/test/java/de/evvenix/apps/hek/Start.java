/*
 * Resolves the app's launcher activities through Robolectric's package manager, builds each with
 * its launch intent and keeps following started activities while the current one finishes, idling
 * the main looper after every setup. show lays the window out at a fixed 1080x1920, prints texts
 * by walking the view tree depth first and draws the decor view into a bitmap that is saved as a
 * PNG.
 */
package de.evvenix.apps.hek;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start under Robolectric (README: mvn -Pstart test), not a test: starts each launcher
 * activity of the manifest as a phone's launcher does, follows it to the screen it opens, prints
 * that screen's title and visible texts and writes a PNG screenshot of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// setPackage keeps the query to this app's own MAIN and LAUNCHER activities.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0);
		for (ResolveInfo entry : entries) {
			Intent intent = new Intent(launcher).setClassName(entry.activityInfo.packageName,
					entry.activityInfo.name);
			// setup() runs create, start, postCreate, resume and visible, leaving the activity in
			// the state a user would see.
			Activity activity = Robolectric.buildActivity(
					Class.forName(entry.activityInfo.name).asSubclass(Activity.class), intent)
					.setup().get();
			// Runs the tasks already due on the main thread before the next started activity is
			// looked up.
			shadowOf(Looper.getMainLooper()).idle();
			// a start screen that hands on and finishes shows the screen it opened
			Intent next = shadowOf(activity).getNextStartedActivity();
			// The loop ends at the first screen that stays open or starts nothing; each next
			// intent is used as it was started, so extras such as IsFromSplash reach that screen.
			while (activity.isFinishing() && next != null) {
				activity = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
						next).setup().get();
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(activity).getNextStartedActivity();
			}
			show(entry.activityInfo.name, activity);
		}
	}

	private void show(String launcherName, Activity activity) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// A window that was never attached to a real display has no size, so it is measured and
		// laid out by hand before texts are read and it is drawn.
		decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 1080, 1920);
		View title = activity.findViewById(R.id.tvTitle);
		System.out.println("== " + launcherName + " -> " + activity.getClass().getSimpleName());
		// Screens with a tvTitle text view print that text, all others the activity title.
		System.out.println("Title: " + (title instanceof TextView
				? ((TextView) title).getText() : activity.getTitle()));
		printTexts(decor);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
		// mkdirs creates target/ when it is missing; try-with-resources closes the stream even if
		// compress throws.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getPath());
	}

	private void printTexts(View view) {
		// Views that are invisible or gone are skipped together with all their children, so only
		// shown text is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
