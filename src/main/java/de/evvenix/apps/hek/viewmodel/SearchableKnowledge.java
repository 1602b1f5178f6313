/*
 * Adapts a Knowledge record to the list helpers by exposing its id and name and by matching a
 * search keyword against its name and description.
 */
package de.evvenix.apps.hek.viewmodel;

import de.evvenix.apps.hek.common.NameID;
import de.evvenix.apps.hek.common.Searchable;
import de.evvenix.apps.hek.common.Utility;
import de.evvenix.apps.hek.model.Knowledge;

public class SearchableKnowledge implements Searchable, NameID
{
	private Knowledge knowledge;
	
	public SearchableKnowledge(Knowledge knowledge)
	{
		this.knowledge = knowledge;
	}
	
	@Override
	public long getID()
	{
		return knowledge.getId();
	}

	@Override
	public String getName()
	{
		return knowledge.getName();
	}
	
	@Override
	public boolean isSearchingMatch(String keyword)
	{
		// Short-circuits on the first field that contains the keyword, so the description is read
		// only when the name misses.
		return
			Utility.contains(this.getName(), keyword) ||	// Name schon über knowledge mit getName()
			Utility.contains(knowledge.getName(), keyword)
			|| Utility.contains(knowledge.getDescription(), keyword);
	}
}
