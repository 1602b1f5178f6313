/*
 * Shows the baby-related menu: five buttons that each open one screen, plus the inherited side
 * menu. onCreate inflates the layout and runs setupViewAndData before initGUI, so the drawer icon
 * and title view exist before any click can arrive. onClick identifies the pressed view by
 * reference, picks the target activity, adds extras where the target reads them and starts it.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import de.evvenix.apps.hek.R;

public class BabyFunctionActivity extends BaseActivity implements View.OnClickListener {

	private Button btnGutZuWissen;
	private Button btnVorsorge;
	private Button btnEinstellungen;
	private Button btnMeineTermine;
	private Button btnKofferCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		setupViewAndData();
		initGUI();
	}

	private void initGUI() {
		btnGutZuWissen = (Button) findViewById(R.id.btnGutZuWissen);
		btnVorsorge = (Button) findViewById(R.id.btnVorsorge);
		btnEinstellungen = (Button) findViewById(R.id.btnEinstellungen);
		btnMeineTermine = (Button) findViewById(R.id.btnMeineTermine);
		btnKofferCheck = (Button) findViewById(R.id.btnKofferCheck);

		btnGutZuWissen.setOnClickListener(this);
		btnVorsorge.setOnClickListener(this);
		btnEinstellungen.setOnClickListener(this);
		btnMeineTermine.setOnClickListener(this);
		btnKofferCheck.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// This override replaces BaseActivity's onClick, so drawer-icon clicks are passed up to
		// slide the menu in or out.
		if (v == ivDrawer)
			super.onClick(v);
		else {
			Intent intent = null;
			if (v == btnGutZuWissen) {
				intent = new Intent(this, KnowledgeGroupActivity.class);
				intent.putExtra("title", getResources().getString(R.string.app_name));
			} else if (v == btnVorsorge) {
				// The list screen receives its group name, group type 0 and title as extras, plus
				// true under the no_alphabet and no_banner keys.
				intent = new Intent(this, KnowledgeListActivity.class);
				intent.putExtra("group_name", "Vorsorge");
				intent.putExtra("group_type", 0);
				intent.putExtra("no_alphabet", true);
				intent.putExtra("no_banner", true);
				intent.putExtra("title", getResources().getString(R.string.vorsorge));
			} else if (v == btnEinstellungen)
				intent = new Intent(this, DueDaySettingActivity.class);
			else if (v == btnMeineTermine)
				intent = new Intent(this, ReminderListActivity.class);
			else if (v == btnKofferCheck)
				intent = new Intent(this, SuitcasePackingActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setTitle(R.string.it_baby);
	}
}
