// Plain stand-in for the Google Maps Android API: the registry serves the real package only as an
// AAR that draws nothing without the Google Play services app, which no machine here has.
package com.google.android.gms.maps.model;

public class Marker {
	private final String title;
	private final String snippet;

	public Marker(MarkerOptions options) {
		this.title = options.title;
		this.snippet = options.snippet;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
