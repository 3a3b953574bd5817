/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.map.MarkerOptions (the real SDK is not
 * served by any registry). Builder for a stand-in Marker; position, icon and title draw nothing.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

	public MarkerOptions position(LatLng position) {
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public MarkerOptions title(String title) {
		return this;
	}

	@Override
	Overlay getOverlay() {
		return new Marker();
	}
}
