/*
 * Reads the checklist rows for one group as a raw cursor, and sets the checked flag of one row.
 * Both methods use the database handle inherited from CommonSQL.
 */
package de.evvenix.apps.hek.database;

import android.content.ContentValues;
import android.database.Cursor;

public class CheckListSQL extends CommonSQL {

	// table
	public final static String TABLE = "checklist";

	// column
	public final static String ID = "_id";
	public final static String GROUP_ID = "group_id";
	public final static String CONTENT = "content";
	public final static String CHECKED = "checked";

	public CheckListSQL(DBHelper dbHelper) {
		super(dbHelper);
	}

	/**
	 * A prepare call must come first so that database is open. Returns null if the query throws,
	 * and the caller must close the returned cursor.
	 */
	public Cursor getListByGroup(int groupID) {
		Cursor c = null;
		try {
			String query = "SELECT " + ID + ", " + GROUP_ID + ", " + CONTENT
					+ ", " + CHECKED + " FROM " + TABLE + " WHERE " + GROUP_ID
					+ "=" + groupID;
			c = database.rawQuery(query, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	public void updateCheckList(long id, boolean checked) {
		try {
			ContentValues args = new ContentValues();
			args.put(CHECKED, checked);
			database.update(TABLE, args, ID + "=" + id, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
