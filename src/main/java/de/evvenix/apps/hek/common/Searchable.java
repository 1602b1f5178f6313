/*
 * Contract for items that report whether a query string matches them.
 */
package de.evvenix.apps.hek.common;

public interface Searchable {

	boolean isSearchingMatch (String q);
}
