// Stands in for the AnCal calendar library, which no registry serves: one appointment row
// (subject, notice, start and end date).
package hek.pl.magot.vetch.ancal.database;

import java.util.Calendar;

public class DataRowAppointment {

	final Database userdb;
	String subject;
	String notice;
	Long startDate;
	Long endDate;

	public DataRowAppointment(Database userdb) {
		this.userdb = userdb;
	}

	public String GetSubject() {
		return subject;
	}

	public void SetSubject(String subject) {
		this.subject = subject;
	}

	public String getNotice() {
		return notice;
	}

	public void SetNotice(String notice) {
		this.notice = notice;
	}

	// a fresh Calendar at each read, so callers may change it
	public Calendar GetStartDate() {
		return toCalendar(startDate);
	}

	public void SetStartDate(Calendar date) {
		startDate = date == null ? null : date.getTimeInMillis();
	}

	public Calendar GetEndDate() {
		return toCalendar(endDate);
	}

	public void SetEndDate(Calendar date) {
		endDate = date == null ? null : date.getTimeInMillis();
	}

	private static Calendar toCalendar(Long millis) {
		if (millis == null)
			return null;
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return c;
	}
}
