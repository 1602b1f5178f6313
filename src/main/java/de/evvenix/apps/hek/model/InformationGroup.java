/*
 * Plain holder for a group of information entries with an int id, an image name, a title, an int
 * type and a description; unlike Information it implements neither Parcelable nor Serializable.
 */
package de.evvenix.apps.hek.model;

public class InformationGroup {
	private int id;
	private String imageName;
	private String title;
	private int type;
	private String description;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
