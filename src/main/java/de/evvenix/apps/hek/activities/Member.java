/*
 * Runs a six-page membership application form inside one activity by swapping the content layout
 * instead of starting new activities. Each page method inflates its layout, calls
 * setupViewAndData, looks up that page's views, wires its Back and Weiter buttons, and refills the
 * views from static string fields. The Weiter handlers copy view text into those static fields,
 * some only after validation, and then call the next page method. Radio-button and spinner
 * listeners write their static fields as soon as the user picks something. The last page
 * concatenates every static field into a plain-text message and hands it to a send chooser.
 */
package de.evvenix.apps.hek.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.common.Utility;

/**
 * Pages run in the order personalData, vorkasse, weitereDaten, arbeitgeberArbeitnehmer,
 * freiwilligeAngaben, hekPflegekasse. Every Back button calls the previous page method and every
 * Weiter button reaches the next one through a get method. Because all entered values live in
 * static fields, they outlive this instance, and onCreate refills them on the first page.
 */
public class Member extends BaseActivity {

	private Spinner sGender;
	/**
	 * Each view field is assigned only while its own page is being built. A field for a page not
	 * yet shown is null. A field from an earlier page still refers to a view of a layout that is
	 * no longer displayed.
	 */
	private EditText eBeginn, eBirthday, eName, eFirstname, eBirthname, eBirthplace, eStaatsangehoerigkeit, eStreetHouseNumber, ePostCode,
	                 ePlace, ePhoneprivate, ePhonedays, eEmail, eKrankenkasse, eVon, eBis, eArbeitgeber, eBeschaeftigtAls, eBeschaeftigungsBeginn,
	                 eFax, eMessage;
	private Button btnWeiter, btnBack, btnReset;
	private Spinner sVersichertAls;
	private Spinner sWeitereDaten;
	/**
	 * Shared by all spinners and replaced each time a page with a spinner is built, so it always
	 * belongs to the most recently created spinner.
	 */
	ArrayAdapter<?> adapter;
	/**
	 * These fields are rebound on each page to that page's radio buttons, so their meaning depends
	 * on the page. weitereDaten uses 1 to 4, arbeitgeberArbeitnehmer uses 1 to 6, and
	 * freiwilligeAngaben uses 1 to 10. Consecutive odd/even pairs form one yes/no question.
	 */
	RadioButton cBox1, cBox2, cBox3, cBox4, cBox5, cBox6, cBox7, cBox8, cBox9, cBox10;
	CheckBox cBox11;
	boolean allDatesAreCorrect;

