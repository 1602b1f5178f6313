/*
 * Holds one information entry and flattens it into a Parcel so it can travel in an Intent.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order and with
 * the same types, since a Parcel carries no field names; CREATOR is the static field the Android
 * framework looks up to rebuild instances.
 */
package de.evvenix.apps.hek.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable, so that the list screens can hand an entry to InformationDetailsActivity.
 */
public class Information implements Parcelable {
	private int id;
	private String imageName;
	private String title;
	private String content;
	private int type;
	private String description;
	private String url;

	public Information() {
	}

	/**
	 * Reads id, imageName, title, content, type, description and url in exactly the order
	 * writeToParcel writes them; a new field must go at the same position in both.
	 */
	protected Information(Parcel in) {
		id = in.readInt();
		imageName = in.readString();
		title = in.readString();
		content = in.readString();
		type = in.readInt();
		description = in.readString();
		url = in.readString();
	}

	public static final Creator<Information> CREATOR = new Creator<Information>() {
		@Override
		public Information createFromParcel(Parcel in) {
			return new Information(in);
		}

		@Override
		public Information[] newArray(int size) {
			return new Information[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(imageName);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeInt(type);
		dest.writeString(description);
		dest.writeString(url);
	}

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
