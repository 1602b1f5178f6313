/*
 * Collects a contact form (salutation, name, contact data, postcode, birthday, insurance number,
 * subject, message), validates it and hands it to a mail app as a plain-text message. onCreate
 * inflates the form and wires its listeners through serviceView, then creates the calendar and
 * date format that the birthday picker uses. A send click validates the required fields and copies
 * every field into the string members with getData. Only then does it build the body in
 * emailMessage and start a share chooser. The birthday field is filled through a date picker that
 * opens whenever the field gains focus.
 */
package de.evvenix.apps.hek.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Emailservice extends BaseActivity {
	EditText eVorname, eName, eEmail, eTelefon, ePostleitzahl, eGeburtsdatum,
			eVersichertennummer, eBetreff;
	EditText eNachricht;

	Button btnSend;
	RadioButton rHerr, rFrau;
	boolean datesAreCorrect;
	/**
	 * Only Geschlecht has an initial value. The other strings stay null until getData runs, and
	 * the send handler always runs it before emailMessage reads them.
	 */
	String Vorname, Name, Email, Telefon, Postleitzahl, Geburtsdatum,
			Versichertennummer, Betreff, Nachricht, Geschlecht = "";
	String Message;

	private SimpleDateFormat simpleDateFormat;
	/**
	 * Month first, then day, then a two-digit year: picking 5 March 1990 shows "03/05/90" in the
	 * birthday field.
	 */
	private static final String DATE_FORMAT = "MM/dd/yy";
	private Calendar calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		serviceView();

		setupViewAndData();

		// Both are created after the listeners are wired, and they are read only inside the focus
		// and date callbacks.
		calendar = Calendar.getInstance();
		simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
	}

	private void serviceView() {
		setContentView(R.layout.emailservice);
		eVorname = (EditText) findViewById(R.id.etFirstName);
		eName = (EditText) findViewById(R.id.et_name);
		eEmail = (EditText) findViewById(R.id.etEmail);
		eTelefon = (EditText) findViewById(R.id.etTelephone);
		ePostleitzahl = (EditText) findViewById(R.id.etPostcode);
		eGeburtsdatum = (EditText) findViewById(R.id.etBirthday);
		eVersichertennummer = (EditText) findViewById(R.id.etInsuranceNumber);
		eBetreff = (EditText) findViewById(R.id.etSubject);
		eNachricht = (EditText) findViewById(R.id.etMessage);
		btnSend = (Button) findViewById(R.id.btnSend);

		rHerr = (RadioButton) findViewById(R.id.rbMan);
		// The two buttons are toggled by hand so exactly one stays checked; Geschlecht is only set
		// by these clicks and stays empty until one is made.
		rHerr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rHerr.setChecked(true);
				rFrau.setChecked(false);
				Geschlecht = "Herr";
			}
		});
		rFrau = (RadioButton) findViewById(R.id.rbWoman);
		rFrau.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rHerr.setChecked(false);
				rFrau.setChecked(true);
				Geschlecht = "Frau";
			}
		});
		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// First name, name, phone, postcode and message must be non-empty, and the e-mail
				// must pass the address check; birthday, insurance number and subject are
				// optional. Because of &&, the e-mail check runs only after the empty-field check
				// passes.
				if (Utility
						.isValidEmptyField(
								Emailservice.this,
								new EditText[] { eVorname, eName, eTelefon,
										ePostleitzahl, eNachricht })
						&& Utility.isValidEmail(Emailservice.this, eEmail)) {
					getData();
					sendEmail("Meine Fragen an Musterkasse");
				}
			}
		});
		// open a date picker when the birthday field gets focus
		eGeburtsdatum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// The picker starts at the calendar's value. That is the current date at first
					// and afterwards the last date picked, since onDateSet writes back into the
					// same calendar.
					new DatePickerDialog(mContext, dateListener, calendar
							.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH)).show();
				}
			}

		});
	}

	DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			calendar.set(Calendar.YEAR, year);
			// monthOfYear is zero-based like Calendar.MONTH, so it is stored as is.
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			eGeburtsdatum.setText(simpleDateFormat.format(calendar.getTime()));
		}
	};

	private void getData() {
		Vorname = eVorname.getText().toString();
		Name = eName.getText().toString();
		Email = eEmail.getText().toString();
		Telefon = eTelefon.getText().toString();
		Postleitzahl = ePostleitzahl.getText().toString();
		Geburtsdatum = eGeburtsdatum.getText().toString();
		Versichertennummer = eVersichertennummer.getText().toString();
		Betreff = eBetreff.getText().toString();
		Nachricht = eNachricht.getText().toString();
	}

	private String emailMessage() {

		// Fields left blank appear as empty values after their label. The salutation is empty when
		// neither radio button was clicked.
		Message = "Anrede: " + Geschlecht + "\n" + "Vorname: " + Vorname + "\n"
				+ "Name: " + Name + "\n" + "Email: " + Email + "\n"
				+ "Telefon: " + Telefon + "\n" + "Postleitzahl: "
				+ Postleitzahl + "\n" + "Geburtsdatum: " + Geburtsdatum + "\n"
				+ "Versichertennummer: " + Versichertennummer + "\n"
				+ "Betreff: " + Betreff + "\n\n" + "Ihre Nachricht: "
				+ Nachricht;

		return Message;
	}

	private void sendEmail(String subject) {

		// ACTION_SEND with type text/plain lets any app that accepts plain text handle the
		// message. The recipient array, subject and body travel as standard extras, and
		// createChooser makes the user pick the app each time.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "kontakt@insurer.example" });
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendIntent.putExtra(Intent.EXTRA_TEXT, emailMessage());
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent,
				getString(R.string.ruckrufservice)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		setTitle(R.string.it_email_service);
	}

}
