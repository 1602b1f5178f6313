/*
 * Stores and loads key/value settings in the config table. save writes one key at a time, and
 * loadConfig reads every row into a Config object, copying only the keys it recognises.
 */
package de.evvenix.apps.hek.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import de.evvenix.apps.hek.model.Config;

public class ConfigSQL extends CommonSQL {

	// table
	public final static String TABLE = "config";

	// column
	public final static String KEY = "key";
	public final static String VALUE = "value";

	public ConfigSQL() {
	}

	public ConfigSQL(Context c) {
		super(c);
	}

	public ConfigSQL(DBHelper dbHelper) {
		super(dbHelper);
	}

	/**
	 * A null key is ignored. The delete and the insert run inside one transaction, which keeps a
	 * single row per key. If either step throws, the transaction ends without being marked
	 * successful and is rolled back.
	 */
	public void save(String key, String value) {

		if(key != null) {
			try {
				database = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				database.beginTransaction();
				database.delete(TABLE, KEY + "=?",
						new String[]{key});
				values.put(KEY, key);
				values.put(VALUE, value);
				database.insert(TABLE, null, values);
				database.setTransactionSuccessful();
			} catch (SQLiteException e) {

			} finally {
				// endTransaction and close run even after a failure, so the handle is closed after
				// every save.
				database.endTransaction();
				database.close();
			}
		}
	}

	public void reset(String key) {
		// Stores an empty string instead of deleting the row.
		save(key, "");
	}

	public Config loadConfig()
	{
		Config config = new Config();
		Cursor c = null;
		prepareForSelectQuery();
		try {
			String query = "SELECT * FROM " + TABLE;
			c = database.rawQuery(query,
					null);
			if ((c != null) && c.moveToFirst()) {
				do
				{
					String key = c.getString(c.getColumnIndex("key"));
					String value = c.getString(c.getColumnIndex("value"));
					// Unknown keys are skipped. If a key appears twice, the later row's value
					// wins. An empty table or a query error returns the Config as constructed,
					// with no setter called.
					if(key.equals("due_date"))
					{
						config.setDueDate(value);
					}
					if(key.equals("monitor_status"))
					{
						config.setMonitorStatus(value);
					}
					if(key.equals("risk"))
					{
						config.setRisk(value);
					}
					if(key.equals("old_due_date"))
					{
						config.setOldDueDate(value);
					}
					if(key.equals("rated"))
					{
						config.setIsRated(value);
					}
					if(key.equals("install_date"))
					{
						config.setInstallDate(value);
					}
					if(key.equals("r_q_date"))
					{
						config.setRatingQuestionDate(value);
					}
				}
				while (c.moveToNext());
			}
		} catch (SQLiteException e) {
        } finally {
            DBHelper.closeCursor(c);
            database.close();
        }
		return config;
	}

}
