/*
 * Base list screen that installs a custom action bar and builds a slide-in navigation menu for its
 * subclasses. onCreate swaps in the custom action bar view. A subclass then sets its layout and
 * calls setupViewAndData, which finds the menu list, drawer icon and title view and fills the menu
 * with eight entries. Tapping the drawer icon toggles the menu through two animations whose
 * callbacks switch the list's visibility. Tapping an entry closes the menu and opens the matching
 * screen, either directly or through Utility.createDialog.
 */
package de.evvenix.apps.hek.activities;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Utility;
import de.evvenix.apps.hek.viewadapter.MenuAdapter;
import de.evvenix.apps.hek.viewmodel.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class BaseListActivity extends ListActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener,
		Animation.AnimationListener {
	ListView lvMenu;
	ImageView ivDrawer;
	/**
	 * Records the state the menu was last toggled to, not whether an animation is still running;
	 * showHideMenu flips it as soon as it starts an animation.
	 */
	boolean isMenuOpen = false;

	MenuAdapter menuAdapter;
	View navigationMenu;
	TextView tvTitle;
	private Animation animIn, animOut;
	public Context mContext;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		// requestFeature must run before any content view is set, so subclasses may call
		// setContentView only after super.onCreate returns.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		ActionBar mActionBar = getActionBar();
		mActionBar.setCustomView(R.layout.custom_actionbar);
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

	}

	/**
	 * Must run after the subclass has set a layout holding lvMenu, ivDrawer and tvTitle, because
	 * each findViewById result is used without a null check. The order in which entries are added
	 * here fixes the positions that onItemClick switches on.
	 */
	public void setupViewAndData() {
		lvMenu = (ListView) findViewById(R.id.lvMenu);
		ivDrawer = (ImageView) findViewById(R.id.ivDrawer);
		ivDrawer.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tvTitle);

		List<MenuItem> items = new ArrayList<MenuItem>();
		items.add(new MenuItem(R.drawable.ic_action_group,
				R.string.it_vorstands));
		items.add(new MenuItem(R.drawable.ic_action_thumbsup,
				R.string.it_leistungen));
		items.add(new MenuItem(R.drawable.ic_action_add_person,
				R.string.it_werden));
		items.add(new MenuItem(R.drawable.ic_action_support,
				R.string.it_kundenzentren));
		items.add(new MenuItem(R.drawable.ic_action_email,
				R.string.it_email_service));
		items.add(new MenuItem(R.drawable.ic_action_call,
				R.string.it_ruckrufservice));
		items.add(new MenuItem(R.drawable.ic_action_pregnant_mother,
				R.string.it_baby));
		items.add(new MenuItem(R.drawable.ic_action_about, R.string.it_impress));

		menuAdapter = new MenuAdapter(mContext, items);
		lvMenu.setAdapter(menuAdapter);

		// keep the parent from intercepting touches on the menu list
		lvMenu.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the event to the ListView, so scrolling and item clicks
				// still work; the call only stops ancestors from taking over the gesture.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		lvMenu.setOnItemClickListener(this);

		animIn = AnimationUtils.loadAnimation(this, R.anim.menu_slide_in);
		animIn.setAnimationListener(this);

		animOut = AnimationUtils.loadAnimation(this, R.anim.menu_slide_out);
		// With zero duration, the first run of the slide-out ends at once, so the menu starts
		// hidden. The listener attached just below is set before that run ends, and it turns the
		// list GONE.
		animOut.setDuration(0);
		lvMenu.startAnimation(animOut);
		animOut.setAnimationListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * When the menu is open, this plays the slide-out at 300 ms, replacing the zero length used
	 * for the initial hide. Otherwise it plays the slide-in, whose start callback makes the list
	 * visible.
	 */
	private void showHideMenu() {
		if (isMenuOpen) {
			// close the menu
			animOut.setDuration(300);
			lvMenu.startAnimation(animOut);

		} else {
			// open the menu
			lvMenu.startAnimation(animIn);
		}

		isMenuOpen = !isMenuOpen;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// An entry can only be tapped while the menu is shown, so clicking the drawer icon goes
		// through onClick and showHideMenu and closes the menu before the next screen opens.
		// Positions 0 to 7 follow the order built in setupViewAndData; any other position opens
		// nothing.
		ivDrawer.performClick();
		switch (position) {
		case 0:
			Intent intent = new Intent(this, GrusswortDesVorstands.class);
			startActivity(intent);
			break;
		case 1:
			intent = new Intent(this, ListCategoryActivity.class);
			startActivity(intent);
			break;
		case 2:
			intent = new Intent(this, Member.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Entries 2, 4 and 5 pass both a browser intent for a web form and an in-app screen
			// intent to Utility.createDialog instead of starting a screen directly. Only entry 2
			// adds FLAG_ACTIVITY_NEW_TASK to its screen intent.
			Utility.createDialog(
					this,
					Utility.createBrowserIntent("https://secure.insurer.example/formulare/interessentenformular/"),
					intent);
			break;
		case 3:
			intent = new Intent(this, OfficeActivity.class);
			startActivity(intent);
			break;
		case 4:
			intent = new Intent(this, Emailservice.class);
			Utility.createDialog(this,
					Utility.createBrowserIntent("https://secure.insurer.example/Formulare/forml_email.php"),
					intent);
			break;
		case 5:
			intent = new Intent(this, Callservice.class);
			Utility.createDialog(this,
					Utility.createBrowserIntent("https://secure.insurer.example/Formulare/callback.php"),
					intent);
			break;
		case 6:
			intent = new Intent(this, BabyFunctionActivity.class);
			startActivity(intent);
			break;
		case 7:
			intent = new Intent(this, ImpressumActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == ivDrawer) {
			showHideMenu();
		}
	}

	/**
	 * Both setTitle overloads write only to the custom title view and never call super, so they
	 * work only after setupViewAndData has assigned tvTitle.
	 */
	@Override
	public void setTitle(int titleId) {
		tvTitle.setText(titleId);
	}

	public void setTitle(String strTitle) {
		tvTitle.setText(strTitle);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The list is hidden only when the slide-out ends, so it stays visible while it animates
		// away.
		if (animation == animOut) {
			lvMenu.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The list becomes visible as the slide-in starts, so the animation has something to draw.
		if (animation == animIn) {
			lvMenu.setVisibility(View.VISIBLE);
			Log.i("demo", "start");
		}
	}
}
