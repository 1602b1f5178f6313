// Plain stand-in for the Google Maps Android API: the registry serves the real package only as an
// AAR that draws nothing without the Google Play services app, which no machine here has.
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A map without tiles: each added marker shows its info window in the fragment's view.
 */
public class GoogleMap {

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	private final ViewGroup container;
	private InfoWindowAdapter infoWindowAdapter;

	GoogleMap(ViewGroup container) {
		this.container = container;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		this.infoWindowAdapter = adapter;
	}

	/**
	 * Shows the adapter's window, else its contents, else the marker's title.
	 */
	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		View window = null;
		if (infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null) {
				window = infoWindowAdapter.getInfoContents(marker);
			}
		}
		if (window == null) {
			TextView title = new TextView(container.getContext());
			title.setText(marker.getTitle());
			window = title;
		}
		container.addView(window);
		return marker;
	}

	/**
	 * The plain view has no camera to move.
	 */
	public void animateCamera(CameraUpdate update) {
	}
}
