/*
 * Stand-in for the Baidu map SDK interface
 * com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener (the real SDK is not served by any
 * registry). The two callbacks of a GeoCoder.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
