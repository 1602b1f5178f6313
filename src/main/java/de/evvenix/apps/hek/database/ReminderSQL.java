/*
 * Keeps a local reminder table whose id column is also the key of an appointment in a separate
 * calendar database, and merges the two on read. Read methods query the reminder table and then
 * load each id through DataRowAppointment and DataTable to fill in the name and a day-widened date
 * range. The list reads also delete local rows whose appointment cannot be loaded. Date changes
 * and deletions go to the calendar store first, and local rows follow only when that succeeds.
 * Every query relies on prepareForSelectQuery or prepareForUpdateQuery from CommonSQL having set
 * the inherited database field first.
 */
package de.evvenix.apps.hek.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import de.evvenix.apps.hek.common.Utility;
import de.evvenix.apps.hek.model.Reminder;

import hek.pl.magot.vetch.ancal.database.DataRowAppointment;
import hek.pl.magot.vetch.ancal.database.DataTable;
import hek.pl.magot.vetch.ancal.database.Database;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReminderSQL extends CommonSQL {
    /**
     * Column names shared by the queries, the ContentValues keys and the cursor readers; ID is
     * also passed as the appointment key to the calendar DataTable.
     */
    public static final String TABLE = "reminder";
    public static final String ID = "id";
    public static final String GROUP = "group_type";
    public static final String KNOWLEDGE_ID = "related";
    public static final String IS_AGREED = "is_argeed";
    public static final String FROM = "from_date";
    public static final String TO = "to_date";
    public static final String GROUP_ID = "group_id";

    public ReminderSQL() {

    }

    public ReminderSQL(Context c) {
        super(c);
    }

    public ReminderSQL(DBHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Loads each reminder's appointment by id and mutates the reminder in place: the name comes
     * from the subject, fromDate is the start day's midnight and toDate is the end day's 23:59:59,
     * both in epoch seconds. Only reminders with either bound at or after currentDate are
     * returned. Reminders whose appointment fails to load go into listToRemove so the caller can
     * delete their rows. A null or empty input returns an empty list.
     */
    private List<Reminder> fetchDataFromCalendarDatabase(List<Reminder> reminders, long currentDate, List<Reminder> listToRemove) {
        List<Reminder> reminderList = new ArrayList<>();
        // currentDate is in milliseconds and the stored bounds are in seconds, so
        // 1_700_000_000_000 ms compares as 1_700_000_000.
        long currentTime = currentDate / 1000;
        if (!Utility.isNullOrEmpty(reminders)) {
            Database userdb = null;
            try {
                userdb = new Database(dbHelper.getCurrentContext());
                DataRowAppointment dataRow = new DataRowAppointment(userdb);
                DataTable table = new DataTable(dataRow);
                for (int i=0; i<reminders.size(); i++) {
                    Reminder reminder = reminders.get(i);
                    if (table.GetRowDataForEdit(reminder.getId()).equals(Database.Result.Success)) {
                        reminder.setName(dataRow.GetSubject());
                        Calendar d = dataRow.GetStartDate();
                        if (d != null) {
                            // Truncates the start to the beginning of its day, so 14:30 becomes
                            // 00:00:00. Milliseconds are not reset, but the integer division by
                            // 1000 drops them.
                            d.set(Calendar.HOUR_OF_DAY, 0);
                            d.set(Calendar.MINUTE, 0);
                            d.set(Calendar.SECOND, 0);
                            long unixTime = d.getTimeInMillis() / 1000;
                            reminder.setFromDate(unixTime);
                        }
                        d = dataRow.GetEndDate();
                        if (d != null) {
                            // Widening the end to 23:59:59 keeps an appointment that ends today in
                            // the result until the day is over.
                            d.set(Calendar.HOUR_OF_DAY, 23);
                            d.set(Calendar.MINUTE, 59);
                            d.set(Calendar.SECOND, 59);
                            long unixTime = d.getTimeInMillis() / 1000;
                            reminder.setToDate(unixTime);
                        }
                        // Either bound counts, so an appointment that started yesterday and ends
                        // tomorrow is kept.
                        if (reminder.getFromDate() >= currentTime || reminder.getToDate() >= currentTime) {
                            reminderList.add(reminder);
                        }
                    } else {
                        listToRemove.add(reminder);
                    }
                }
            } catch (Exception e) {
            } finally {
                // Closes the calendar database on both the normal path and the exception path.
                if (userdb != null) {
                    userdb.Close();
                }
            }
        }
        return reminderList;
    }

    /**
     * Same merge and date filter as the other list variant, plus a filter driven by beforeDueDay.
     * When it is false, appointments whose subject contains "Schwangerschaftsvorsorge" are left
     * out and deleted from the calendar store. When it is true, appointments whose notice contains
     * the phrase below are left out but kept. Reminders whose appointment fails to load go to
     * listToRemove.
     */
    private List<Reminder> fetchDataFromCalendarDatabase(List<Reminder> reminders, long currentDate, boolean beforeDueDay, ArrayList<Reminder> listToRemove) {
        List<Reminder> reminderList = new ArrayList<>();
        List<Long> idToRemove = new ArrayList<>();
        long currentTime = currentDate / 1000;
        if (!Utility.isNullOrEmpty(reminders)) {
            Database userdb = null;
            try {
                userdb = new Database(dbHelper.getCurrentContext());
                DataRowAppointment dataRow = new DataRowAppointment(userdb);
                DataTable table = new DataTable(dataRow);
                for (int i=0; i<reminders.size(); i++) {
                    Reminder reminder = reminders.get(i);
                    if (table.GetRowDataForEdit(reminder.getId()).equals(Database.Result.Success)) {
                        reminder.setName(dataRow.GetSubject());
                        Calendar d = dataRow.GetStartDate();
                        if (d != null) {
                            d.set(Calendar.HOUR_OF_DAY, 0);
                            d.set(Calendar.MINUTE, 0);
                            d.set(Calendar.SECOND, 0);
                            long unixTime = d.getTimeInMillis() / 1000;
                            reminder.setFromDate(unixTime);
                        }
                        d = dataRow.GetEndDate();
                        if (d != null) {
                            d.set(Calendar.HOUR_OF_DAY, 23);
                            d.set(Calendar.MINUTE, 59);
                            d.set(Calendar.SECOND, 59);
                            long unixTime = d.getTimeInMillis() / 1000;
                            reminder.setToDate(unixTime);
                        }
                        if (reminder.getFromDate() >= currentTime || reminder.getToDate() >= currentTime) {
                            // Example: with beforeDueDay false, a subject containing that word
                            // queues the id for calendar deletion even if its dates are current.
                            // The local reminder row itself is not deleted here.
                            if (reminder.getName().contains("Schwangerschaftsvorsorge") && !beforeDueDay) {
                                idToRemove.add(reminder.getId());
                            } else if (dataRow.getNotice() != null && dataRow.getNotice().toLowerCase().contains("nach dem errechneten geburtstermin") && beforeDueDay) {
                                // appointments meant for after the due date are hidden before it
                            } else {
                                reminderList.add(reminder);
                            }
                        }
                    } else {
                        listToRemove.add(reminder);
                    }
                }
                // Deletion runs only after every reminder has been examined. If the loop throws,
                // the catch skips this step and nothing queued is deleted.
                for (Long id : idToRemove) {
                    table.DeleteData(id);
                }
            } catch (Exception e) {
            } finally {
                if (userdb != null) {
                    userdb.Close();
                }
            }
        }
        return reminderList;
    }

    /**
     * Returns the row with this id with its calendar data overlaid, or null when no row matches or
     * the query raises SQLiteException.
     */
    public Reminder getByID(long id) {
        Reminder reminder = null;
        Cursor c = null;
        try {
            prepareForSelectQuery();
            c = database.query(TABLE, new String[]{ID, GROUP, KNOWLEDGE_ID, IS_AGREED, FROM, TO, GROUP_ID}, "id=" + id, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                reminder = getDataFromCursor(c);
                // Unlike the list reads, this applies no date filter and deletes nothing when the
                // appointment is missing. The reminder then keeps only its stored values.
                fetchDataFromCalendarDatabase(reminder);
            }
        } catch (SQLiteException e) {
        } finally {
            DBHelper.closeCursor(c);
            dbHelper.close();
        }
        return reminder;
    }

    /**
     * Single-reminder form of the calendar merge with the same day widening. If the appointment
     * does not load, the reminder is left unchanged.
     */
    private void fetchDataFromCalendarDatabase(Reminder reminder) {
        Database userdb = null;
        try {
            userdb = new Database(dbHelper.getCurrentContext());
            DataRowAppointment dataRow = new DataRowAppointment(userdb);
            DataTable table = new DataTable(dataRow);
            if (table.GetRowDataForEdit(reminder.getId()).equals(Database.Result.Success)) {
                reminder.setName(dataRow.GetSubject());
                Calendar d = dataRow.GetStartDate();
                if (d != null) {
                    d.set(Calendar.HOUR_OF_DAY, 0);
                    d.set(Calendar.MINUTE, 0);
                    d.set(Calendar.SECOND, 0);
                    long unixTime = d.getTimeInMillis() / 1000;
                    reminder.setFromDate(unixTime);
                }
                d = dataRow.GetEndDate();
                if (d != null) {
                    d.set(Calendar.HOUR_OF_DAY, 23);
                    d.set(Calendar.MINUTE, 59);
                    d.set(Calendar.SECOND, 59);
                    long unixTime = d.getTimeInMillis() / 1000;
                    reminder.setToDate(unixTime);
                }
            }
        } catch (Exception e) {
        } finally {
            if (userdb != null) {
                userdb.Close();
            }
        }
    }

    /**
     * Inserts one row with all seven columns. A SQLiteException is logged rather than thrown, and
     * the database is closed either way.
     */
    public void insert(Reminder rem) {
        prepareForUpdateQuery();
        try {
            ContentValues cv = new ContentValues();
            cv.put(ID, rem.getId());
            cv.put(GROUP, rem.getGroup());
            cv.put(KNOWLEDGE_ID, rem.getKnowledgeId());
            cv.put(IS_AGREED, rem.getIsAgreed());
            // The stored from and to columns come from start/end, not from the fromDate/toDate
            // that the calendar merge fills.
            cv.put(FROM, rem.getStart());
            cv.put(TO, rem.getEnd());
            cv.put(GROUP_ID, rem.getGroupId());
            database.insert(TABLE, null, cv);
        } catch (SQLiteException e) {
            Log.e(getClass().getSimpleName(), "Could not insert Data into the database");
        } finally {
            database.close();
        }
    }

    /**
     * Replaces rows by id inside one transaction: each reminder's old row is deleted and then
     * reinserted. If any step throws, endTransaction runs without setTransactionSuccessful and
     * every change in the batch is rolled back. With duplicate ids in the list, the last one wins.
     */
    public void insert(List<Reminder> remList) {
        prepareForUpdateQuery();
        database.beginTransaction();
        // One ContentValues is reused, which works because each iteration overwrites all seven
        // keys.
        ContentValues cv = new ContentValues();
        try {
            for (Reminder rem : remList) {
                cv.put(ID, rem.getId());
                cv.put(GROUP, rem.getGroup());
                cv.put(KNOWLEDGE_ID, rem.getKnowledgeId());
                cv.put(IS_AGREED, rem.getIsAgreed());
                cv.put(FROM, rem.getStart());
                cv.put(TO, rem.getEnd());
                cv.put(GROUP_ID, rem.getGroupId());
                database.delete(TABLE, "id=" + rem.getId(), null);
                database.insert(TABLE, null, cv);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            dbHelper.close();
        }
    }

    /**
     * Reads by column name, so it works for any projection that includes all seven columns. Start
     * and end are read as 32-bit ints.
     */
    private Reminder getDataFromCursor(Cursor c) {
        Reminder obj = new Reminder();
        obj.setId(c.getInt(c.getColumnIndex(ID)));
        obj.setGroup(c.getString(c.getColumnIndex(GROUP)));
        obj.setKnowledgeId(c.getInt(c.getColumnIndex(KNOWLEDGE_ID)));
        obj.setIsAgreed(c.getInt(c.getColumnIndex(IS_AGREED)));
        obj.setStart(c.getInt(c.getColumnIndex(FROM)));
        obj.setEnd(c.getInt(c.getColumnIndex(TO)));
        obj.setGroupId(c.getLong(c.getColumnIndex(GROUP_ID)));
        return obj;
    }

    /**
     * Removes every reminder with IS_AGREED = 0. The calendar appointment is deleted first, and
     * the local row only if that succeeds. Rows whose appointment is already gone therefore stay.
     */
    public void cleanData() {
        Cursor c = null;
        try {
            prepareForUpdateQuery();
            Database userdb = new Database(dbHelper.getCurrentContext());
            DataRowAppointment dataRow = new DataRowAppointment(userdb);
            DataTable table = new DataTable(dataRow);
            // Only the id column is projected, which is why getLong(0) below reads the id.
            c = database.query(TABLE, new String[]{ID}, IS_AGREED+"=0", null, null, null, null);
            if (c != null && c.moveToFirst()) {
                do {
                    long id = c.getLong(0);
                    if (Database.Result.Success.equals(table.DeleteData(id))) {
                        database.delete(TABLE, ID+"="+id, null);
                    }
                } while (c.moveToNext());
            }
            userdb.Close();
        } catch (SQLiteException e) {
        } finally {
            dbHelper.close();
            DBHelper.closeCursor(c);
        }
    }

    /**
     * Returns the group's reminders that still have an appointment and are current per
     * currentDate, and deletes the local rows of those whose appointment failed to load. The
     * update preparation is used because the read may delete rows. If an exception occurs,
     * whatever list is held at that point is returned.
     */
    public List<Reminder> getListByGroup(String group, long currentDate) {
        List<Reminder> reminders = new ArrayList<>();
        Cursor c = null;
        try {
            prepareForUpdateQuery();
            // The group value is bound as a parameter, and the positional getters below follow
            // this projection order, 0 to 6.
            c = database.query(TABLE, new String[]{ID, GROUP, KNOWLEDGE_ID, IS_AGREED, FROM, TO, GROUP_ID}, GROUP+"=?", new String[]{group}, null, null, null);
            if (c != null && c.moveToFirst()) {
                do {
                    Reminder reminder = new Reminder();
                    reminder.setId(c.getInt(0));
                    reminder.setGroup(c.getString(1));
                    reminder.setKnowledgeId(c.getInt(2));
                    reminder.setIsAgreed(c.getInt(3));
                    reminder.setStart(c.getInt(4));
                    reminder.setEnd(c.getInt(5));
                    reminder.setGroupId(c.getLong(6));
                    reminders.add(reminder);
                } while (c.moveToNext());
            }
            ArrayList<Reminder> listToRemove = new ArrayList<>();
            // The list is replaced by the filtered result before the deletions, so a failure while
            // deleting still returns the filtered list.
            reminders = fetchDataFromCalendarDatabase(reminders, currentDate, listToRemove);
            if (!Utility.isNullOrEmpty(listToRemove)) {
                for (Reminder reminder : listToRemove) {
                    String swhere = ID + "=" + reminder.getId();
                    database.delete(TABLE, swhere, null);
                }
            }
        } catch (Exception e) {
        } finally {
            DBHelper.closeCursor(c);
            dbHelper.close();
        }
        return reminders;
    }

    /**
     * Same flow as getListByGroup but uses the beforeDueDay-aware merge, which may also delete
     * calendar appointments.
     */
    public List<Reminder> getListByGroupForMedicalPrevention(String group, long currentDate, boolean beforeDueDay) {
        List<Reminder> reminders = new ArrayList<>();
        Cursor c = null;
        try {
            prepareForUpdateQuery();
            c = database.query(TABLE, new String[]{ID, GROUP, KNOWLEDGE_ID, IS_AGREED, FROM, TO, GROUP_ID}, GROUP+"=?", new String[]{group}, null, null, null);
            if (c != null && c.moveToFirst()) {
                do {
                    Reminder reminder = new Reminder();
                    reminder.setId(c.getInt(0));
                    reminder.setGroup(c.getString(1));
                    reminder.setKnowledgeId(c.getInt(2));
                    reminder.setIsAgreed(c.getInt(3));
                    reminder.setStart(c.getInt(4));
                    reminder.setEnd(c.getInt(5));
                    reminder.setGroupId(c.getLong(6));
                    reminders.add(reminder);
                } while (c.moveToNext());
            }
            ArrayList<Reminder> listToRemove = new ArrayList<>();
            reminders = fetchDataFromCalendarDatabase(reminders, currentDate, beforeDueDay, listToRemove);
            if (!Utility.isNullOrEmpty(listToRemove)) {
                for (Reminder reminder : listToRemove) {
                    String swhere = ID + "=" + reminder.getId();
                    database.delete(TABLE, swhere, null);
                }
            }
        } catch (Exception e) {
        } finally {
            DBHelper.closeCursor(c);
            dbHelper.close();
        }
        return reminders;
    }

    /**
     * Stores the reminder's agreed value locally, then sets the appointment's start and end both
     * to fromDate. The seconds are turned into milliseconds: 1_700_000_000 becomes
     * 1_700_000_000_000. The local update is not undone if the calendar step fails.
     */
    public void agree(Reminder reminder) {
        try {
            prepareForUpdateQuery();
            database.execSQL("UPDATE " + TABLE + " SET " + IS_AGREED + "=" + reminder.getIsAgreed() + " WHERE " + ID + "=" + reminder.getId());
            Database userdb = new Database(dbHelper.getCurrentContext());
            DataRowAppointment dataRow = new DataRowAppointment(userdb);
            DataTable table = new DataTable(dataRow);
            if (table.GetRowDataForEdit(reminder.getId()).equals(Database.Result.Success)) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(reminder.getFromDate() * 1000L);
                dataRow.SetStartDate(c);
                dataRow.SetEndDate(c);
                table.UpdateData(false, reminder.getId());
            }
            userdb.Close();
        } catch (Exception e) {
        }
    }

    /**
     * Filters on both group type and group id; the id is bound as its decimal string. Each row
     * gets the calendar overlay, but there is no date filter and no deletion of rows whose
     * appointment is missing.
     */
    public List<Reminder> getListByGroupTypeAndId(String groupType, long groupId) {
        List<Reminder> reminders = new ArrayList<>();
        Cursor c = null;
        try {
            prepareForSelectQuery();
            c = database.query(TABLE, new String[]{ID, GROUP, KNOWLEDGE_ID, IS_AGREED, FROM, TO, GROUP_ID}, GROUP+"=? and "+GROUP_ID+"=?", new String[]{groupType, ""+groupId}, null, null, null);
            if (c != null && c.moveToFirst()) {
                do {
                    Reminder reminder = getDataFromCursor(c);
                    fetchDataFromCalendarDatabase(reminder);
                    reminders.add(reminder);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            DBHelper.closeCursor(c);
        }
        return reminders;
    }

    /**
     * Changes only the calendar appointment; the local row's from and to columns stay as they
     * were. time is in seconds, and start and end are both set to that instant.
     */
    public void updateStartDate(long id, long time) {
        try {
            Database userdb = new Database(dbHelper.getCurrentContext());
            DataRowAppointment dataRow = new DataRowAppointment(userdb);
            DataTable table = new DataTable(dataRow);
            if (table.GetRowDataForEdit(id).equals(Database.Result.Success)) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(time*1000);
                dataRow.SetStartDate(c);
                dataRow.SetEndDate(c);
                table.UpdateData(false, id);
            }
            userdb.Close();
        } catch (Exception e) {
        }
    }

    /**
     * Deletes the appointment and then the local row, in the same order as cleanData. If the
     * calendar delete does not report success, the row stays.
     */
    public void remove(long id) {
        try {
            prepareForUpdateQuery();
            Database userdb = new Database(dbHelper.getCurrentContext());
            DataRowAppointment dataRow = new DataRowAppointment(userdb);
            DataTable table = new DataTable(dataRow);
            if (Database.Result.Success.equals(table.DeleteData(id))) {
                database.delete(TABLE, ID+"="+id, null);
            }
            userdb.Close();
        } catch (Exception e) {
        }
    }
}
