/*
 * Holds one suggested or agreed appointment of a prevention or vaccination group, told apart by
 * group and groupId, and presents it to list screens through DetailNameID and Searchable. Its id
 * is the id of the calendar appointment, isAgreed holds 1 once agreed, and the natural order by
 * fromDate lets Collections.sort put the earliest appointment first.
 */
package de.evvenix.apps.hek.model;

import de.evvenix.apps.hek.common.Constants;
import de.evvenix.apps.hek.common.DetailNameID;
import de.evvenix.apps.hek.common.Searchable;
import de.evvenix.apps.hek.common.Utility;

import java.util.Date;

/**
 * start and end are days from the due date (the local columns); fromDate and toDate are unix
 * seconds taken from the calendar appointment.
 */
public class Reminder extends BaseModel implements DetailNameID, Searchable, Comparable<Reminder> {
	private String group;
	private long knowledgeId;
	private int isAgreed;
	private int start;
	private int end;
	private long groupId;
	private long fromDate;
	private long toDate;

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public long getKnowledgeId() {
		return knowledgeId;
	}

	public void setKnowledgeId(long knowledgeId) {
		this.knowledgeId = knowledgeId;
	}

	public int getIsAgreed() {
		return isAgreed;
	}

	public void setIsAgreed(int isAgreed) {
		this.isAgreed = isAgreed;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public long getFromDate() {
		return fromDate;
	}

	public void setFromDate(long fromDate) {
		this.fromDate = fromDate;
	}

	public long getToDate() {
		return toDate;
	}

	public void setToDate(long toDate) {
		this.toDate = toDate;
	}

	@Override
	public long getID() {
		return getId();
	}

	/**
	 * One date when both fall on the same day, else "from - to".
	 */
	@Override
	public String getDescription() {
		// Seconds are turned into milliseconds for Date; an appointment from midnight to 23:59:59
		// of one day formats to the same text twice and so shows a single date.
		String from = Constants.DATE_DISPLAY_FORMATTER.format(new Date(fromDate * 1000L));
		String to = Constants.DATE_DISPLAY_FORMATTER.format(new Date(toDate * 1000L));
		return from.equals(to) ? from : from + " - " + to;
	}

	@Override
	public String getMoreInfo() {
		return "";
	}

	@Override
	public boolean isSearchingMatch(String searchKey) {
		// Searching also covers the formatted date text, so typing part of a date can find a
		// reminder.
		return Utility.contains(getName(), searchKey) || Utility.contains(getDescription(), searchKey);
	}

	@Override
	public int compareTo(Reminder another) {
		// Long.compare avoids the overflow a subtraction of two longs could cause; equal dates
		// compare as 0 and keep their order under Collections.sort, which is stable.
		return Long.compare(fromDate, another.fromDate);
	}
}
