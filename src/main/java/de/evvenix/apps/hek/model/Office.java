/*
 * Describes one office with address, phone and coordinates, exposes id and name through NameID so
 * NameIDArrayAdapter can list it, and matches a search key against name or city through
 * Searchable. Being Serializable, it can be put into an Intent or Bundle; its fields are a long,
 * strings and doubles.
 */
package de.evvenix.apps.hek.model;

import de.evvenix.apps.hek.common.NameID;
import de.evvenix.apps.hek.common.Searchable;
import de.evvenix.apps.hek.common.Utility;

import java.io.Serializable;

public class Office implements NameID, Searchable, Serializable {
	private long id;
	private String name;
	private String street;
	private String postCode;
	private String city;
	private String telephone;
	private double latitude;
	private double longitude;

	@Override
	public long getID() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	@Override
	public boolean isSearchingMatch(String searchKey) {
		// Either field matching is enough; what counts as a match is left to Utility.contains, and
		// the address, phone and coordinates are never searched.
		return Utility.contains(getName(), searchKey) || Utility.contains(getCity(), searchKey);
	}
}
