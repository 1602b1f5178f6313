/*
 * Wraps SQLiteOpenHelper for hek.db at version 1; the framework calls onCreate only when no
 * database file exists yet, and it runs the asset script one statement at a time because execSQL
 * takes a single statement. readScript reads the whole asset into memory as UTF-8, comment lines
 * are dropped, and the rest is split into statements. onUpgrade is empty, so raising DB_VERSION
 * alone leaves an existing database as it is.
 */
package de.evvenix.apps.hek.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the app database. On the first open it is created from assets/hek.sql, whose statements
 * end with ';' at the end of a line; lines starting with "--" are comments.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "hek.db";
	private static final int DB_VERSION = 1;
	private static final String SQL_FILE = "hek.sql";

	private Context context;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	public SQLiteDatabase openDataBase() {
		return getReadableDatabase();
	}

	public Context getCurrentContext() {
		return context;
	}

	public static void closeCursor(Cursor c) {
		if (c != null && !c.isClosed()) {
			c.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder script = new StringBuilder();
		for (String line : readScript().split("\n")) {
			if (!line.trim().startsWith("--")) {
				script.append(line).append('\n');
			}
		}
		// Only a ';' followed by optional whitespace and a newline ends a statement, so a ';'
		// inside a line stays in place; since each kept line got a '\n' appended, the last
		// statement splits cleanly too.
		for (String statement : script.toString().split(";\\s*\n")) {
			if (statement.trim().length() > 0) {
				db.execSQL(statement);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private String readScript() {
		try {
			InputStream in = context.getAssets().open(SQL_FILE);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			throw new RuntimeException("Could not read " + SQL_FILE, e);
		}
	}
}
