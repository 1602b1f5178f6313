package de.evvenix.apps.hek.model;

/**
 * Id and name shared by the database models.
 */
public class BaseModel {
	private long id;
	private String name;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
