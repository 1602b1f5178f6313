// Plain stand-in for the Google Maps Android API: the registry serves the real package only as an
// AAR that draws nothing without the Google Play services app, which no machine here has.
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
