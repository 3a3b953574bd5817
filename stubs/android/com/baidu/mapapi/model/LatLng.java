/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.model.LatLng (the real SDK is not served by
 * any registry). A plain latitude/longitude pair; it converts no coordinate systems.
 */
package com.baidu.mapapi.model;

public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "latitude: " + latitude + ", longitude: " + longitude;
	}
}
