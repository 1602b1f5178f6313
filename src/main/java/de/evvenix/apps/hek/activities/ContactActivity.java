/*
 * Detail screen for one office, loaded from the database by the id in the oID extra. onCreate sets
 * the layout, runs setupViewAndData and creates the DBHelper. initUI then fills the text views and
 * wires the call and map buttons. The loaded Office is kept in a field so the map button can pass
 * it on later, and the helper is closed whenever the screen stops.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.database.DBHelper;
import de.evvenix.apps.hek.database.OfficeSQL;
import de.evvenix.apps.hek.model.Office;

public class ContactActivity extends BaseActivity {

	private OfficeSQL officeSQL;
	private DBHelper dbHelper;

	/**
	 * Set only when initUI loads an entry; showMap does nothing while it is null.
	 */
	private Office office;

	@Override
	protected void onStop() {
		// dbHelper is null only if the screen stops before onCreate reaches initDB.
		if (dbHelper != null) {
			dbHelper.close();
		}

		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);

		setupViewAndData();

		// initDB must run first, because initUI hands dbHelper to OfficeSQL.
		initDB();
		initUI();
	}

	private void initDB() {
		dbHelper = new DBHelper(this);
	}

	private void initUI() {
		officeSQL = new OfficeSQL(dbHelper);

		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			try {
				// getLong returns 0 when the key is missing, and the lookup then runs with id 0.
				long entryID = extra.getLong("oID");

				office = officeSQL.getByID(entryID);

				TextView txtName = (TextView) findViewById(R.id.txtName);
				txtName.setText(office.getName());

				TextView txtStreet = (TextView) findViewById(R.id.txtStreet);
				txtStreet.setText(office.getStreet());

				TextView txtPostCode = (TextView) findViewById(R.id.txtPostCode);
				txtPostCode.setText(office.getPostCode());

				TextView txtCity = (TextView) findViewById(R.id.txtCity);
				txtCity.setText(office.getCity());

				TextView txtFax = (TextView) findViewById(R.id.txtFax);
				txtFax.setText(office.getTelephone());
				TextView labelFax = (TextView) findViewById(R.id.labelFax);
				// The fax label and value stay visible only when the name is exactly "Hamburg". A
				// null name throws here, and the catch below then skips the button setup.
				if (!office.getName().equals("Hamburg")) {
					txtFax.setVisibility(View.GONE);
					labelFax.setVisibility(View.GONE);
				}

				Button btnCall = (Button) findViewById(R.id.btn_call);
				btnCall.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Dials the same fixed number for every office through ACTION_CALL, which
						// requires the CALL_PHONE permission.
						call("08001234567");
					}
				});

				Button btnMap = (Button) findViewById(R.id.btn_show_map);
				btnMap.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showMap();
					}
				});

			} catch (Exception e) {
				// Any failure in the lookup or view setup is only printed, and whatever was set
				// before the failure stays on screen.
				e.printStackTrace();
			}

		}
	}

	private void call(String number) {
		Intent callintent = new Intent(Intent.ACTION_CALL);
		callintent.setData(Uri.parse("tel:" + number));
		startActivityForResult(callintent, 0);
	}

	private void showMap() {
		if (office != null) {
			try {
				double lat = office.getLatitude();
				double lng = office.getLongitude();

				Intent intent = new Intent(this, OfficeMap.class);
				// The whole Office object is put in as an extra, so it must be Serializable or
				// Parcelable; its coordinates are also passed separately as doubles.
				intent.putExtra("office", office);
				intent.putExtra("latitude", lat);
				intent.putExtra("longitude", lng);

				startActivityForResult(intent, RESULT_OK);
			} catch (Exception e) {
				e.printStackTrace();

			}
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the title is set again after returning from the map or a call.
		setTitle(R.string.it_kundenzentren);
	}
}
