package de.evvenix.apps.hek.viewmodel;

/**
 * One row of the slide-in menu: an icon and a title, both resource ids.
 */
public class MenuItem {
	private int icon;
	private int title;

	public MenuItem(int icon, int title) {
		this.icon = icon;
		this.title = title;
	}

	public int getIcon() {
		return icon;
	}

	public int getTitle() {
		return title;
	}
}
