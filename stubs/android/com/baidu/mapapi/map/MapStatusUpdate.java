/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.map.MapStatusUpdate (the real SDK is not
 * served by any registry). Carries only the new map centre; no zoom, rotation or animation.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	final LatLng target;

	MapStatusUpdate(LatLng target) {
		this.target = target;
	}
}
