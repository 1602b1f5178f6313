// Plain stand-in for the Google Maps Android API: the registry serves the real package only as an
// AAR that draws nothing without the Google Play services app, which no machine here has.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Its view is a plain container that shows the markers' info windows one below the other.
 */
public class MapFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = new LinearLayout(getActivity());
		view.setOrientation(LinearLayout.VERTICAL);
		return view;
	}

	/**
	 * Hands the callback, on a later turn of the main looper, a map bound to this fragment's view.
	 */
	public void getMapAsync(final OnMapReadyCallback callback) {
		final GoogleMap map = new GoogleMap((ViewGroup) getView());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onMapReady(map);
			}
		});
	}
}
