/*
 * Shows a menu screen of buttons that open the fund's information screens, plus the side menu
 * inherited from BaseActivity. onCreate inflates the layout, makes this activity the click
 * listener of each button, then calls setupViewAndData to bind the drawer icon, the title view and
 * the side menu. Every click lands in onClick, which passes drawer-icon clicks up to BaseActivity
 * and maps each button id to a target screen. Three of the targets are not started directly but
 * handed to Utility.createDialog together with a browser intent.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Utility;

public class AboutHEKActivity extends BaseActivity implements View.OnClickListener {
	private Button btnLeistungen;
	private Button btnVorstands;
	private Button btnWerden;
	private Button btnEmailService;
	private Button btnRuckrufService;
	private Button btnKundenzentren;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_hek);
		
		// initGUI and setupViewAndData both look up views in the layout set just above, so they
		// must run after setContentView.
		initGUI();
		setupViewAndData();
	}

	private void initGUI() {
		btnLeistungen    =(Button)  findViewById(R.id.btnLeistungen);
		btnVorstands     =(Button)  findViewById(R.id.btnVorstands);
		btnWerden        =(Button)  findViewById(R.id.btnWerden);
		btnEmailService  =(Button)  findViewById(R.id.btnEmailService);
		btnRuckrufService=(Button)  findViewById(R.id.btnRuckrufService);
		btnKundenzentren = (Button) findViewById(R.id.btnKundenzentren);
		
		btnLeistungen.setOnClickListener(this);
		btnVorstands.setOnClickListener(this);
		btnWerden.setOnClickListener(this);
		btnEmailService.setOnClickListener(this);
		btnRuckrufService.setOnClickListener(this);
		btnKundenzentren.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// ivDrawer is assigned in setupViewAndData; this override replaces BaseActivity's onClick,
		// so drawer clicks must be passed up by reference here for the menu to toggle.
		if (v==ivDrawer){
			super.onClick(v);
		} else{
			Intent intent;
			switch(v.getId()){
			case R.id.btnVorstands:
				intent=new Intent(this, GrusswortDesVorstands.class);
				startActivity(intent);
				break;
			case R.id.btnWerden:
				intent=new Intent(this,Member.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Neither intent is started here; both the screen intent and the browser intent go
				// to Utility.createDialog.
				Utility.createDialog(this, Utility.createBrowserIntent("https://secure.healthfund.example/formulare/interessentenformular/"),intent);
				break;
			case R.id.btnRuckrufService:
				intent =new Intent(this, Callservice.class);
				Utility.createDialog(this, Utility.createBrowserIntent("https://secure.healthfund.example/Formulare/callback.php"),intent);
				break;
			case R.id.btnLeistungen:
				intent =new Intent(this, ListCategoryActivity.class);
				startActivity(intent);
				break;
			case R.id.btnEmailService:
				intent =new Intent(this, Emailservice.class);
				Utility.createDialog(this, Utility.createBrowserIntent("https://secure.healthfund.example/Formulare/forml_email.php"),intent);
				break;
			case R.id.btnKundenzentren:
				intent =new Intent(this, OfficeActivity.class);
				startActivity(intent);
				break;
			case R.id.btnBaby: 
				intent =new Intent(this, BabyFunctionActivity.class);
				startActivity(intent);
				break;
		}
	} 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// BaseActivity overrides setTitle to write into tvTitle, which exists only after
		// setupViewAndData has run in onCreate.
		setTitle(R.string.about);
	}
}
