/*
 * Loads knowledge entries with their image name: all of them, by id, by a substring of the name,
 * by group id, or by group title and type. Every query opens the database, maps the first three
 * columns by position through getDataFromCursor and sets the image from image_n by name. Cursor
 * and helper are closed in finally, and errors give an empty list or null.
 */
package de.evvenix.apps.hek.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import de.evvenix.apps.hek.common.Utility;
import de.evvenix.apps.hek.model.Knowledge;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeSQL extends CommonSQL {

	// table
	private static final String TABLE = "knowledge";

	// column
	private static final String ID = "id";
	private static final String NAME = "name";
	private static final String DESCRIPTION = "description";

	public KnowledgeSQL() {

	}

	public KnowledgeSQL(Context c) {
		super(c);
	}

	public KnowledgeSQL(DBHelper dbHelper) {
		super(dbHelper);
	}

	public List<Knowledge> getAll() {
		ArrayList<Knowledge> list = new ArrayList<Knowledge>();
		Cursor c = null;
		try {
			prepareForSelectQuery();
			// The parentheses around k.id do not make DISTINCT work per id: it applies to the
			// whole row, so an entry joined to two images yields two rows. The left join keeps
			// entries that have no image, with image_n null.
			c = database.rawQuery("SELECT  distinct(k." + ID + "),k." + NAME
					+ ",k." + DESCRIPTION
					+ ",image_n FROM knowledge k  left join image i on k." + ID
					+ " = i.id_n  order by " + NAME, null);
			if ((c != null) && c.moveToFirst()) {
				do {
					Knowledge obj = getDataFromCursor(c);
					obj.setImage(c.getString(c.getColumnIndex("image_n")));
					list.add(obj);
				} while (c.moveToNext());
			}
		} catch (SQLiteException se) {
			se.printStackTrace();
		} finally {
			DBHelper.closeCursor(c);
			dbHelper.close();
		}
		return list;
	}

	public Knowledge getByID(long id) {
		Knowledge obj = null;
		Cursor	 c = null;
		try {
			prepareForSelectQuery();
			// Only the first row is used, so with several images the one SQLite returns first
			// wins. Returns null if no entry has the id.
			c = database
					.rawQuery("SELECT k."
							+ ID
							+ ",k." + NAME
							+ ",k." + DESCRIPTION
							+ ", image_n FROM knowledge k  LEFT JOIN image i on (k."
							+ ID + " = i.id_n)" + "  WHERE k." + ID + "=" + id,
							null);
			if ((c != null) && c.moveToFirst()) {
				obj = getDataFromCursor(c);
				obj.setImage(c.getString(c.getColumnIndex("image_n")));
			}
		} catch (SQLiteException se) {
			se.printStackTrace();
		} finally {
			DBHelper.closeCursor(c);
			dbHelper.close();
		}
		return obj;
	}

	/**
	 * Columns 0, 1 and 2 must be id, name and description. A space followed by the literal
	 * characters backslash and n becomes a blank line, so "Step one \nStep two" turns into "Step
	 * one", an empty line, then "Step two". A null or empty description leaves the field unset.
	 */
	private Knowledge getDataFromCursor(Cursor c) {
		Knowledge obj = new Knowledge();
		obj.setId(c.getInt(0));
		obj.setName(c.getString(1).trim());
		String description =c.getString(2);
		if(!Utility.isNullOrEmpty(description)) {
			description= description.replace(" \\n","\n\n");
			obj.setDescription(description);
		}
		return obj;
	}

	public List<Knowledge> getKnowledgeByGroupId(long groupId) {
		ArrayList<Knowledge> list = new ArrayList<Knowledge>();
		Cursor c = null;
		try {
			prepareForSelectQuery();
			// The WHERE on p.id_group drops entries that have no parameter row for this group,
			// despite the outer join. Rows sort by ranking_nr, with unranked (null) entries first
			// because SQLite sorts nulls low, then by name.
			c = database
					.rawQuery(
							"SELECT  distinct(k."
									+ ID
									+ "),k." + NAME
									+ ",k." + DESCRIPTION
									+ ","
									+ "image_n, r.ranking_nr, p.id_group "
									+ "FROM  knowledge k "
									+ "LEFT OUTER JOIN knowledge_parameter p on (k.id = p.id_n) "
									+ "left outer join image i on (k.id = i.id_n) "
									+ "LEFT OUTER JOIN  ranking r on (r.id_n=k.id and r.id_group=p.id_group)  "
									+ "where p.id_group="
									+ groupId
									+ " order by  p.id_group,  r.ranking_nr, k.name",
							null);
			if ((c != null) && c.moveToFirst()) {
				do {
					Knowledge obj = getDataFromCursor(c);
					obj.setImage(c.getString(c.getColumnIndex("image_n")));
					list.add(obj);
				} while (c.moveToNext());
			}
		} catch (SQLiteException se) {
		}finally {
			DBHelper.closeCursor(c);
			dbHelper.close();
		}
		return list;
	}

	public List<Knowledge> getKnowledgeByGroupName(String groupName, int type) {
		ArrayList<Knowledge> list = new ArrayList<Knowledge>();
		Cursor c = null;
		try {
			prepareForSelectQuery();
			// Matches groups whose title contains groupName anywhere and whose group_type equals
			// type. Groups are ordered by id descending, then by ranking and name.
			String query = "" + "SELECT distinct (k." + ID + "), k." + NAME
					+ ", k." + DESCRIPTION + ", image_n, r.ranking_nr, "
					+ "p.id_group FROM  knowledge k "
					+ "LEFT OUTER join knowledge_parameter p on (k." + ID
					+ " = p.id_n) " + "left outer join image i on (k." + ID
					+ " = i.id_n) " + " "
					+ "LEFT OUTER JOIN  ranking r on (r.id_n=k." + ID
					+ " and r.id_group=p.id_group) "
					+ " left outer join knowledge_group g on (p.id_group=g._id)"
					+ "  where g.title like ?"
					+ " and g.group_type =" + type
					+ " order by p.id_group desc" + ",  r.ranking_nr, k." + NAME;
			c = database.rawQuery(query, new String[]{"%" + groupName + "%"});
			Log.d("demo", query);
			if ((c != null) && c.moveToFirst()) {
				do {
					Knowledge obj = getDataFromCursor(c);
					obj.setImage(c.getString(c.getColumnIndex("image_n")));
					// The one entry with exactly this name is left out of the result.
					if(!obj.getName().equals("Willkommensbonus: 200 Euro Baby-Geld")) {
						list.add(obj);
					}
				} while (c.moveToNext());
			}
		} catch (Exception se) {
			se.printStackTrace();
		} finally {
			DBHelper.closeCursor(c);
			dbHelper.close();
		}
		return list;
	}

	public Knowledge getByName(String name) {
		Knowledge obj = null;
		Cursor	 c = null;
		try {
			prepareForSelectQuery();
			// Substring match on name. Returns the first matching row only, or null.
			c = database
					.rawQuery("SELECT k."
									+ ID
									+ ",k." + NAME
									+ ",k." + DESCRIPTION
									+ ", image_n FROM knowledge k  LEFT JOIN image i on (k."
									+ ID + " = i.id_n)" + "  WHERE k." + NAME + " like ?",
							new String[]{"%" + name + "%"});
			if ((c != null) && c.moveToFirst()) {
				obj = getDataFromCursor(c);
				obj.setImage(c.getString(c.getColumnIndex("image_n")));
			}
		} catch (SQLiteException se) {
			se.printStackTrace();
		} finally {
			DBHelper.closeCursor(c);
			dbHelper.close();
		}
		return obj;
	}

}
