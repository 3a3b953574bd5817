/*
 * Receives a Baidu LatLng through onLocate once a position is found.
 */
package com.pelnoro.nsfwlib.base;

import com.baidu.mapapi.model.LatLng;

public interface LocationCallback {
	public void onLocate(LatLng latLng);
}
