/*
 * Serves as a hub screen whose buttons each open another part of the app, a web portal, a phone
 * call, or a choice between an online form and an in-app form. Most buttons start their target
 * activity directly, some with extras that configure it. The e-mail, call-back and membership
 * buttons instead pass both a browser intent and an in-app intent to Utility.createDialog. A
 * DBHelper is opened in onCreate and closed in onStop.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Utility;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.database.KnowledgeSQL;

public class Info extends BaseActivity {

	private DBHelper dbHelper;
	private KnowledgeSQL knowledgeSQL;
	public View layout;
	ListView lv;

	@Override
	protected void onStop() {
		// Closes the database helper opened in onCreate whenever the screen stops.
		dbHelper.close();
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		lv = (ListView) findViewById(R.id.lvMenu);

		setupViewAndData();
		dbHelper = new DBHelper(this);
		knowledgeSQL = new KnowledgeSQL(dbHelper);

		Button btnGruss = (Button) findViewById(R.id.btngruss);
		btnGruss.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// Opened without the isFromSplash extra, so the welcome screen's button just
				// finishes back to this screen.
				Intent intent = new Intent(Info.this, GrusswortDesVorstands.class);
				Info.this.startActivityForResult(intent, 0);
			}

		});

		Button btnVip = (Button) findViewById(R.id.btnVip);
		btnVip.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(Info.this, VipBabyActivity.class);
				Info.this.startActivity(intent);
			}
		});

		Button btnOffice = (Button) findViewById(R.id.btnOffice);
		btnOffice.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(Info.this, OfficeActivity.class);
				Info.this.startActivityForResult(intent, 0);
			}
		});

		Button btnOffer = (Button) findViewById(R.id.btnOffer);
		btnOffer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(Info.this, KnowledgeListActivity.class);
				// These extras configure the shared list screen: group type 1 under the name
				// Leistungen, with search, alphabet index and detail view all switched off.
				intent.putExtra("group_name", "Leistungen");
				intent.putExtra("group_type", 1);
				intent.putExtra("no_search", true);
				intent.putExtra("no_alphabet", true);
				intent.putExtra("no_detail_view", true);
				Info.this.startActivity(intent);

			}
		});

		Button btnHek24 = (Button) findViewById(R.id.btnHEK24);
		btnHek24.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(Info.this, WebViewActivity.class);
				// The portal address is passed under the key hek_url for WebViewActivity to load
				// inside the app.
				intent.putExtra("hek_url", "https://portal.insurer.example/");
				Info.this.startActivity(intent);
			}
		});

		Button btnEmailService = (Button) findViewById(R.id.btnEmailService);
		btnEmailService.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				final Intent intent = new Intent(Info.this, Emailservice.class); 
					// The intent is not started here; it goes to Utility.createDialog together
					// with the result of Utility.createBrowserIntent for the form address.
					Utility.createDialog(Info.this, Utility.createBrowserIntent("https://secure.insurer.example/Formulare/forml_email.php"), intent);
			}
		});

		Button btnCallBackService = (Button) findViewById(R.id.btnCallBackService);
		btnCallBackService.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				final Intent intent = new Intent(Info.this, Callservice.class); 
					// Same handoff as the e-mail button, pairing the call-back form in the browser
					// with Callservice.
					Utility.createDialog(Info.this, Utility.createBrowserIntent("https://secure.insurer.example/Formulare/callback.php"), intent);
			}
		});

		Button btnVorsorge = (Button) findViewById(R.id.btnVorsorge);
		btnVorsorge.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(Info.this, Vorsorge.class);
				Info.this.startActivity(intent);

			}
		});

		Button btnBabyCare = (Button) findViewById(R.id.btnBabycare);
		btnBabyCare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(Info.this, BabyProgrammActivity.class);
				Info.this.startActivity(intent);
			}
		});

		Button btnMember = (Button) findViewById(R.id.btnBecomeMember);
		btnMember.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				final Intent intent = new Intent(Info.this, Member.class);
					// FLAG_ACTIVITY_NEW_TASK is added only to this in-app intent, so Member is
					// launched as a new task whenever this intent is started.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Utility.createDialog(Info.this,
							Utility.createBrowserIntent("https://secure.insurer.example/formulare/interessentenformular/"), intent);
			}
		});

		ImageButton btnCall1 = (ImageButton) findViewById(R.id.btnCall1);
		btnCall1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				call("08000000000");
			}
		});

		ImageButton btnCall2 = (ImageButton) findViewById(R.id.btnCall2);
		btnCall2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				call("040000000000");
			}
		});

		Button btnImpressum = (Button) findViewById(R.id.btnImpressum);
		btnImpressum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Info.this, ImpressumActivity.class);
				Info.this.startActivity(intent);
			}
		});
	}

	/**
	 * ACTION_CALL places the call straight away rather than opening the dialer, which needs the
	 * CALL_PHONE permission. The number is sent as a tel: URI with request code 0.
	 */
	private void call(String number) {
		Intent callintent = new Intent(Intent.ACTION_CALL);
		callintent.setData(Uri.parse("tel:" + number));
		startActivityForResult(callintent, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setTitle(R.string.title_info);
	}
}
