/*
 * Reads knowledge groups in three ways: all of them, one by id, or those of one group type. Each
 * query opens the database, maps rows through getDataFromCursor and closes the cursor and helper
 * in finally. An error leaves an empty list or null.
 */
package de.evvenix.apps.hek.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import de.evvenix.apps.hek.model.KnowledgeGroup;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeGroupSQL extends CommonSQL {

	// table
	private static final String TABLE = "knowledge_group";
	// column
	private static final String ID = "_id";
	private static final String NAME = "title";
	private static final String TYPE = "group_type";
	private static final String ORDER = "_order";

	public KnowledgeGroupSQL() {

	}

	public KnowledgeGroupSQL(Context c) {
		super(c);
	}

	public KnowledgeGroupSQL(DBHelper dbHelper) {
		super(dbHelper);
	}

	public List<KnowledgeGroup> getAll() {
		ArrayList<KnowledgeGroup> list = new ArrayList<KnowledgeGroup>();
		Cursor c = null;
		try {
			prepareForSelectQuery();
			// The left join keeps groups that have no knowledge_parameter rows. DISTINCT collapses
			// the repeat rows a group gets for each parameter. Rows are sorted by _order
			// ascending.
			c = database
					.rawQuery(
							"SELECT distinct " + ID + ", " + NAME + ", " + TYPE
									+ ", " + ORDER + " FROM " + TABLE + " g "
									+ " left join knowledge_parameter"
									+ " p on g." + ID + " = p.id_group "
									+ " order by " + ORDER, null);

			if ((c != null) && c.moveToFirst()) {
				do {
					KnowledgeGroup obj = getDataFromCursor(c);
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

	public KnowledgeGroup getByID(long id) {
		KnowledgeGroup obj = null;
		Cursor c = null;
		try {
			prepareForSelectQuery();
			// SELECT * works with the positional mapper only if the table's first two columns are
			// the id and the title. Returns null when no row matches.
			c = database.rawQuery("SELECT * FROM " + TABLE + " " + " WHERE "
					+ ID + "=" + id, null);
			if ((c != null) && c.moveToFirst()) {
				obj = getDataFromCursor(c);
			}
		} catch (SQLiteException se) {
			se.printStackTrace();
		} finally {
			DBHelper.closeCursor(c);
			dbHelper.close();
		}
		return obj;
	}

	public List<KnowledgeGroup> getListByType(int type) {
		ArrayList<KnowledgeGroup> list = new ArrayList<KnowledgeGroup>();
		Cursor	c = null;
		try {
			prepareForSelectQuery();
			// Same as getAll, but limited to rows whose group_type equals the given value.
			String query = "SELECT  distinct " + ID + ", " + NAME + ", " + TYPE
					+ ", " + ORDER + " FROM " + TABLE + " g " + " left join "
					+ "knowledge_parameter p on g." + ID + " = p.id_group"
					+ " where " + TYPE + " = "
					+ type + "  order by " + ORDER;
			c = database.rawQuery(query, null);
			if ((c != null) && c.moveToFirst()) {
				do {
					KnowledgeGroup group = getDataFromCursor(c);
					list.add(group);
				} while (c.moveToNext());
			}
		} catch (SQLiteException e) {
		} finally {
			DBHelper.closeCursor(c);
			dbHelper.close();
		}
		return list;
	}

	/**
	 * Reads by position, with column 0 as the id and column 1 as the title, so every query must
	 * list those two first. Only the id and the trimmed name are set.
	 */
	private KnowledgeGroup getDataFromCursor(Cursor c) {
		KnowledgeGroup obj = new KnowledgeGroup();
		obj.setId(c.getInt(0));
		obj.setName(c.getString(1).trim());
		return obj;
	}

}
