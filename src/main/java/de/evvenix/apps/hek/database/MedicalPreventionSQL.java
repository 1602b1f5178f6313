/*
 * Reads rows of the mp table into MedicalPrevention objects, either all of them ordered by
 * from_date or one by id. Both methods open the database, map rows through getDataFromCursor and
 * close the cursor and helper in finally. An SQLiteException leaves an empty list or null.
 */
package de.evvenix.apps.hek.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import de.evvenix.apps.hek.model.MedicalPrevention;

import java.util.ArrayList;

public class MedicalPreventionSQL extends CommonSQL {

	// table
	public static final String TABLE = "mp";
	// column
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String FROM = "from_date";
	public static final String TO = "to_date";
	public static final String GROUP = "group_type";
	public static final String PHASE_OF_LIFE = "phase_of_life";
	public static final String RATE = "rate";
	/**
	 * The related column supplies the value stored as the object's knowledge id.
	 */
	public static final String KNOWLEDGE_ID = "related";

	public MedicalPreventionSQL() {

	}

	public MedicalPreventionSQL(Context c) {
		super(c);
	}

	public MedicalPreventionSQL(DBHelper dbHelper) {
		super(dbHelper);
	}



	public ArrayList<MedicalPrevention> getList() {
		ArrayList<MedicalPrevention> list = new ArrayList<MedicalPrevention>();
		Cursor c = null;
		try {
            prepareForSelectQuery();
			// Sorted by from_date ascending; rows that share a from_date have no defined order
			// among themselves.
			c = database.rawQuery(
					"SELECT * FROM " + TABLE + " order by " + FROM, null);
			if ((c != null) && c.moveToFirst()) {
				do {
					MedicalPrevention obj = getDataFromCursor(c);
					list.add(obj);
				} while (c.moveToNext());
			}
		} catch (SQLiteException e) {
		} finally {
			DBHelper.closeCursor(c);
			dbHelper.close();
		}
		return list;
	}

	public MedicalPrevention getByID(long mpID) {
		MedicalPrevention obj = null;
		Cursor c = null;
		try {
            prepareForSelectQuery();
			c = database.rawQuery(
					"SELECT * FROM " + TABLE + " WHERE " + ID + " = " + mpID,
					null);
			// Null is returned if no row has the id.
			if ((c != null) && c.moveToFirst()) {
				obj = getDataFromCursor(c);
			}
		} catch (SQLiteException se) {
		} finally {
			DBHelper.closeCursor(c);
			dbHelper.close();
		}
		return obj;
	}

	/**
	 * Reads every column by name, so SELECT * works whatever the column order. from_date, to_date
	 * and rate are read as integers, while group_type and phase_of_life are read as strings.
	 */
	private MedicalPrevention getDataFromCursor(Cursor c) {
		MedicalPrevention obj = new MedicalPrevention();
		obj.setId(c.getInt(c.getColumnIndex(ID)));
		obj.setName(c.getString(c.getColumnIndex(NAME)));
		obj.setFrom(c.getInt(c.getColumnIndex(FROM)));
		obj.setTo(c.getInt(c.getColumnIndex(TO)));
		obj.setGroup(c.getString(c.getColumnIndex(GROUP)));
		obj.setPhaseOfLife(c.getString(c.getColumnIndex(PHASE_OF_LIFE)));
		obj.setRate(c.getInt(c.getColumnIndex(RATE)));
		obj.setKnowledgeId(c.getInt(c.getColumnIndex(KNOWLEDGE_ID)));
		return obj;
	}

}
