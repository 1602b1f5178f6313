/*
 * Robolectric tests for the three in-app forms: the mail form, the callback form and the
 * multi-page membership form. Small helpers type into fields, click, pick spinner positions and
 * drain the main looper, so each test reads as a user's steps. A valid form has to start a chooser
 * that wraps a send intent; a refused form has to start nothing, focus the bad field and show a
 * toast. The membership form keeps its answers in public static fields of the form class, so those
 * fields are blanked before every test.
 */
package de.evvenix.apps.hek.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import de.evvenix.apps.hek.R;

/** The three forms: checks, kept answers and the mail handed to a chooser. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

	/**
	 * Member holds its answers in public static String fields, and these outlive any single
	 * activity instance. Without this reset, one test's answers would still be there when the next
	 * test starts. getFields returns only public fields, so this clears just the public static
	 * strings.
	 */
	@Before
	public void clearMemberAnswers() throws Exception {
		for (Field f : Member.class.getFields())
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class)
				f.set(null, "");
	}

	/**
	 * Drains work queued on the main looper, such as click or selection callbacks and dialog
	 * showing, so that the assertions that follow see its effects.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static EditText field(Activity a, int id) {
		return (EditText) a.findViewById(id);
	}

	private static void type(Activity a, int id, String text) {
		field(a, id).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	private static void select(Activity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position);
		idle();
	}

	private static boolean checked(Activity a, int id) {
		return ((CompoundButton) a.findViewById(id)).isChecked();
	}

	/** The ACTION_SEND inside the chooser that the activity started last. */
	private static Intent sentMail(Activity a, String recipient, String subject) {
		// getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
		// started activity can be checked only once.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] { recipient }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
		return send;
	}

	/**
	 * A send that the form refuses: nothing was started, the field at fault holds focus, and the
	 * newest toast shows the expected message. Only the newest toast is compared, so older toasts
	 * from earlier steps don't matter.
	 */
	private static void assertStopped(Activity a, int focusedId, int message) {
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(a.findViewById(focusedId).isFocused());
		assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
	}

	private static void fillEmailservice(Activity a) {
		type(a, R.id.etFirstName, "Erika");
		type(a, R.id.et_name, "Muster");
		type(a, R.id.etEmail, "erika@example.org");
		type(a, R.id.etTelephone, "040 111");
		type(a, R.id.etPostcode, "22041");
		type(a, R.id.etInsuranceNumber, "A123");
		type(a, R.id.etSubject, "Beitrag");
		type(a, R.id.etMessage, "Wie hoch ist er?");
	}

	@Test
	public void emailserviceSendsMail() {
		Emailservice a = Robolectric.setupActivity(Emailservice.class);
		fillEmailservice(a);
		// The radio button sets the salutation, which shows up as the first line of the mail body.
		click(a, R.id.rbWoman);
		click(a, R.id.btnSend);
		String text = sentMail(a, "kontakt@insurer.example", "Meine Fragen an Musterkasse")
				.getStringExtra(Intent.EXTRA_TEXT);
		// The birthday line is empty because no date was ever picked. The order of the lines in
		// the body is part of what this asserts.
		assertEquals("Anrede: Frau\nVorname: Erika\nName: Muster\nEmail: erika@example.org\nTelefon: 040 111\n"
				+ "Postleitzahl: 22041\nGeburtsdatum: \nVersichertennummer: A123\nBetreff: Beitrag\n\n"
				+ "Ihre Nachricht: Wie hoch ist er?", text);
	}

	@Test
	public void emailserviceChecksInputAndPicksBirthday() {
		Emailservice a = Robolectric.setupActivity(Emailservice.class);
		fillEmailservice(a);
		// Only the phone field is emptied, so the required-data check has to stop at that field
		// and not at another one.
		type(a, R.id.etTelephone, "");
		click(a, R.id.btnSend);
		assertStopped(a, R.id.etTelephone, R.string.required_data);

		type(a, R.id.etTelephone, "040 111");
		// The address has no dot after the at sign. With every required field now filled, the form
		// has to refuse on the address format instead.
		type(a, R.id.etEmail, "erika@example");
		click(a, R.id.btnSend);
		assertStopped(a, R.id.etEmail, R.string.required_valid_email);

		// Giving the birthday field focus, not clicking it, is what has to open the date picker.
		field(a, R.id.etBirthday).requestFocus();
		idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		// DatePicker months start at zero, so 6 is July; the field then shows month/day/two-digit
		// year, here 07/03/85.
		picker.updateDate(1985, 6, 3);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("07/03/85", field(a, R.id.etBirthday).getText().toString());
	}

	@Test
	public void callserviceSendsChosenTime() {
		Callservice a = Robolectric.setupActivity(Callservice.class);
		// Index 1 on each of the three spinners produces the phrase for week, day and time in the
		// expected body.
		select(a, R.id.spnWeek, 1);
		select(a, R.id.spnDay, 1);
		select(a, R.id.spnTime, 1);
		type(a, R.id.etTelefon, "040 222");
		type(a, R.id.etVorName, "Max");
		type(a, R.id.etName, "Muster");
		type(a, R.id.etPLZ, "22041 Hamburg");
		click(a, R.id.btnSend);
		assertEquals("Ich bitte um einen Rückruf\n\nnächste Woche Dienstag um 09:00Uhr\n\nTelefonnummer: 040 222"
				+ "\nVorname: Max\nName: Muster\nPLZ/Ort: 22041 Hamburg",
				sentMail(a, "kontakt@insurer.example", "Bitte um Rückruf").getStringExtra(Intent.EXTRA_TEXT));
	}

	private static void fillMemberPage1(Activity a) {
		type(a, R.id.etName, "Muster");
		type(a, R.id.etVorName, "Max");
		type(a, R.id.etStrabe, "Weg 1");
		type(a, R.id.etPLZ, "22041");
		type(a, R.id.etOrt, "Hamburg");
		type(a, R.id.etEmail, "max@example.org");
		// Spinner position 1 is stored as the gender label männlich, which the later tests check.
		select(a, R.id.spnGeschlecht, 1);
	}

	private static void fillMemberPage2(Activity a) {
		type(a, R.id.etKrankenkasse, "Kasse A");
		type(a, R.id.etVon, "2010");
		type(a, R.id.etBis, "2020");
	}

	@Test
	public void memberPagesCheckGapsAndKeepAnswers() {
		Member a = Robolectric.setupActivity(Member.class);
		// All fields are empty, so the check stops at the first required field on page 1, the last
		// name.
		click(a, R.id.btnWeiter);
		assertStopped(a, R.id.etName, R.string.required_data);
		fillMemberPage1(a);
		type(a, R.id.etEmail, "max");
		click(a, R.id.btnWeiter);
		assertStopped(a, R.id.etEmail, R.string.required_valid_email);
		type(a, R.id.etEmail, "max@example.org");
		// Pages swap the activity's content rather than starting new activities, so ids of the
		// next page then resolve in the same activity.
		click(a, R.id.btnWeiter);

		// page 2
		assertNotNull(a.findViewById(R.id.etKrankenkasse));
		type(a, R.id.etKrankenkasse, "Kasse A");
		// Page 2 has its own next button id. Here the insurer is filled but the from-year is
		// empty, so the form stops at etVon.
		click(a, R.id.btn_weiter);
		assertStopped(a, R.id.etVon, R.string.required_data);
		fillMemberPage2(a);
		select(a, R.id.spnVersichert, 2);
		click(a, R.id.btn_weiter);

		// page 3, then back to pages 2 and 1 and on again
		click(a, R.id.rbNo);
		// Going back rebuilds the earlier page from the stored answers, so typed text and spinner
		// positions have to reappear.
		click(a, R.id.btn_back);
		assertEquals("Kasse A", field(a, R.id.etKrankenkasse).getText().toString());
		assertEquals(2, ((Spinner) a.findViewById(R.id.spnVersichert)).getSelectedItemPosition());
		click(a, R.id.btn_back);
		assertEquals("Muster", field(a, R.id.etName).getText().toString());
		assertEquals(1, ((Spinner) a.findViewById(R.id.spnGeschlecht)).getSelectedItemPosition());
		// On page 1 the menu list is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.lvMenu).getVisibility());
		click(a, R.id.btnWeiter);
		click(a, R.id.btn_weiter);
		// The radio choice made on page 3 before leaving has to be restored when that page is
		// entered again.
		assertTrue(checked(a, R.id.rbNo));
		assertTrue(!checked(a, R.id.rbYes));

		// a new instance, as after rotation, keeps the chosen gender
		Member again = Robolectric.setupActivity(Member.class);
		// A new instance starts from the static answers, so the spinner comes back at position 1
		// and the stored value is the label, not the index.
		idle();
		assertEquals(1, ((Spinner) again.findViewById(R.id.spnGeschlecht)).getSelectedItemPosition());
		assertEquals("männlich", Member.pGender);
	}

	@Test
	public void memberSendsAllPagesAndResets() {
		Member a = Robolectric.setupActivity(Member.class);
		fillMemberPage1(a);
		click(a, R.id.btnWeiter);
		fillMemberPage2(a);
		click(a, R.id.btn_weiter);
		// page 3
		click(a, R.id.rbYes);
		select(a, R.id.spnIam, 2);
		// Page 4 reuses ids such as etStrabe and etOrt from page 1, yet both addresses appear
		// separately in the mail, so each page keeps its own answers.
		click(a, R.id.btn_weiter);
		// page 4
		type(a, R.id.etArbeitnehmer, "Firma B");
		type(a, R.id.etStrabe, "Hafen 2");
		type(a, R.id.etPlz, "20095");
		type(a, R.id.etOrt, "Hamburg");
		click(a, R.id.rbNo1);
		click(a, R.id.btn_weiter);
		// page 5: only the first pair answered
		click(a, R.id.rbYes1);
		click(a, R.id.btn_weiter);
		// page 6
		click(a, R.id.cbxBefrei);
		type(a, R.id.etAnmerkung, "Bitte anrufen");
		click(a, R.id.btn_send);
		String text = sentMail(a, "antrag@versicherung.example",
				"Ich möchte eine Mitgliedschaft bei der HEK beantragen").getStringExtra(Intent.EXTRA_TEXT);
		// Each fragment is looked up on its own, so the order between sections is not checked. The
		// fragment also serves as the failure message, which tells which one is missing.
		for (String line : new String[] { "\nGeschlecht: männlich\nName: Muster\nVorname: Max\n",
				"\nStraße, Hausnummer: Weg 1\nPLZ: 22041\nOrt: Hamburg\n", "\nEmail: max@example.org\n",
				"\nzuletzt versichert als: Mitglied\nbei Krankenkasse: Kasse A\nvon: 2010\nbis: 2020\n",
				"familienversichern: Ja\nIch bin: Student/in\n", "\nArbeitgeber: Firma B\n",
				"\nStraße, Hausnummer: Hafen 2\nPLZ: 20095\nOrt: Hamburg\n",
				"erste Beschäftigung: Nein\n",
				"\nPräventionsprogramme: Ja\nBefreiung von Zuschlägen: Keine Angaben\n"
						+ "Krankenzusatzversicherungen: Keine Angaben\nChronikerprogramme: Keine Angaben\n"
						+ "Wahltarife: Keine Angaben\n",
				"befreien lassen: Ja, ich habe mich befreien lassen", "\n\nAnmerkung: Bitte anrufen" })
			assertTrue(line, text.contains(line));

		// Recall blanks the stored answers and shows page 1 again. The Weiter click afterwards
		// proves that the check sees empty fields again.
		click(a, R.id.btn_recall);
		assertEquals("", field(a, R.id.etName).getText().toString());
		assertEquals("", Member.pName);
		assertEquals("", Member.vKrankenkasse);
		assertEquals("", Member.aArbeitgeber);
		assertEquals("", Member.wCheck6);
		assertEquals("", Member.hMessage);
		click(a, R.id.btnWeiter);
		assertStopped(a, R.id.etName, R.string.required_data);
	}
}
