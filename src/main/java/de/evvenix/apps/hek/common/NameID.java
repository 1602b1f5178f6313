/*
 * Contract for items that expose a display name and a long id.
 */
package de.evvenix.apps.hek.common;

public interface NameID {
	
	String getName();
	
	long getID();
}
