/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.map.MapStatusUpdateFactory (the real SDK is
 * not served by any registry). newLatLng() makes an update that moves the centre to the point.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
	public static MapStatusUpdate newLatLng(LatLng latLng) {
		return new MapStatusUpdate(latLng);
	}
}
