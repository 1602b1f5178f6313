/*
 * Extends NameID with two text accessors: a description and further information.
 */
package de.evvenix.apps.hek.common;

public interface DetailNameID extends NameID {
	String getDescription();
	String getMoreInfo();
}