	/**
	 * Holds the last text built by messageToSend. It is overwritten completely on each send.
	 */
	public static String message = "";
	/**
	 * The prefix groups values by page: p for personal data, v for the insurance page, w for
	 * yes/no answers and the "Ich bin" spinner, a for the employer page, and h for the closing
	 * remark. An empty string means nothing stored, and every restore step skips empty values so
	 * layout defaults stay visible.
	 */
	public static String pBeginn = "";
	public static String pBirthday = "";
	public static String pGender = "";
	public static String pName = "";
	public static String pFirstname = "";
	public static String pBirthplace = "";
	public static String pStaatsangehoerigkeit = "";
	public static String pStreetHouseNumber = "";
	public static String pPostCode = "";
	public static String pPlace = "";
	public static String pPhoneprivate = "";
	public static String pPhonedays = "";
	public static String pEmail = "";
	public static String pBirthname = "";
	public static String vVersichertAls = "";
	public static String vVorkasse = "";
	public static String vKrankenkasse = "";
	public static String vVon = "";
	public static String vBis = "";
	/**
	 * wCheck1 to wCheck5 hold "Ja", "Nein" or "" depending on which radio button was last tapped.
	 * wCheck6 to wCheck10 can also become "Keine Angaben" when their question is left unanswered
	 * on leaving the voluntary page.
	 */
	public static String wCheck1 = "";
	public static String wCheck2 = "";
	public static String wIam = "";
	public static String aArbeitgeber = "";
	public static String aStreetHouseNumber = "";
	public static String aPlace = "";
	public static String aPostCode = "";
	public static String aPhone = "";
	public static String aFax = "";
	public static String aBeschaeftigtAls = "";
	public static String aBeschaeftigungsBeginn = "";
	public static String wCheck3 = "";
	public static String wCheck4 = "";
	public static String wCheck5 = "";
	public static String wCheck6 = "";
	public static String wCheck7 = "";
	public static String wCheck8 = "";
	public static String wCheck9 = "";
	public static String wCheck10 = "";
	public static String hMessage = "";
	/**
	 * Set only by clicks on the exemption checkbox, to one of two fixed sentences. It stays "" if
	 * the box is never touched. The restore in hekPflegekasse compares the exact text, so both
	 * literals must be changed together.
	 */
	public static String wCheck11 = "";
	/**
	 * Spinner positions are static like the texts they belong to, so a new instance restores the
	 * chosen entry.
	 */
	private static int genderPos;
	private static int versichertAlsPos;
	private static int iAmPos;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every new instance starts at the first page. Since the values are static, input from an
		// earlier instance in the same process is shown again.
		super.onCreate(savedInstanceState);
		personalData();
	}


	//persönliche Daten
	private void personalData() {
		// setupViewAndData must follow setContentView here as on every page, before any view
		// lookup.
		setContentView(R.layout.member);
		setupViewAndData();

		eBeginn = (EditText) findViewById(R.id.etBegin);
		eBirthday = (EditText) findViewById(R.id.etGeburtsdatum);
		eName = (EditText) findViewById(R.id.etName);
		eFirstname = (EditText) findViewById(R.id.etVorName);
		eBirthname = (EditText) findViewById(R.id.etGeburtName);
		eBirthplace = (EditText) findViewById(R.id.etGeburtSort);
		eStaatsangehoerigkeit = (EditText) findViewById(R.id.etStaatsan);
		eStreetHouseNumber = (EditText) findViewById(R.id.etStrabe);
		ePostCode = (EditText) findViewById(R.id.etPLZ);
		ePlace = (EditText) findViewById(R.id.etOrt);
		ePhoneprivate = (EditText) findViewById(R.id.etTelefon);
		ePhonedays = (EditText) findViewById(R.id.etTelefonTag);
		eEmail = (EditText) findViewById(R.id.etEmail);

		sGender = (Spinner) findViewById(R.id.spnGeschlecht);
		// The spinner entries come from the gender string array. The listener stores the chosen
		// entry's text for the message and its position for restoring.
		adapter = ArrayAdapter.createFromResource(this, R.array.gender, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sGender.setAdapter(adapter);
		// The listener is attached before the restore step at the end of this method, so a
		// restored selection also passes through it and keeps pGender and genderPos in step.
		sGender.setOnItemSelectedListener(new MyGenderOnItemSelectedListener());

		btnWeiter = (Button) findViewById(R.id.btnWeiter);
		btnWeiter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getPersonalData();
			}
		});

		// Each field is refilled only when a value was stored, so an untouched field keeps
		// whatever the layout defines.
		if (!pBeginn.equals("")) {
			eBeginn.setText(pBeginn);
		}
		if (!pBirthday.equals("")) {
			eBirthday.setText(pBirthday);
		}
		if (!pName.equals("")) {
			eName.setText(pName);
		}
		if (!pFirstname.equals("")) {
			eFirstname.setText(pFirstname);
		}
		if (!pBirthname.equals("")) {
			eBirthname.setText(pBirthname);
		}
		if (!pBirthplace.equals("")) {
			eBirthplace.setText(pBirthplace);
		}
		if (!pStaatsangehoerigkeit.equals("")) {
			eStaatsangehoerigkeit.setText(pStaatsangehoerigkeit);
		}
		if (!pStreetHouseNumber.equals("")) {
			eStreetHouseNumber.setText(pStreetHouseNumber);
		}
		if (!pPostCode.equals("")) {
			ePostCode.setText(pPostCode);
		}
		if (!pPlace.equals("")) {
			ePlace.setText(pPlace);
		}
		if (!pPhoneprivate.equals("")) {
			ePhoneprivate.setText(pPhoneprivate);
		}
		if (!pPhonedays.equals("")) {
			ePhonedays.setText(pPhonedays);
		}
		if (!pEmail.equals("")) {
			eEmail.setText(pEmail);
		}
		// The gender is restored by position, not text. pGender only guards whether a selection
		// was ever recorded.
		if (!pGender.equals("")) {
			sGender.setSelection(genderPos);
		}
	}

	//Vorkasse
	private void vorkasse() {
		// Every page calls setupViewAndData right after setContentView, before looking up its own
		// views.
		setContentView(R.layout.member2);
		setupViewAndData();
		// Going back does not save this page's text fields. They are stored only when Weiter
		// passes validation, but the spinner value is already stored by its listener.
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				personalData();
			}
		});
		btnWeiter = (Button) findViewById(R.id.btn_weiter);
		btnWeiter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getVorkasseData();
			}
		});
		// The listener writes vVersichertAls and versichertAlsPos as soon as an entry is selected,
		// not on Weiter, so the choice survives going back.
		sVersichertAls = (Spinner) findViewById(R.id.spnVersichert);
		adapter = ArrayAdapter.createFromResource(this, R.array.vorkasse, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sVersichertAls.setAdapter(adapter);
		sVersichertAls.setOnItemSelectedListener(new MyVorkasseOnItemSelectedListener());
		eKrankenkasse = (EditText) findViewById(R.id.etKrankenkasse);
		eVon = (EditText) findViewById(R.id.etVon);
		eBis = (EditText) findViewById(R.id.etBis);

		if (!vKrankenkasse.equals("")) {
			eKrankenkasse.setText(vKrankenkasse);
		}
		if (!vVon.equals("")) {
			eVon.setText(vVon);
		}
		if (!vBis.equals("")) {
			eBis.setText(vBis);
		}
		// Restored by saved position. vVersichertAls only signals that a selection was recorded.
		if (!vVersichertAls.equals("")) {
			sVersichertAls.setSelection(versichertAlsPos);
		}
	}

	//Weitere Daten
	private void weitereDaten() {
		setContentView(R.layout.member3);
		setupViewAndData();
		// Each yes/no pair is kept exclusive by hand. Each click handler checks its own button,
		// unchecks the partner and records the answer at once. For example, tapping rbNo stores
		// "Nein" in wCheck1, and on the next visit the restore below checks cBox2 again.
		cBox1 = (RadioButton) findViewById(R.id.rbYes);
		cBox2 = (RadioButton) findViewById(R.id.rbNo);
		cBox3 = (RadioButton) findViewById(R.id.rbYes2);
		cBox4 = (RadioButton) findViewById(R.id.rbNo2);

		sWeitereDaten = (Spinner) findViewById(R.id.spnIam);
		adapter = ArrayAdapter.createFromResource(this, R.array.weitereangaben, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sWeitereDaten.setAdapter(adapter);
		sWeitereDaten.setOnItemSelectedListener(new MyWeitereDatenOnItemSelectedListener());

		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				vorkasse();
			}
		});

		btnWeiter = (Button) findViewById(R.id.btn_weiter);
		btnWeiter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Weiter copies nothing here, because the radio handlers and the spinner listener
				// have already stored every answer on this page.
				arbeitgeberArbeitnehmer();
			}
		});

		cBox1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox1.setChecked(true);
				cBox2.setChecked(false);
				wCheck1 = "Ja";
			}
		});
		cBox2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox1.setChecked(false);
				cBox2.setChecked(true);
				wCheck1 = "Nein";
			}
		});
		cBox3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox3.setChecked(true);
				cBox4.setChecked(false);
				wCheck2 = "Ja";
			}
		});
		cBox4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox3.setChecked(false);
				cBox4.setChecked(true);
				wCheck2 = "Nein";
			}
		});

		// A stored "" matches neither branch, so both buttons keep their layout default on a first
		// visit.
		if (wCheck1.equals("Ja")) {
			cBox1.setChecked(true);
			cBox2.setChecked(false);
		}
		if (wCheck1.equals("Nein")) {
			cBox1.setChecked(false);
			cBox2.setChecked(true);
		}
		if (wCheck2.equals("Ja")) {
			cBox3.setChecked(true);
			cBox4.setChecked(false);
		}
		if (wCheck2.equals("Nein")) {
			cBox3.setChecked(false);
			cBox4.setChecked(true);
		}
		// wIam is restored through iAmPos.
		if (!wIam.equals("")) {
			sWeitereDaten.setSelection(iAmPos);
		}
	}

	//Arbeitgeber bzw, Arbeitnehmner
	private void arbeitgeberArbeitnehmer() {
		setContentView(R.layout.member4);
		setupViewAndData();
		// These field names are reused for the employer address. The personal values were already
		// copied into the p fields, and personalData looks the views up again on return.
		eArbeitgeber = (EditText) findViewById(R.id.etArbeitnehmer);
		eStreetHouseNumber = (EditText) findViewById(R.id.etStrabe);
		ePostCode = (EditText) findViewById(R.id.etPlz);
		ePlace = (EditText) findViewById(R.id.etOrt);
		ePhoneprivate = (EditText) findViewById(R.id.etTelefone);
		eFax = (EditText) findViewById(R.id.etFax);
		eBeschaeftigtAls = (EditText) findViewById(R.id.etBeschaftigtals);
		eBeschaeftigungsBeginn = (EditText) findViewById(R.id.etBeschaftigungsdatum);

		if (!aArbeitgeber.equals("")) {
			eArbeitgeber.setText(aArbeitgeber);
		}
		if (!aStreetHouseNumber.equals("")) {
			eStreetHouseNumber.setText(aStreetHouseNumber);
		}
		if (!aPostCode.equals("")) {
			ePostCode.setText(aPostCode);
		}
		if (!aPlace.equals("")) {
			ePlace.setText(aPlace);
		}
		if (!aPhone.equals("")) {
			ePhoneprivate.setText(aPhone);
		}
		if (!aFax.equals("")) {
			eFax.setText(aFax);
		}
		if (!aBeschaeftigtAls.equals("")) {
			eBeschaeftigtAls.setText(aBeschaeftigtAls);
		}
		if (!aBeschaeftigungsBeginn.equals("")) {
			eBeschaeftigungsBeginn.setText(aBeschaeftigungsBeginn);
		}

		// These IDs are looked up in the member4 layout now shown. findViewById searches only the
		// current content view, so rbYes2 here is a different view from the one with the same ID
		// on weitereDaten.
		cBox1 = (RadioButton) findViewById(R.id.rbYes1);
		cBox2 = (RadioButton) findViewById(R.id.rbNo1);
		cBox3 = (RadioButton) findViewById(R.id.rbYes2);
		cBox4 = (RadioButton) findViewById(R.id.rbNo2);
		cBox5 = (RadioButton) findViewById(R.id.rbYes3);
		cBox6 = (RadioButton) findViewById(R.id.rbNo3);

		// The pairs map to wCheck3, wCheck4 and wCheck5, the employment questions. These are
		// separate from wCheck1 and wCheck2, so the earlier page's answers are not overwritten.
		cBox1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox1.setChecked(true);
				cBox2.setChecked(false);
				wCheck3 = "Ja";
			}
		});
		cBox2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox1.setChecked(false);
				cBox2.setChecked(true);
				wCheck3 = "Nein";
			}
		});
		cBox3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox3.setChecked(true);
				cBox4.setChecked(false);
				wCheck4 = "Ja";
			}
		});
		cBox4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox3.setChecked(false);
				cBox4.setChecked(true);
				wCheck4 = "Nein";
			}
		});
		cBox5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox5.setChecked(true);
				cBox6.setChecked(false);
				wCheck5 = "Ja";
			}
		});
		cBox6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox5.setChecked(false);
				cBox6.setChecked(true);
				wCheck5 = "Nein";
			}
		});
		// Going back discards unsaved text on this page, because the a fields are written only by
		// getArbeitgeberArbeitnehmer.
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				weitereDaten();
			}
		});
		btnWeiter = (Button) findViewById(R.id.btn_weiter);
		btnWeiter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Employer fields are copied without validation, so empty entries are accepted and
				// appear empty in the message.
				getArbeitgeberArbeitnehmer();
			}
		});

		// The same restore pattern as weitereDaten, here for wCheck3 to wCheck5.
		if (wCheck3.equals("Ja")) {
			cBox1.setChecked(true);
			cBox2.setChecked(false);
		}
		if (wCheck3.equals("Nein")) {
			cBox1.setChecked(false);
			cBox2.setChecked(true);
		}
		if (wCheck4.equals("Ja")) {
			cBox3.setChecked(true);
			cBox4.setChecked(false);
		}
		if (wCheck4.equals("Nein")) {
			cBox3.setChecked(false);
			cBox4.setChecked(true);
		}
		if (wCheck5.equals("Ja")) {
			cBox5.setChecked(true);
			cBox6.setChecked(false);
		}
		if (wCheck5.equals("Nein")) {
			cBox5.setChecked(false);
			cBox6.setChecked(true);
		}
	}

	//freiwillige Angaben
	private void freiwilligeAngaben() {
		setContentView(R.layout.member5);
		setupViewAndData();
		// Five yes/no pairs map in order to wCheck6 to wCheck10, and cBox9 and cBox10 are bound
		// only on this page.
		cBox1 = (RadioButton) findViewById(R.id.rbYes1);
		cBox2 = (RadioButton) findViewById(R.id.rbNo1);
		cBox3 = (RadioButton) findViewById(R.id.rbYes2);
		cBox4 = (RadioButton) findViewById(R.id.rbNo2);
		cBox5 = (RadioButton) findViewById(R.id.rbYes3);
		cBox6 = (RadioButton) findViewById(R.id.rbNo3);
		cBox7 = (RadioButton) findViewById(R.id.rbYes4);
		cBox8 = (RadioButton) findViewById(R.id.rbNo4);
		cBox9 = (RadioButton) findViewById(R.id.rbYes5);
		cBox10 = (RadioButton) findViewById(R.id.rbNo5);

		cBox1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox1.setChecked(true);
				cBox2.setChecked(false);
				wCheck6 = "Ja";
			}
		});
		cBox2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox1.setChecked(false);
				cBox2.setChecked(true);
				wCheck6 = "Nein";
			}
		});
		cBox3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox3.setChecked(true);
				cBox4.setChecked(false);
				wCheck7 = "Ja";
			}
		});
		cBox4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox3.setChecked(false);
				cBox4.setChecked(true);
				wCheck7 = "Nein";
			}
		});
		cBox5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox5.setChecked(true);
				cBox6.setChecked(false);
				wCheck8 = "Ja";
			}
		});
		cBox6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox5.setChecked(false);
				cBox6.setChecked(true);
				wCheck8 = "Nein";
			}
		});
		cBox7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox7.setChecked(true);
				cBox8.setChecked(false);
				wCheck9 = "Ja";
			}
		});
		cBox8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox7.setChecked(false);
				cBox8.setChecked(true);
				wCheck9 = "Nein";
			}
		});
		cBox9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox9.setChecked(true);
				cBox10.setChecked(false);
				wCheck10 = "Ja";
			}
		});
		cBox10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cBox9.setChecked(false);
				cBox10.setChecked(true);
				wCheck10 = "Nein";
			}
		});
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				arbeitgeberArbeitnehmer();
			}
		});

		btnWeiter = (Button) findViewById(R.id.btn_weiter);
		btnWeiter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// getFreiwilligeAngaben fills in "Keine Angaben" for unanswered pairs before
				// moving on.
				getFreiwilligeAngaben();
			}
		});
		// "Keine Angaben" matches neither branch, so a question skipped on an earlier visit is
		// shown with both buttons unchecked again.
		if (wCheck6.equals("Ja")) {
			cBox1.setChecked(true);
			cBox2.setChecked(false);
		}
		if (wCheck6.equals("Nein")) {
			cBox1.setChecked(false);
			cBox2.setChecked(true);
		}
		if (wCheck7.equals("Ja")) {
			cBox3.setChecked(true);
			cBox4.setChecked(false);
		}
		if (wCheck7.equals("Nein")) {
			cBox3.setChecked(false);
			cBox4.setChecked(true);
		}
		if (wCheck8.equals("Ja")) {
			cBox5.setChecked(true);
			cBox6.setChecked(false);
		}
		if (wCheck8.equals("Nein")) {
			cBox5.setChecked(false);
			cBox6.setChecked(true);
		}
		if (wCheck9.equals("Ja")) {
			cBox7.setChecked(true);
			cBox8.setChecked(false);
		}
		if (wCheck9.equals("Nein")) {
			cBox7.setChecked(false);
			cBox8.setChecked(true);
		}
		if (wCheck10.equals("Ja")) {
			cBox9.setChecked(true);
			cBox10.setChecked(false);
		}
		if (wCheck10.equals("Nein")) {
			cBox9.setChecked(false);
			cBox10.setChecked(true);
		}
	}

	//hek pflegekasse
	private void hekPflegekasse() {
		setContentView(R.layout.member6);
		setupViewAndData();
		// The remark field is read only when the send button is tapped. Going back from this page
		// loses any unsent remark text.
		eMessage = (EditText) findViewById(R.id.etAnmerkung);

		cBox11 = (CheckBox) findViewById(R.id.cbxBefrei);
		// The stored text follows the box state after each click. Checking stores the exemption
		// sentence and unchecking stores "Keine Angaben".
		cBox11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (cBox11.isChecked()) {
					wCheck11 = "Ja, ich habe mich befreien lassen und sende Ihnen den Befreiungsbescheid zu.";
				} else {
					wCheck11 = "Keine Angaben";
				}
			}
		});
		btnReset = (Button) findViewById(R.id.btn_recall);
		btnReset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clears all stored answers and returns to the first page.
				deleteAll();
			}
		});

		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				freiwilligeAngaben();
			}
		});
		// The send button reuses btnWeiter but is looked up by a different ID on this layout.
		btnWeiter = (Button) findViewById(R.id.btn_send);
		btnWeiter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getHekPflegekasse();
			}
		});

		// The checkbox is set only when wCheck11 holds one of the two known texts. With "" it
		// keeps its layout default.
		if (!hMessage.equals("")) {
			eMessage.setText(hMessage);
		}
		if (wCheck11.equals("Keine Angaben")) {
			cBox11.setChecked(false);
		}
		if (wCheck11.equals("Ja, ich habe mich befreien lassen und sende Ihnen den Befreiungsbescheid zu.")) {
			cBox11.setChecked(true);
		}
	}

	//Personal Data Onclick Weiter-Button
	private void getPersonalData() {

		// Nothing is stored and the page stays unless both checks pass. Because of the
		// short-circuit &&, the email check runs only after name, first name, street, postcode and
		// place have passed. Birthday, birth name, birthplace, nationality and phone numbers are
		// not checked.
		if (Utility.isValidEmptyField(mContext, new EditText[]{eName, eFirstname, eStreetHouseNumber, ePostCode, ePlace})
				&& Utility.isValidEmail(mContext, eEmail)) {
			pBeginn = eBeginn.getText().toString();
			pBirthday = eBirthday.getText().toString();
			sGender.setOnItemSelectedListener(new MyGenderOnItemSelectedListener());

			pName = eName.getText().toString();
			pFirstname = eFirstname.getText().toString();
			pBirthname = eBirthname.getText().toString();
			pBirthplace = eBirthplace.getText().toString();
			pStaatsangehoerigkeit = eStaatsangehoerigkeit.getText().toString();
			pStreetHouseNumber = eStreetHouseNumber.getText().toString();
			pPostCode = ePostCode.getText().toString();
			pPlace = ePlace.getText().toString();
			pPhonedays = ePhonedays.getText().toString();
			pPhoneprivate = ePhoneprivate.getText().toString();
			pEmail = eEmail.getText().toString();

			// The keyboard is hidden before the layout is replaced by the next page.
			Utility.hideInputMethod(this);
			vorkasse();
		}
	}

	// Vorkasse Weiter-Button
	private void getVorkasseData() {
		// All three insurance fields must pass the check before any of them is stored or the page
		// changes.
		if (Utility.isValidEmptyField(mContext, new EditText[]{eKrankenkasse, eVon, eBis})) {
			vKrankenkasse = eKrankenkasse.getText().toString();
			vVon = eVon.getText().toString();
			vBis = eBis.getText().toString();
			Utility.hideInputMethod(this);
			weitereDaten();
		}
	}

		// Weiter-Button
	private void getArbeitgeberArbeitnehmer() {
		// eStreetHouseNumber, ePostCode, ePlace and ePhoneprivate now point to this page's
		// employer views, so these values go to the a fields and leave the personal p fields
		// unchanged.
		aArbeitgeber = eArbeitgeber.getText().toString();
		aStreetHouseNumber = eStreetHouseNumber.getText().toString();
		aPostCode = ePostCode.getText().toString();
		aPlace = ePlace.getText().toString();
		aPhone = ePhoneprivate.getText().toString();
		aFax = eFax.getText().toString();
		aBeschaeftigtAls = eBeschaeftigtAls.getText().toString();
		aBeschaeftigungsBeginn = eBeschaeftigungsBeginn.getText().toString();
		freiwilligeAngaben();
	}

		// Weiter-Button
	private void getFreiwilligeAngaben() {
		// A pair with neither button checked is recorded as "Keine Angaben". A checked pair keeps
		// the value its click handler wrote. For example, if only question four is skipped,
		// wCheck9 becomes "Keine Angaben" while wCheck6 to wCheck8 and wCheck10 stay "Ja" or
		// "Nein".
		if (!cBox1.isChecked() && !cBox2.isChecked()) {
			wCheck6 = "Keine Angaben";
		}
		if (!cBox3.isChecked() && !cBox4.isChecked()) {
			wCheck7 = "Keine Angaben";
		}
		if (!cBox5.isChecked() && !cBox6.isChecked()) {
			wCheck8 = "Keine Angaben";
		}
		if (!cBox7.isChecked() && !cBox8.isChecked()) {
			wCheck9 = "Keine Angaben";
		}
		if (!cBox9.isChecked() && !cBox10.isChecked()) {
			wCheck10 = "Keine Angaben";
		}
		// This page is left without validation, so every voluntary question may remain unanswered.
		hekPflegekasse();
	}

		// Weiter-Button
	private void getHekPflegekasse() {
		hMessage = eMessage.getText().toString();
		// Stores the remark before the mail text is built, because messageToSend reads only the
		// static fields.
		sendEmail("Ich m\u00f6chte eine Mitgliedschaft bei der HEK beantragen");
	}

		/**
		 * Reads only static fields, never views, so the text reflects what each page stored when
		 * it was last left. Sections follow the page order, with a label before each value.
		 * Unanswered values appear as an empty string after their label, except the voluntary
		 * ones, which show "Keine Angaben".
		 */
		private String messageToSend() {
			message = "Pers\u00f6nliche Daten"
					+ "\nBeginn: " + pBeginn
					+ "\nGeburtsdatum: " + pBirthday
					+ "\nGeschlecht: " + pGender
					+ "\nName: " + pName
					+ "\nVorname: " + pFirstname
					+ "\nGeburtsname: " + pBirthname
					+ "\nGeburtsort: " + pBirthplace
					+ "\nStaatsangeh\u00f6rigkeit: " + pStaatsangehoerigkeit
					+ "\nStra\u00dfe, Hausnummer: " + pStreetHouseNumber
					+ "\nPLZ: " + pPostCode
					+ "\nOrt: " + pPlace
					+ "\nTelefon privat: " + pPhoneprivate
					+ "\nTelefon tags\u00fcber: " + pPhonedays
					+ "\nEmail: " + pEmail
					+ "\n\nAngaben zur Vorkasse"
					+ "\nzuletzt versichert als: " + vVersichertAls
					+ "\nbei Krankenkasse: " + vKrankenkasse
					+ "\nvon: " + vVon
					+ "\nbis: " + vBis
					+ "\n\nWeitere Angaben"
					+ "\nIch m\u00f6chte meine Angeh\u00f6rigen kostenlos familienversichern: "
					+ wCheck1 + "\nIch bin: " + wIam
					+ "\nIch beziehe eine Rente oder Versorgungsbez\u00fcge: " + wCheck2
					+ "\n\nAngaben von Arbeitnehmern und Auszubildenden"
					+ "\nArbeitgeber: " + aArbeitgeber
					+ "\nStra\u00dfe, Hausnummer: " + aStreetHouseNumber
					+ "\nPLZ: " + aPostCode
					+ "\nOrt: " + aPlace
					+ "\nTelefon: " + aPhone
					+ "\nFax: " + aFax
					+ "\nBesch\u00e4ftigt als: " + aBeschaeftigtAls
					+ "\nBesch\u00e4ftigungsbeginn: " + aBeschaeftigungsBeginn
					+ "\nEs handelt sich um die erste Besch\u00e4ftigung: " + wCheck3
					+ "\nIch \u00fcbe noch weitere Besch\u00e4ftigungen aus: " + wCheck4
					+ "\nIch bin au\u00dferdem als Beamter bzw. selbst\u00e4ndig t\u00e4tig: " + wCheck5
					+ "\n\nFreiwillige Angaben"
					+ "\nIch interessiere mich besonders f\u00fcr"
					+ "\nPr\u00e4ventionsprogramme: " + wCheck6
					+ "\nBefreiung von Zuschl\u00e4gen: " + wCheck7
					+"\nKrankenzusatzversicherungen: " + wCheck8
					+ "\nChronikerprogramme: " + wCheck9
					+ "\nWahltarife: " + wCheck10
					+ "\nSie haben sich von der gesetzlichen Pflegeversicherung befreien lassen: " + wCheck11
					+ "\n\nAnmerkung: " + hMessage;
			return message;
		}

		//Email senden
			private void sendEmail(String subject) {
			// ACTION_SEND with type text/plain opens a chooser so the user picks the sending app.
			// This code only prepares the intent, and the chosen app does the actual sending.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"antrag@versicherung.example"});
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			// The body is built at the moment of sending, so it includes the remark stored just
			// before.
			sendIntent.putExtra(Intent.EXTRA_TEXT, messageToSend());
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Email Versand"));
		}

		//delete all data
			private void deleteAll() {
			// personalData runs first so the first page is shown and its view fields point to
			// fresh views. At that moment it still refills them from the old values, which is why
			// the setText calls below are needed to blank what is on screen.
			personalData();
			// Clearing the static values is what makes later visits to every page start empty,
			// since each restore skips empty strings. The spinner position fields are not cleared,
			// but their restores are skipped while the matching text is empty.
			pBeginn = "";
			pBirthday = "";
			pBirthname = "";
			pBirthplace = "";
			pEmail = "";
			pFirstname = "";
			pGender = "";
			pName = "";
			pPhonedays = "";
			pPhoneprivate = "";
			pPlace = "";
			pPostCode = "";
			pStaatsangehoerigkeit = "";
			pStreetHouseNumber = "";
			vBis = "";
			vVon = "";
			vVersichertAls = "";
			vVorkasse = "";
			vKrankenkasse = "";
			aArbeitgeber = "";
			aBeschaeftigtAls = "";
			aBeschaeftigungsBeginn = "";
			aFax = "";
			aPhone = "";
			aPlace = "";
			aPostCode = "";
			aStreetHouseNumber = "";
			hMessage = "";
			wIam = "";
			wCheck1 = "";
			wCheck2 = "";
			wCheck3 = "";
			wCheck4 = "";
			wCheck5 = "";
			wCheck6 = "";
			wCheck7 = "";
			wCheck8 = "";
			wCheck9 = "";
			wCheck10 = "";
			wCheck11 = "";

			// Only the first-page views are currently displayed. The other fields cleared here
			// refer to views from earlier layouts, and those pages are rebuilt from the now-empty
			// static fields when visited again.
			eBeginn.setText("");
			eArbeitgeber.setText("");
			eBeschaeftigtAls.setText("");
			eBeschaeftigungsBeginn.setText("");
			eBirthday.setText("");
			eBirthname.setText("");
			eBis.setText("");
			eEmail.setText("");
			eFax.setText("");
			eFirstname.setText("");
			eKrankenkasse.setText("");
			eMessage.setText("");
			eName.setText("");
			ePhonedays.setText("");
			ePhoneprivate.setText("");
			ePostCode.setText("");
			eBirthplace.setText("");
			ePlace.setText("");
			ePhonedays.setText("");
			eStaatsangehoerigkeit.setText("");
			eStreetHouseNumber.setText("");
			eVon.setText("");

		}

		@Override
		protected void onResume() {
			super.onResume();
			// The title is set on every resume, so it is shown again each time the activity
			// returns to the front.
			setTitle(R.string.it_werden);
		}

			//Spinner
			public class MyGenderOnItemSelectedListener implements OnItemSelectedListener {

				/**
				 * Stores the entry text for the message and its position for restoring the spinner
				 * on the first page.
				 */
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,
						long id) {
					pGender = parent.getItemAtPosition(pos).toString();
					genderPos = pos;
				}

				/**
				 * Clears only the text and leaves genderPos unchanged. The restore step checks the
				 * text, so it is then skipped.
				 */
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					pGender = "";
				}
			}

			/**
			 * Same pattern for the insurance spinner. The text goes into the message and the
			 * position is used for restoring in vorkasse.
			 */
			public class MyVorkasseOnItemSelectedListener implements OnItemSelectedListener {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,
						long id) {
					vVersichertAls = parent.getItemAtPosition(pos).toString();
					versichertAlsPos = pos;
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					vVersichertAls = "";
				}
			}

			/**
			 * Same pattern for the "Ich bin" spinner on weitereDaten. wIam appears in the message
			 * and iAmPos is used for the restore.
			 */
			public class MyWeitereDatenOnItemSelectedListener implements OnItemSelectedListener {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,
						long id) {
					// Runs on every selection, including one made by the restore step, so wIam and
					// iAmPos always describe the same entry.
					wIam = parent.getItemAtPosition(pos).toString();
					iAmPos = pos;
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					wIam = "";
				}
			}
		}
