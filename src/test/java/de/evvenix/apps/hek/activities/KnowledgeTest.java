/*
 * Robolectric tests for the "good to know" screens, run on the bundled data: the group list, the
 * entry lists filtered by group id, or by group name and type, and the entry detail. names reads
 * the adapter's rows as BaseModel names, and click presses a list row and checks which screen it
 * started. The tests follow the taps from groups to lists or details and check the detail fields
 * and images.
 */
package de.evvenix.apps.hek.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.model.BaseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

	@Test
	public void gutZuWissenListsType0GroupsAndOpensThem() {
		KnowledgeGroupActivity a = Robolectric.setupActivity(KnowledgeGroupActivity.class);
		assertEquals(Arrays.asList("Schwangerschaft", "Geburt", "Vorsorge für Mutter und Kind"), names(a));

		// a group of several entries opens their list
		Intent i = click(a, 0, KnowledgeListActivity.class);
		// A group with several entries hands its id and its title to the list screen.
		assertEquals(1L, i.getLongExtra("group_id", -1));
		assertEquals("Schwangerschaft", i.getStringExtra("title"));
		// a group of one entry opens that entry
		i = click(a, 1, KnowledgeInfoActivity.class);
		// A group with only one entry skips the list and passes that entry's id as kID.
		assertEquals(4L, i.getLongExtra("kID", -1));

		((TextView) a.findViewById(R.id.searchText)).setText("Geburt");
		assertEquals(Arrays.asList("Geburt"), names(a));
	}

	@Test
	public void vorsorgeAndLeistungenComeByGroupNameAndType() {
		BabyFunctionActivity menu = Robolectric.setupActivity(BabyFunctionActivity.class);
		// Uses the intent the baby menu really starts, so the list is built exactly as that button
		// configures it.
		menu.findViewById(R.id.btnVorsorge).performClick();
		KnowledgeListActivity vorsorge = Robolectric.buildActivity(KnowledgeListActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		assertEquals(Arrays.asList("Früherkennung U1 bis U9", "Impfungen für Ihr Baby", "Schwangerschaftsvorsorge"),
				names(vorsorge));

		// as the Info hub opens it: group type 1, the Willkommensbonus left out
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeListActivity.class)
				.putExtra("group_name", "Leistungen").putExtra("group_type", 1)
				.putExtra("no_search", true).putExtra("no_alphabet", true).putExtra("no_detail_view", true);
		KnowledgeListActivity leistungen = Robolectric.buildActivity(KnowledgeListActivity.class, intent).setup().get();
		assertEquals(Arrays.asList("Haushaltshilfe", "Hebammenhilfe"), names(leistungen));
	}

	@Test
	public void listByGroupIdOrAllOpensDetail() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeListActivity.class)
				.putExtra("group_id", 1L).putExtra("no_alphabet", true).putExtra("title", "Schwangerschaft");
		KnowledgeListActivity a = Robolectric.buildActivity(KnowledgeListActivity.class, intent).setup().get();
		assertEquals(Arrays.asList("Reisen in der Schwangerschaft", "Ernährung in der Schwangerschaft",
				"Bewegung und Sport"), names(a));
		// Row order is not id order: the second row here is the entry with id 1.
		assertEquals(1L, click(a, 1, KnowledgeInfoActivity.class).getLongExtra("kID", -1));

		// without extras: every entry in the A-Z list, a letter row before each section
		a = Robolectric.setupActivity(KnowledgeListActivity.class);
		// In the A-Z list, row 0 is a plain letter string and not a model, so names() would fail
		// on this adapter; the first entry sits at position 1.
		assertEquals("B", a.getListView().getAdapter().getItem(0));
		assertEquals(2L, click(a, 1, KnowledgeInfoActivity.class).getLongExtra("kID", -1));
		// The banner opens an external view intent and not another screen of the app.
		a.findViewById(R.id.imageButtonBanner).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void detailShowsNameDescriptionAndPicture() {
		KnowledgeInfoActivity a = detail(1);
		assertEquals("Ernährung in der Schwangerschaft", ((TextView) a.findViewById(R.id.name)).getText().toString());
		assertTrue(((TextView) a.findViewById(R.id.description)).getText().toString()
				.startsWith("Essen Sie abwechslungsreich und frisch.\n\nTrinken Sie"));
		ImageView image = (ImageView) a.findViewById(R.id.knowledgeImage);
		assertEquals(View.VISIBLE, image.getVisibility());
		// Only a picture that was really decoded leaves a bitmap; entry 2 has none, so its image
		// view is hidden.
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());

		image = (ImageView) detail(2).findViewById(R.id.knowledgeImage);
		assertEquals(View.GONE, image.getVisibility());

		// An id with no entry makes the detail screen finish right away.
		assertTrue(detail(999).isFinishing());
	}

	private static KnowledgeInfoActivity detail(long id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeInfoActivity.class).putExtra("kID", id);
		return Robolectric.buildActivity(KnowledgeInfoActivity.class, intent).setup().get();
	}

	private static List<String> names(ListActivity a) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = a.getListAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((BaseModel) adapter.getItem(i)).getName());
		}
		return names;
	}

	private static Intent click(ListActivity a, int position, Class<?> screen) {
		ListView lv = a.getListView();
		// No row view is passed; the click relies on the position and the adapter's item id.
		lv.performItemClick(null, position, lv.getAdapter().getItemId(position));
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}
}
