/*
 * Base for screens that share a custom action bar and a slide-in side menu. onCreate swaps in the
 * custom action bar. A subclass must then set a layout containing lvMenu, ivDrawer and tvTitle,
 * and call setupViewAndData, which fills the menu, routes menu taps to screens and hides the menu
 * at once. Taps on ivDrawer reach onClick and showHideMenu, which play the in or out animation and
 * flip isMenuOpen. The animation callbacks make the list visible when the in-animation starts and
 * remove it when the out-animation ends.
 */
package de.evvenix.apps.hek.activities;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
public class  BaseActivity extends Activity implements View.OnClickListener,Animation.AnimationListener{	
	ListView lvMenu;
	
	ImageView ivDrawer;
	TextView tvTitle;
	public Context mContext;
	View navigationMenu;
	MenuAdapter menuAdapter;
	
	private Animation animIn, animOut;
	/**
	 * Decides which animation the next drawer tap plays; it starts false because setupViewAndData
	 * hides the menu.
	 */
	boolean isMenuOpen=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext=this;
		// requestFeature must run before any content is set, otherwise Android throws, so
		// subclasses call super.onCreate before setContentView.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		ActionBar mActionBar = getActionBar();
		mActionBar.setCustomView(R.layout.custom_actionbar);
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void showHideMenu() {
		if (isMenuOpen){
			// Restores a visible slide-out, since setupViewAndData gave animOut a zero duration
			// for its first, instant hide.
			animOut.setDuration(300);
			lvMenu.startAnimation(animOut);
		}else{
			lvMenu.startAnimation(animIn);
		}
		isMenuOpen=!isMenuOpen;
	}

	@Override
	public void onClick(View v) {
		if (v==ivDrawer)
			showHideMenu();
	}
	
	@Override
	public void setTitle(int titleId) {
		// Writes to the custom action bar's tvTitle rather than the window title; tvTitle is null
		// until setupViewAndData has run.
		tvTitle.setText(titleId);
	}
	
	public void setTitle(String strTitle) {
		tvTitle.setText(strTitle);
	}
	
	public void setupViewAndData(){
		lvMenu    =(ListView) findViewById(R.id.lvMenu);

		ivDrawer=(ImageView) findViewById(R.id.ivDrawer);
		ivDrawer.setOnClickListener(this);
		tvTitle=(TextView) findViewById(R.id.tvTitle);
		
		List<MenuItem> items=new ArrayList<MenuItem>();
		items.add(new MenuItem(R.drawable.ic_action_group, R.string.it_vorstands));
		items.add(new MenuItem(R.drawable.ic_action_thumbsup, R.string.it_leistungen));
		items.add(new MenuItem(R.drawable.ic_action_add_person, R.string.it_werden));
		items.add(new MenuItem(R.drawable.ic_action_support, R.string.it_kundenzentren));
		items.add(new MenuItem(R.drawable.ic_action_email, R.string.it_email_service));
		items.add(new MenuItem(R.drawable.ic_action_call, R.string.it_ruckrufservice));
		items.add(new MenuItem(R.drawable.ic_action_pregnant_mother, R.string.it_baby));
		items.add(new MenuItem(R.drawable.ic_action_about, R.string.it_impress));
		menuAdapter=new MenuAdapter(mContext, items);
		lvMenu.setAdapter(menuAdapter);
		lvMenu.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Keeps parent views from taking over the gesture so the list can scroll;
				// returning false leaves the touch for the list to handle.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Closes the menu through the same path as a drawer tap; subclass onClick
				// overrides pass ivDrawer clicks up to this class.
				ivDrawer.performClick();
				Intent intent;
				// Positions follow the order of items built above, so adding or reordering menu
				// entries needs the same change here.
				switch(position){
				case 0:
					intent=new Intent(BaseActivity.this, GrusswortDesVorstands.class);
					startActivity(intent);
					break;
				case 1:
					intent=new Intent(BaseActivity.this, ListCategoryActivity.class);
					startActivity(intent);
					break;
				case 2:
					intent=new Intent(BaseActivity.this,Member.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Utility.createDialog(BaseActivity.this, Utility.createBrowserIntent("https://secure.healthfund.example/formulare/interessentenformular/"),intent);
					break;
				case 3:
					intent=new Intent(BaseActivity.this, OfficeActivity.class);
					startActivity(intent);
					break;
				case 4:
					intent =new Intent(BaseActivity.this, Emailservice.class);
					Utility.createDialog(BaseActivity.this, Utility.createBrowserIntent("https://secure.healthfund.example/Formulare/forml_email.php"),intent);
					break;
				case 5:
					intent =new Intent(BaseActivity.this, Callservice.class);
					Utility.createDialog(BaseActivity.this, Utility.createBrowserIntent("https://secure.healthfund.example/Formulare/callback.php"),intent);
					break;
				case 6:
					intent =new Intent(BaseActivity.this, BabyFunctionActivity.class);
					startActivity(intent);
					break;
				case 7:
					intent=new Intent(BaseActivity.this, ImpressumActivity.class);
					startActivity(intent);
					break;
				}
			}
		});

		animIn = AnimationUtils.loadAnimation(this, R.anim.menu_slide_in);
		animIn.setAnimationListener(this);
		animOut = AnimationUtils.loadAnimation(this, R.anim.menu_slide_out);
		animOut.setDuration(0);
		// This zero-length slide-out run ends in onAnimationEnd, which sets the list GONE so the
		// menu starts closed.
		lvMenu.startAnimation(animOut);
		animOut.setAnimationListener(this);		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation==animOut)
			lvMenu.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (animation==animIn)
			lvMenu.setVisibility(View.VISIBLE);
	}
}
