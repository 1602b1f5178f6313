/*
 * Read-only access to the vaccination schedule table. Both queries map rows to VaccinationSchedule
 * through one cursor reader and close the cursor and helper afterwards.
 */
package de.evvenix.apps.hek.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import de.evvenix.apps.hek.model.VaccinationSchedule;

import java.util.ArrayList;

public class VaccinationScheduleSQL extends CommonSQL {

	public static final String TABLE = "vs";
	
	public static final String ID = "id";
	public static final String KNOWLEDGE_ID = "related";
	public static final String NAME = "name";
	public static final String FIRST = "first";
	public static final String REPEAT1 = "1repeat";
	public static final String REPEAT2 = "2repeat";
	public static final String REPEAT3 = "3repeat";
	public static final String REPEAT4 = "4repeat";

	public VaccinationScheduleSQL() {

	}

	public VaccinationScheduleSQL(Context c) {
		super(c);
	}

	public VaccinationScheduleSQL(DBHelper dbHelper) {
		super(dbHelper);
	}
	
	/**
	 * Returns all rows sorted by the first column and then by name, so rows with equal first
	 * values come out alphabetically. The list is empty on no rows or SQLiteException.
	 */
	public ArrayList<VaccinationSchedule> getList() {
		ArrayList<VaccinationSchedule> list = new ArrayList<VaccinationSchedule>();
		Cursor c = null;
		try {
			prepareForSelectQuery();
			c = database.rawQuery("SELECT * FROM "+TABLE+" order by "+FIRST+", "+NAME, null);
			if (c != null && c.moveToFirst()) {
				do {
					VaccinationSchedule vs = getDataFromCursor(c);
					list.add(vs);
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
	 * Returns the row with this id, or null when none matches or the query raises SQLiteException.
	 */
	public VaccinationSchedule getByID(long id) {
		VaccinationSchedule vs = null;
		Cursor c = null;
		try {
			prepareForSelectQuery();
			c = database.rawQuery("SELECT * FROM "+TABLE+" WHERE "+ID+" = "+id, null);
			if (c != null && c.moveToFirst()) {
				vs = getDataFromCursor(c);
			}
		} catch (SQLiteException e) {
			
		} finally {
			DBHelper.closeCursor(c);
			dbHelper.close();
		}
		return vs;
	}
	
	/**
	 * Because the queries use SELECT *, each column is found by name rather than by position. The
	 * first and repeat columns are read as ints.
	 */
	private VaccinationSchedule getDataFromCursor(Cursor c) {
		VaccinationSchedule obj = new VaccinationSchedule();
		obj.setId(c.getInt(c.getColumnIndex(ID)));
		obj.setName(c.getString(c.getColumnIndex(NAME)));
		obj.setFirst(c.getInt(c.getColumnIndex(FIRST)));
		obj.setRepeat1(c.getInt(c.getColumnIndex(REPEAT1)));
		obj.setRepeat2(c.getInt(c.getColumnIndex(REPEAT2)));
		obj.setRepeat3(c.getInt(c.getColumnIndex(REPEAT3)));
		obj.setRepeat4(c.getInt(c.getColumnIndex(REPEAT4)));
		obj.setKnowledgeId(c.getInt(c.getColumnIndex(KNOWLEDGE_ID)));
		return obj;
	}
}
