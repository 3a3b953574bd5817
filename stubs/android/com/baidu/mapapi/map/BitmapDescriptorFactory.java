/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.map.BitmapDescriptorFactory (the real SDK is
 * not served by any registry). fromResource() decodes no image.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor();
	}
}
