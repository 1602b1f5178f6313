/*
 * Group model with no fields of its own. Its description is its name, so the search check in
 * effect tests the name twice. Its id, empty extra info and ordering by trimmed name, ignoring
 * case, work the same way as in Knowledge.
 */
package de.evvenix.apps.hek.model;

import de.evvenix.apps.hek.common.DetailNameID;
import de.evvenix.apps.hek.common.Searchable;
import de.evvenix.apps.hek.common.Utility;

public class KnowledgeGroup extends BaseModel implements Searchable, DetailNameID, Comparable<KnowledgeGroup> {

	@Override
	public String getDescription() {
		return getName();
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
	

	@Override
	public int compareTo(KnowledgeGroup another) {
		return Utility.trim(this.getName()).compareToIgnoreCase(
				Utility.trim(another.getName()));
	}
}
