/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.search.geocode.GeoCodeResult (the real SDK
 * is not served by any registry). The error code and the found location (null when not found).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
	private final LatLng location;

	public GeoCodeResult(ERRORNO error, LatLng location) {
		this.error = error;
		this.location = location;
	}

	public LatLng getLocation() {
		return location;
	}
}
