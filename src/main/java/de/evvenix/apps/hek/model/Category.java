/*
 * Plain holder for one category row: an int id, a name, the name of an image and a description,
 * each with a getter and a setter and no further logic.
 */
package de.evvenix.apps.hek.model;

public class Category {
	private int id;
	private String name;
	private String imageName;
	private String description;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
