/*
 * Base class for the table helpers. It holds the DBHelper and the database handle that every
 * subclass query runs against.
 */
package de.evvenix.apps.hek.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CommonSQL {

	protected DBHelper dbHelper;
	protected SQLiteDatabase database;

	public CommonSQL() {
	}

	public CommonSQL(Context c) {
		dbHelper = new DBHelper(c);
	}

	public CommonSQL(DBHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	/**
	 * One of the two prepare methods must run before a subclass uses database.
	 */
	public void prepareForSelectQuery() {
		database = dbHelper.openDataBase();
	}

	public void prepareForUpdateQuery() {
		database = dbHelper.getWritableDatabase();
	}
}
