/*
 * Robolectric tests that check where the buttons of the Info, About, main and content screens
 * lead, and what the simple content screens show. A click helper presses a view, drains the looper
 * and returns the next started intent, or null if nothing was started. On top of it sit checks for
 * opening a screen by class, calling a number, and the form buttons, which first ask whether to
 * use the web form or the in-app form. The remaining tests set up single screens and check their
 * texts, WebView loads, tabs and finish behaviour.
 */
package de.evvenix.apps.hek.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import de.evvenix.apps.hek.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HomeInfoScreensTest {

	/**
	 * Because getNextStartedActivity consumes the intent, a null result means the click started
	 * nothing at all.
	 */
	private static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Only the target class name is compared; extras are not checked here.
	 */
	private static void assertOpens(Activity a, int id, Class<?> target) {
		assertEquals(target.getName(), click(a, id).getComponent().getClassName());
	}

	/**
	 * The action must be a direct call, not a dial, and the data a tel: URI made from the number.
	 */
	private static void assertCalls(Activity a, int id, String number) {
		Intent call = click(a, id);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	/** A form button asks first: Ja opens the web form in the browser, Nein the in-app form. */
	private static void assertForm(Activity a, int id, String url, Class<?> form) {
		// Both answers are tried in turn, so the button is pressed twice, and each press must
		// start nothing and only show the dialog. Clicking a dialog button must also dismiss the
		// dialog.
		for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
			assertNull(click(a, id));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
			// Yes must view the given web address, and No must start the form activity.
			Intent next = shadowOf(a).getNextStartedActivity();
			if (button == AlertDialog.BUTTON_POSITIVE) {
				assertEquals(Intent.ACTION_VIEW, next.getAction());
				assertEquals(url, next.getDataString());
			} else {
				assertEquals(form.getName(), next.getComponent().getClassName());
			}
		}
	}

	@Test
	public void infoButtonsOpenTheirScreensFormsAndCalls() {
		Info info = Robolectric.setupActivity(Info.class);
		assertEquals(info.getString(R.string.title_info), ((TextView) info.findViewById(R.id.tvTitle)).getText());
		// ids and targets are parallel arrays: the button at index i must open the class at the
		// same index.
		int[] ids = { R.id.btngruss, R.id.btnVip, R.id.btnOffice, R.id.btnVorsorge, R.id.btnBabycare, R.id.btnImpressum };
		Class<?>[] targets = { GrusswortDesVorstands.class, VipBabyActivity.class, OfficeActivity.class, Vorsorge.class,
				BabyProgrammActivity.class, ImpressumActivity.class };
		for (int i = 0; i < ids.length; i++) {
			assertOpens(info, ids[i], targets[i]);
		}

		// The offer button opens the knowledge list filtered by group name and type. All three
		// flags, for search, alphabet and detail view, must be set; KnowledgeTest opens the list
		// the same way.
		Intent offer = click(info, R.id.btnOffer);
		assertEquals(KnowledgeListActivity.class.getName(), offer.getComponent().getClassName());
		assertEquals("Leistungen", offer.getStringExtra("group_name"));
		assertEquals(1, offer.getIntExtra("group_type", 0));
		assertTrue(offer.getBooleanExtra("no_search", false) && offer.getBooleanExtra("no_alphabet", false)
				&& offer.getBooleanExtra("no_detail_view", false));

		// The portal screen reads its address from the hek_url extra, not from url.
		Intent portal = click(info, R.id.btnHEK24);
		assertEquals(WebViewActivity.class.getName(), portal.getComponent().getClassName());
		assertEquals("https://portal.insurer.example/", portal.getStringExtra("hek_url"));

		assertForm(info, R.id.btnEmailService, "https://secure.insurer.example/Formulare/forml_email.php", Emailservice.class);
		assertForm(info, R.id.btnCallBackService, "https://secure.insurer.example/Formulare/callback.php", Callservice.class);
		assertForm(info, R.id.btnBecomeMember, "https://secure.insurer.example/formulare/interessentenformular/", Member.class);

		assertCalls(info, R.id.btnCall1, "08000000000");
		assertCalls(info, R.id.btnCall2, "040000000000");
	}

	@Test
	public void aboutAndMainButtonsOpenTheirScreens() {
		AboutHEKActivity about = Robolectric.setupActivity(AboutHEKActivity.class);
		assertOpens(about, R.id.btnLeistungen, ListCategoryActivity.class);
		assertOpens(about, R.id.btnVorstands, GrusswortDesVorstands.class);
		assertOpens(about, R.id.btnKundenzentren, OfficeActivity.class);
		// About uses its own set of web form addresses, distinct from those on the Info screen.
		assertForm(about, R.id.btnWerden, "https://secure.healthfund.example/formulare/interessentenformular/", Member.class);
		assertForm(about, R.id.btnEmailService, "https://secure.healthfund.example/Formulare/forml_email.php", Emailservice.class);
		assertForm(about, R.id.btnRuckrufService, "https://secure.healthfund.example/Formulare/callback.php", Callservice.class);

		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertOpens(main, R.id.btnBaby, BabyFunctionActivity.class);
		assertOpens(main, R.id.btnSchwangerschaft, SchwangerschaftActivity.class);
		assertOpens(main, R.id.btnAbout, AboutHEKActivity.class);
	}

	@Test
	public void vorsorgeVipBabyAndBabyProgrammShowTheirTextsAndCall() {
		Vorsorge vorsorge = Robolectric.setupActivity(Vorsorge.class);
		assertOpens(vorsorge, R.id.button1, JuniorSparBuch.class);
		assertCalls(vorsorge, R.id.button2, "08000000000");
		// Only checks that the screen can be set up without throwing.
		Robolectric.setupActivity(JuniorSparBuch.class);

		VipBabyActivity vip = Robolectric.setupActivity(VipBabyActivity.class);
		// Both screens use the same layout ids for header, text and picture; the picture is
		// visible on the VIP screen and gone on the care-program screen.
		assertEquals(vip.getText(R.string.vipbaby_header), ((TextView) vip.findViewById(R.id.name)).getText());
		assertEquals(vip.getText(R.string.vipbaby), ((TextView) vip.findViewById(R.id.textView2)).getText());
		assertEquals(View.VISIBLE, vip.findViewById(R.id.imageView2).getVisibility());
		assertCalls(vip, R.id.button1, "0800555010");
		assertCalls(vip, R.id.button2, "040555010000");

		BabyProgrammActivity care = Robolectric.setupActivity(BabyProgrammActivity.class);
		assertEquals(care.getText(R.string.baby_care_header), ((TextView) care.findViewById(R.id.name)).getText());
		assertEquals(care.getText(R.string.babycareprog), ((TextView) care.findViewById(R.id.textView2)).getText());
		assertEquals(View.GONE, care.findViewById(R.id.imageView2).getVisibility());
		assertCalls(care, R.id.button1, "08005550100");
		assertCalls(care, R.id.button2, "040555010200");
	}

	@Test
	public void schwangerschaftShowsItsHtmlPage() {
		SchwangerschaftActivity a = Robolectric.setupActivity(SchwangerschaftActivity.class);
		String details = a.getString(R.string.schwangerschaft_details);
		// The string resource holds HTML markup; the screen has to wrap it in a full html document
		// and load it as text/html.
		assertTrue(details.contains("<h3>"));
		ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) a.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL();
		assertTrue(page.data.startsWith("<html>") && page.data.contains(details));
		assertEquals("text/html", page.mimeType);
		assertEquals(a.getString(R.string.schwangerschaft_title), ((TextView) a.findViewById(R.id.tvTitle)).getText());
	}

	@Test
	public void webPagesLoadTheirUrls() {
		// InfoWebViewActivity takes its address from the url extra, while WebViewActivity takes it
		// from hek_url.
		Intent intent = new Intent().putExtra("url", "https://www.insurer.example/leistung.html");
		InfoWebViewActivity web = Robolectric.buildActivity(InfoWebViewActivity.class, intent).setup().get();
		assertEquals("https://www.insurer.example/leistung.html",
				shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());

		intent = new Intent().putExtra("hek_url", "https://portal.insurer.example/");
		WebViewActivity portal = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("https://portal.insurer.example/", shadowOf((WebView) portal.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void impressumHasThreeTabsEachShowingItsPage() throws Exception {
		ImpressumActivity impressum = Robolectric.setupActivity(ImpressumActivity.class);
		TabHost tabHost = impressum.getTabHost();
		assertEquals(impressum.getString(R.string.it_impress), ((TextView) impressum.findViewById(R.id.tvTitle)).getText());

		// Robolectric does not embed a tab's activity: each tab's own intent starts its page here.
		String[] labels = { "Impressum", "Datenschutz", "Bildlizenzen" };
		String[] files = { "impressum.html", "datenschutz.html", "bildlizenzen.html" };
		for (int i = 0; i < labels.length; i++) {
			// Tabs are tagged 1 to 3, so the index is shifted by one to build the tag.
			TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag(String.valueOf(i + 1));
			assertEquals(labels[i], shadowOf(spec).getIndicatorLabel());
			Intent content = shadowOf(spec).getContentAsIntent();
			Class<? extends Activity> page = Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class);
			// Each tab's content intent is built into its own activity, and that activity's
			// WebView must load the bundled asset file.
			Activity a = Robolectric.buildActivity(page, content).setup().get();
			assertEquals("file:///android_asset/" + files[i], shadowOf((WebView) a.findViewById(R.id.webView1)).getLastLoadedUrl());
			// AssetManager.open throws if the file is missing, so this proves that each page ships
			// as an asset.
			a.getAssets().open(files[i]).close();
		}
	}

	@Test
	public void grusswortBeendenClosesOrGoesOnToMainScreen() {
		GrusswortDesVorstands plain = Robolectric.setupActivity(GrusswortDesVorstands.class);
		// Without the splash extra, Beenden just finishes the screen. With isFromSplash set, it
		// must start MainScreen and still finish.
		assertNull(click(plain, R.id.btnBeenden));
		assertTrue(plain.isFinishing());

		Intent fromSplash = new Intent().putExtra("isFromSplash", true);
		GrusswortDesVorstands first = Robolectric.buildActivity(GrusswortDesVorstands.class, fromSplash).setup().get();
		assertOpens(first, R.id.btnBeenden, MainScreen.class);
		assertTrue(first.isFinishing());
	}
}
