// Stands in for the AnCal calendar library, which no registry serves: reads, writes and deletes
// the appointment rows of its own SQLite store.
package hek.pl.magot.vetch.ancal.database;

import android.content.ContentValues;
import android.database.Cursor;

public class DataTable {

	private final DataRowAppointment dataRow;
	private long lastRowId = -1;

	public DataTable(DataRowAppointment dataRow) {
		this.dataRow = dataRow;
	}

	public Database.Result GetRowDataForEdit(long id) {
		Cursor c = dataRow.userdb.db.query(Database.TABLE,
				new String[] { "subject", "notice", "start_date", "end_date" }, "_id=?",
				new String[] { "" + id }, null, null, null);
		try {
			if (!c.moveToFirst())
				return Database.Result.errCantFindData;
			dataRow.subject = c.getString(0);
			dataRow.notice = c.getString(1);
			dataRow.startDate = c.isNull(2) ? null : c.getLong(2);
			dataRow.endDate = c.isNull(3) ? null : c.getLong(3);
			return Database.Result.Success;
		} finally {
			c.close();
		}
	}

	public Database.Result UpdateData(boolean insert, long id) {
		ContentValues values = new ContentValues();
		values.put("subject", dataRow.subject);
		values.put("notice", dataRow.notice);
		values.put("start_date", dataRow.startDate);
		values.put("end_date", dataRow.endDate);
		if (insert) {
			lastRowId = dataRow.userdb.db.insert(Database.TABLE, null, values);
			return lastRowId == -1 ? Database.Result.errCantFindData : Database.Result.Success;
		}
		int rows = dataRow.userdb.db.update(Database.TABLE, values, "_id=?", new String[] { "" + id });
		return rows > 0 ? Database.Result.Success : Database.Result.errCantFindData;
	}

	// the id of the row that the last UpdateData(true, ...) inserted
	public long GetLastRowId() {
		return lastRowId;
	}

	public Database.Result DeleteData(long id) {
		int rows = dataRow.userdb.db.delete(Database.TABLE, "_id=?", new String[] { "" + id });
		return rows > 0 ? Database.Result.Success : Database.Result.errCantFindData;
	}
}
