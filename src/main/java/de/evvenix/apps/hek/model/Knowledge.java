/*
 * Model for a list entry that adds a description and an image string to the base model's name and
 * id. A search key matches when Utility.contains finds it in either the name or the description,
 * and entries sort by their trimmed names, ignoring case.
 */
package de.evvenix.apps.hek.model;

import de.evvenix.apps.hek.common.DetailNameID;
import de.evvenix.apps.hek.common.Searchable;
import de.evvenix.apps.hek.common.Utility;

public class Knowledge extends BaseModel implements Searchable, DetailNameID, Comparable<Knowledge> {
	private String description;
	private String image;
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	@Override
	public long getID() {
		return getId();
	}

	@Override
	public String getMoreInfo() {
		return "";
	}

	@Override
	public boolean isSearchingMatch(String searchKey) {
		return Utility.contains(getName(), searchKey) || Utility.contains(getDescription(), searchKey);
	}

	/**
	 * Trimming first means leading or trailing spaces in a name do not change its place in a
	 * sorted list.
	 */
	@Override
	public int compareTo(Knowledge another) {
		return Utility.trim(this.getName()).compareToIgnoreCase(
				Utility.trim(another.getName()));
	}
}
