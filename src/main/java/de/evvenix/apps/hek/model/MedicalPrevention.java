/*
 * Data holder for one prevention check read from the database; DueDaySettingActivity turns from,
 * to and rate into one or more appointments and copies phaseOfLife and knowledgeId onto them.
 */
package de.evvenix.apps.hek.model;

/**
 * A prevention check. from and to are days from the due date, negative before it.
 */
public class MedicalPrevention extends BaseModel {
	private int from;
	private int to;
	private String group;
	private String phaseOfLife;
	/**
	 * Days between repeated appointments; 0 or less gives one appointment over the whole window.
	 */
	private int rate;
	private int knowledgeId;

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public int getTo() {
		return to;
	}

	public void setTo(int to) {
		this.to = to;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getPhaseOfLife() {
		return phaseOfLife;
	}

	public void setPhaseOfLife(String phaseOfLife) {
		this.phaseOfLife = phaseOfLife;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public int getKnowledgeId() {
		return knowledgeId;
	}

	public void setKnowledgeId(int knowledgeId) {
		this.knowledgeId = knowledgeId;
	}
}
