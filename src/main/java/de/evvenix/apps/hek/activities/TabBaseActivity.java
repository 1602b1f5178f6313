/*
 * Base class for the tab screens. It adds a custom action bar and a navigation menu that slides in
 * and out. onCreate requests the action-bar feature and installs the custom bar. Subclasses must
 * then call setContentView and then setupViewAndData, which wires the drawer icon, the title view,
 * the menu list and its two animations. Tapping the drawer icon toggles the menu through
 * showHideMenu. The animation callbacks switch the list between VISIBLE and GONE. Picking a menu
 * item closes the menu and opens the matching screen. setTitle writes into tvTitle, so it works
 * only after setupViewAndData.
 */
package de.evvenix.apps.hek.activities;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.TabActivity;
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

@SuppressLint("NewApi")
public class TabBaseActivity extends TabActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Animation.AnimationListener {
	ListView lvMenu;
	public Context mContext;
	ImageView ivDrawer;
	MenuAdapter menuAdapter;
	TextView tvTitle;
	View navigationMenu;
	boolean isMenuOpen = false;
	private Animation animIn;
	private Animation animOut;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Android only accepts window features before any content is added, so this must run
		// before the subclass calls setContentView.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		ActionBar mActionBar = getActionBar();
		mActionBar.setCustomView(R.layout.custom_actionbar);
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	}

	public void setupViewAndData(){
		lvMenu=(ListView) findViewById(R.id.lvMenu);
		
		ivDrawer=(ImageView) findViewById(R.id.ivDrawer);
		
		ivDrawer.setOnClickListener(this);
		
		tvTitle=(TextView) findViewById(R.id.tvTitle);
		
		// The order of this list sets the positions handled in onItemClick. Reordering it means
		// reordering the switch cases too.
		List<MenuItem> items=new ArrayList<MenuItem>();
		items.add(new MenuItem(R.drawable.ic_action_group,R.string.it_vorstands));
		items.add(new MenuItem(R.drawable.ic_action_thumbsup,R.string.it_leistungen));
		items.add(new MenuItem(R.drawable.ic_action_add_person,R.string.it_werden));
		items.add(new MenuItem(R.drawable.ic_action_support,R.string.it_kundenzentren));
		items.add(new MenuItem(R.drawable.ic_action_email,R.string.it_email_service));
		items.add(new MenuItem(R.drawable.ic_action_call,R.string.it_ruckrufservice));
		items.add(new MenuItem(R.drawable.ic_action_pregnant_mother,R.string.it_baby));
		items.add(new MenuItem(R.drawable.ic_action_about,R.string.it_impress));
		
		
		menuAdapter=new MenuAdapter(mContext, items);
		lvMenu.setAdapter(menuAdapter);
		lvMenu.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Keep the parent from intercepting touch events.
                v.getParent().requestDisallowInterceptTouchEvent(true);

                // Returning false lets the ListView still handle the touch for scrolling and item
                // clicks.
                return false;

            }});
		lvMenu.setOnItemClickListener(this);
		
		animIn = AnimationUtils.loadAnimation(this, R.anim.menu_slide_in);
		animIn.setAnimationListener(this);
		
		animOut = AnimationUtils.loadAnimation(this, R.anim.menu_slide_out);
		// A zero-duration slide-out starts the menu closed, matching isMenuOpen false. Its end
		// callback sets the list to GONE.
		animOut.setDuration(0);
		lvMenu.startAnimation(animOut);
		animOut.setAnimationListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void showHideMenu(){
		if(isMenuOpen){
			// The duration goes back to 300 ms because setup set it to 0.
			animOut.setDuration(300);
			lvMenu.startAnimation(animOut);
		}else{
			lvMenu.startAnimation(animIn);
		}
		// The flag flips as soon as an animation starts, not when it ends, so quick repeated taps
		// simply alternate between in and out.
		isMenuOpen = !isMenuOpen;
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The menu is open whenever an item can be clicked. This click goes through onClick to
		// showHideMenu and slides the menu out before navigating.
		ivDrawer.performClick();
		 switch (position) {
		case 0:
			Intent intent=new Intent(this,GrusswortDesVorstands.class);
			startActivity(intent);
			break;
		case 1:
			intent=new Intent(this,KnowledgeListActivity.class);
			intent.putExtra("group_name", "Leistungen");
			intent.putExtra("group_type", 1);
			intent.putExtra("no_search", true);
			intent.putExtra("no_alphabet", true);
			intent.putExtra("no_detail_view", true);
			startActivity(intent);
			break;
		case 2:
			intent=new Intent(this,Member.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Positions 2, 4 and 5 pass both a browser intent for a web form and an in-app
			// activity intent to Utility.createDialog, instead of starting an activity directly.
			Utility.createDialog(this, Utility.createBrowserIntent("https://secure.insurer.example/formulare/interessentenformular/"), intent);
			break;		
		case 3:
			intent = new Intent(this,OfficeActivity.class);
			startActivity(intent);
			break;
		case 4:
			intent=new Intent(this,Emailservice.class);
			Utility.createDialog(this, Utility.createBrowserIntent("https://secure.insurer.example/Formulare/forml_email.php"),intent);
			break;
		case 5:
			intent=new Intent(this,Callservice.class);
			Utility.createDialog(this, Utility.createBrowserIntent("https://secure.insurer.example/Formulare/callback.php"),intent);		
			break;
		case 6:
			intent=new Intent(this,BabyFunctionActivity.class);
			startActivity(intent);
			break;
		case 7:
			intent = new Intent(this,ImpressumActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if(v==ivDrawer){
			showHideMenu();
		}
	}

	@Override
	public void setTitle(int titleId) {
		// tvTitle is null until setupViewAndData runs. Subclasses call setTitle from onResume,
		// which comes after onCreate.
		tvTitle.setText(titleId);
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		// The list is made visible at the start of the slide-in so the animation can be seen. It
		// is set to GONE only after the slide-out ends, so the hidden list takes no space.
		if(animation==animIn){
			lvMenu.setVisibility(View.VISIBLE);
			Log.i("demo", "start");
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if(animation==animOut){
			lvMenu.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

}
