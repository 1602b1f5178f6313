/*
 * Callback request form: three spinners choose week, weekday and hour, four text fields take
 * contact details, and a send button passes a composed message to an email app. Each spinner
 * listener copies the text of the selected item into a field. The button listener checks the text
 * fields with Utility.isValidEmptyField and copies their contents. sendEmail then builds the body
 * from all seven values through messageToSend. showService sets the layout before setupViewAndData
 * is called.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Utility;

public class Callservice extends BaseActivity {
	Button btnSend;
	/**
	 * The spinner listeners and the send button write these fields, and messageToSend reads them;
	 * the three spinner strings hold item text, not SpinnerItems values.
	 */
	String name, vorname, telefon, plzort, sWeek, sDay, sTime, message;
	EditText efone, ename, evorname, eplzort;
	Spinner sWeekChoice, sDayChoice, sTimeChoice;
	boolean datesArecorrect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// showService sets the content view, so it runs before setupViewAndData.
		showService();
		setupViewAndData();

	}

	public void showService() {
		setContentView(R.layout.callservice);
		sWeekChoice = (Spinner) findViewById(R.id.spnWeek);
		sDayChoice = (Spinner) findViewById(R.id.spnDay);
		sTimeChoice = (Spinner) findViewById(R.id.spnTime);

		// Each SpinnerItems shows its first argument through toString. The ArrayAdapter displays
		// that text and the listeners store it, so the second argument never reaches the message.
		SpinnerItems[] myWeekItems = new SpinnerItems[]{
				new SpinnerItems("diese Woche", "Key"),
				new SpinnerItems("nächste Woche", "Key")};
		ArrayAdapter<SpinnerItems> weekAdapter = new ArrayAdapter<SpinnerItems>(
				this, android.R.layout.simple_spinner_item, myWeekItems);
		weekAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sWeekChoice.setAdapter(weekAdapter);
		sWeekChoice
				.setOnItemSelectedListener(new MyWeekOnItemSelectedListener());

		SpinnerItems[] myDayItems = new SpinnerItems[]{
				new SpinnerItems("Montag", "Key"),
				new SpinnerItems("Dienstag", "Key"),
				new SpinnerItems("Mittwoch", "Key"),
				new SpinnerItems("Donnerstag", "Key"),
				new SpinnerItems("Freitag", "Key")};

		ArrayAdapter<SpinnerItems> dayAdapter = new ArrayAdapter<SpinnerItems>(
				this, android.R.layout.simple_spinner_item, myDayItems);
		dayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sDayChoice.setAdapter(dayAdapter);
		sDayChoice.setOnItemSelectedListener(new MyDayOnItemSelectedListener());

		SpinnerItems[] myTimeItems = new SpinnerItems[]{
				new SpinnerItems("08:00", "Key"),
				new SpinnerItems("09:00", "Key"),
				new SpinnerItems("10:00", "Key"),
				new SpinnerItems("11:00", "Key"),
				new SpinnerItems("12:00", "Key"),
				new SpinnerItems("13:00", "Key"),
				new SpinnerItems("14:00", "Key"),
				new SpinnerItems("15:00", "Key"),
				new SpinnerItems("16:00", "Key"),
				new SpinnerItems("17:00", "Key"),
				new SpinnerItems("18:00", "Key")};

		ArrayAdapter<SpinnerItems> timeAdapter = new ArrayAdapter<SpinnerItems>(
				this, android.R.layout.simple_spinner_item, myTimeItems);
		timeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sTimeChoice.setAdapter(timeAdapter);
		sTimeChoice
				.setOnItemSelectedListener(new MyTimeOnItemSelectedListener());

		efone = (EditText) findViewById(R.id.etTelefon);
		ename = (EditText) findViewById(R.id.etName);
		evorname = (EditText) findViewById(R.id.etVorName);
		eplzort = (EditText) findViewById(R.id.etPLZ);
		btnSend = (Button) findViewById(R.id.btnSend);
		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is read or sent unless the helper accepts all four fields; if it rejects
				// them, the click ends here.
				if (Utility.isValidEmptyField(Callservice.this,
						new EditText[] { efone, evorname, ename, eplzort })) {

					telefon = efone.getText().toString();
					name = ename.getText().toString();
					vorname = evorname.getText().toString();
					plzort = eplzort.getText().toString();
					sendEmail("Bitte um Rückruf");
				}
			}
		});

	}

	/**
	 * Builds the body by plain concatenation. Example: week "diese Woche", day "Montag" and time
	 * "08:00" give the opening line, a blank line, then "diese Woche Montag um 08:00Uhr", followed
	 * by a blank line and the phone, first name, name and postcode lines.
	 */
	private String messageToSend() {
		message = "Ich bitte um einen Rückruf\n\n" + sWeek + " " + sDay ;
		message += " um " + sTime +"Uhr\n\nTelefonnummer: "+telefon+"\nVorname: "+vorname;
		message += "\nName: "+name+"\nPLZ/Ort: "+plzort;
		return message;
	}

	private void sendEmail(String subject) {
		// EXTRA_EMAIL expects an array of addresses. The text/plain type and the chooser, titled
		// with the ruckrufservice string, let the user pick any app that can send the message.
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { "kontakt@insurer.example" });

		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, messageToSend());
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent,
				getString(R.string.ruckrufservice)));
	}



	/**
	 * The three listener classes differ only in the field they write. Each stores the text of the
	 * newly selected item, and onNothingSelected keeps the previous value.
	 */
	public class MyWeekOnItemSelectedListener implements
			AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			sWeek = parent.getItemAtPosition(pos).toString();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	public class MyDayOnItemSelectedListener implements
			AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			sDay = parent.getItemAtPosition(pos).toString();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	public class MyTimeOnItemSelectedListener implements
			AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			sTime = parent.getItemAtPosition(pos).toString();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, after onCreate has built the views.
		setTitle(R.string.it_ruckrufservice);
	}

	/**
	 * Pairs a display text with a value. toString returns the text, which the adapters show and
	 * the listeners record.
	 */
	class SpinnerItems {
		String spinnerText;
		String value;

		public SpinnerItems(String spinnerText, String value) {
			this.spinnerText = spinnerText;
			this.value = value;
		}

		public String getSpinnerText() {
			return spinnerText;
		}

		public String getValue() {
			return value;
		}

		public String toString() {
			return spinnerText;
		}

	}

}
