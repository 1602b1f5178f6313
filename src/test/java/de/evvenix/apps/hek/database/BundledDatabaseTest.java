/*
 * Runs the SQL access classes against the database content shipped with the app and pins down
 * concrete rows. It covers the office list, knowledge entries by group, name and type, knowledge
 * groups, the config key store and checklist ticks. Expected values are the shipped rows
 * themselves, so changing the bundled data means changing these assertions. Other tests rely on
 * some of the same ids, such as entry 14 for pregnancy week 20.
 */
package de.evvenix.apps.hek.database;

import android.database.Cursor;

import de.evvenix.apps.hek.model.Knowledge;
import de.evvenix.apps.hek.model.KnowledgeGroup;
import de.evvenix.apps.hek.model.Office;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The SQL classes on the data that hek.sql bundles; each call closes the helper and the next
 * one opens it again.
 */
@RunWith(RobolectricTestRunner.class)
public class BundledDatabaseTest {

	private DBHelper dbHelper;

	@Before
	public void setUp() {
		// A new helper for each test.
		dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
	}

	@Test
	public void officeListLeavesOutThreeCitiesSortedByNameWithPhoneWithoutSpaces() {
		OfficeSQL sql = new OfficeSQL(dbHelper);
		List<String> names = new ArrayList<>();
		Office hamburg = null;
		for (Office o : sql.retrieveOfficeList()) {
			names.add(o.getName());
			if (o.getName().equals("Hamburg")) {
				hamburg = o;
			}
		}
		assertEquals("[Berlin, Bremen, Hamburg, Kiel, München]", names.toString());
		// The phone number comes back without spaces.
		assertEquals("0401234560", hamburg.getTelephone());
		assertEquals("Hamburg", sql.getByID(hamburg.getID()).getName());
	}

	@Test
	public void knowledgeByGroupNameAndTypeLeavesOutWillkommensbonus() {
		KnowledgeSQL sql = new KnowledgeSQL(dbHelper);
		assertEquals("[Haushaltshilfe, Hebammenhilfe]", names(sql.getKnowledgeByGroupName("Leistungen", 1)));
		assertEquals("[Früherkennung U1 bis U9, Impfungen für Ihr Baby, Schwangerschaftsvorsorge]",
				names(sql.getKnowledgeByGroupName("Vorsorge", 0)));
		// The same group name with the wrong type finds nothing, so both name and type must match.
		assertTrue(sql.getKnowledgeByGroupName("Leistungen", 0).isEmpty());
	}

	@Test
	public void rankingOrdersGroupAndDescriptionGetsBlankLine() {
		KnowledgeSQL sql = new KnowledgeSQL(dbHelper);
		List<Knowledge> list = sql.getKnowledgeByGroupId(1);
		// Not alphabetical: the group's ranking sets the order.
		assertEquals("[Reisen in der Schwangerschaft, Ernährung in der Schwangerschaft, Bewegung und Sport]",
				names(list));
		Knowledge k = sql.getByID(1);
		// Paragraphs in the description are separated by one blank line.
		assertEquals("Essen Sie abwechslungsreich und frisch.\n\nTrinken Sie täglich genug Wasser.",
				k.getDescription());
		assertEquals("17618896", k.getImage());
		// This id is the week-20 entry MainScreenTest expects the monitor to link to.
		assertEquals(14, sql.getByName("SSW 20 - Mein Baby in meinem Bauch").getId());
	}

	@Test
	public void knowledgeGroupsOfTypeInOrderAndReadByPosition() {
		KnowledgeGroupSQL sql = new KnowledgeGroupSQL(dbHelper);
		List<String> names = new ArrayList<>();
		for (KnowledgeGroup g : sql.getListByType(0)) {
			names.add(g.getName());
		}
		assertEquals("[Schwangerschaft, Geburt, Vorsorge für Mutter und Kind]", names.toString());
		assertEquals("Entwicklungsmonitor", sql.getByID(12).getName());
	}

	@Test
	public void configSaveReplacesKeyAndLoads() {
		ConfigSQL sql = new ConfigSQL(dbHelper);
		// No due date until one is saved.
		assertEquals(null, sql.loadConfig().getDueDate());
		sql.save("due_date", "2030-01-01 00:00:00");
		sql.save("due_date", "2030-02-01 00:00:00");
		sql.save("risk", "true");
		assertEquals("2030-02-01 00:00:00", sql.loadConfig().getDueDate());
		assertEquals("true", sql.loadConfig().getRisk());
		// Saving a key twice replaces its row instead of adding a second one.
		Cursor c = dbHelper.openDataBase().rawQuery("SELECT * FROM config WHERE key=?", new String[]{"due_date"});
		assertEquals(1, c.getCount());
		DBHelper.closeCursor(c);
	}

	@Test
	public void checklistUpdateIsStored() {
		CheckListSQL sql = new CheckListSQL(dbHelper);
		// The SQL object is prepared for writing before the update and for reading before the
		// select; closing the helper in between shows the tick reached the database.
		sql.prepareForUpdateQuery();
		sql.updateCheckList(9, true);
		dbHelper.close();
		sql.prepareForSelectQuery();
		Cursor c = sql.getListByGroup(4);
		assertEquals(3, c.getCount());
		c.moveToFirst();
		assertEquals(9, c.getLong(0));
		// Column 3 holds the tick as 1 or 0; item 9 is first in group 4 and ticked, and the next
		// item is not.
		assertEquals(1, c.getInt(3));
		c.moveToNext();
		assertEquals(0, c.getInt(3));
		DBHelper.closeCursor(c);
	}

	private static String names(List<Knowledge> list) {
		List<String> names = new ArrayList<>();
		for (Knowledge k : list) {
			names.add(k.getName());
		}
		return names.toString();
	}
}
