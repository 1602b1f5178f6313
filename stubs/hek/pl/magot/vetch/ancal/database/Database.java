// Stands in for the AnCal calendar library, which no registry serves: a small store of
// appointments in an SQLite file of its own, written from this app's calls.
package hek.pl.magot.vetch.ancal.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database {

	public enum Result {
		Success, errCantFindData
	}

	static final String TABLE = "appointments";

	private final SQLiteOpenHelper helper;
	final SQLiteDatabase db;

	public Database(Context context) {
		helper = new SQLiteOpenHelper(context, "ancal.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " subject TEXT, notice TEXT, start_date INTEGER, end_date INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		db = helper.getWritableDatabase();
	}

	// every appointment, ordered by start date: _id, subject, start_date, end_date
	public Cursor GetAppointments() {
		return db.query(TABLE, new String[] { "_id", "subject", "start_date", "end_date" }, null, null,
				null, null, "start_date");
	}

	public void Close() {
		helper.close();
	}
}
