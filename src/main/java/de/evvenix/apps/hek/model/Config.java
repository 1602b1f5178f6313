/*
 * Holds seven settings values, each kept as a plain String with a matching getter and setter.
 * Nothing is parsed, validated or converted here, so any dates or flags stored in these fields
 * keep whatever text format the code that sets them uses. Every field reads as null until its
 * setter is called.
 */
package de.evvenix.apps.hek.model;

public class Config {
	private String dueDate;
    private String monitorStatus;
    private String risk;
	private String oldDueDate;
	private String isRated;
	private String installDate;
	private String ratingQuestionDate;
	public String getDueDate() {
		return dueDate;
	}
	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}
	public String getMonitorStatus() {
		return monitorStatus;
	}
	public void setMonitorStatus(String monitorStatus) {
		this.monitorStatus = monitorStatus;
	}
	public String getRisk() {
		return risk;
	}
	public void setRisk(String risk) {
		this.risk = risk;
	}
	public String getOldDueDate() {
		return oldDueDate;
	}
	public void setOldDueDate(String oldDueDate) {
		this.oldDueDate = oldDueDate;
	}
	public String getIsRated() {
		return isRated;
	}
	public void setIsRated(String isRated) {
		this.isRated = isRated;
	}
	public String getInstallDate() {
		return installDate;
	}
	public void setInstallDate(String installDate) {
		this.installDate = installDate;
	}
	public String getRatingQuestionDate() {
		return ratingQuestionDate;
	}
	public void setRatingQuestionDate(String ratingQuestionDate) {
		this.ratingQuestionDate = ratingQuestionDate;
	}
}
