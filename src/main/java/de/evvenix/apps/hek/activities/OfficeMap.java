/*
 * Shows one office as a marker on a Google map. onCreate reads a serialized Office from the
 * "office" extra. Only when one is present does initMapView locate the map fragment and request
 * the map asynchronously. When the map arrives, onMapReady stores it, installs an info-window
 * adapter that stacks a bold, centered black title over a gray snippet, and then calls
 * showOfficePosition. That method drops a marker at the office coordinates and animates the camera
 * to zoom level 16. Without the extra, no map is requested and nothing is drawn.
 */
package de.evvenix.apps.hek.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.evvenix.apps.hek.R;
import de.evvenix.apps.hek.model.Office;

public class OfficeMap extends Activity implements OnMapReadyCallback {
	private GoogleMap map;
	private MapFragment mapView;
	private Office office;
	 Bitmap alarm,flag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.office_map);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.office = (Office) extras.getSerializable("office");
			// Only a non-null office starts the map request, and onMapReady is reached only
			// through this path, so showOfficePosition can dereference office without its own
			// check.
			if (this.office != null) {
				initMapView();
			}
		}
		
	}
	
	private void showOfficePosition() {
		// map stays null until onMapReady assigns it.
		if (this.map != null) {
            LatLng point = new LatLng(office.getLatitude(), office.getLongitude());
            map.addMarker(new MarkerOptions()
                    .title(office.getName())
                    .snippet(office.getStreet())
                    .position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));
            // Zoom 16 is close enough to show the streets around the single marker.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
		}
	}
	
	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;
		map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

			@Override
			public View getInfoWindow(Marker marker) {
				// Returning null here keeps the default info-window frame and asks getInfoContents
				// for the inner view instead.
				return null;
			}

			@Override
			public View getInfoContents(Marker marker) {
				LinearLayout ll = new LinearLayout(OfficeMap.this);
				ll.setOrientation(LinearLayout.VERTICAL);
				
				TextView title = new TextView(OfficeMap.this);
				title.setTextColor(Color.BLACK);
				title.setGravity(Gravity.CENTER);
				title.setTypeface(null, Typeface.BOLD);
				title.setText(marker.getTitle());
				
				TextView snippet = new TextView(OfficeMap.this);
				snippet.setTextColor(Color.GRAY);
				snippet.setText(marker.getSnippet());
				
				ll.addView(title);
				ll.addView(snippet);
				return ll;
			}});
		// This runs after map is assigned, so the marker is added to the ready map and uses the
		// adapter installed above.
		showOfficePosition();
		
	}
	
	
	private void initMapView() {
		this.mapView = ((MapFragment) getFragmentManager().findFragmentById(
				R.id.mapView));
		this.mapView.getMapAsync(this);
		
	}
}
