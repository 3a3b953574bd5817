/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.map.BitmapDescriptor (the real SDK is not
 * served by any registry). Only remembers the drawable resource id; it loads no bitmap.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}
