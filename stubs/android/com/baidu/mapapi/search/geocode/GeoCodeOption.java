/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.search.geocode.GeoCodeOption (the real SDK is
 * not served by any registry). Builder holding the city and address of a geocode request.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
	String city;
	String address;

	public GeoCodeOption city(String city) {
		this.city = city;
		return this;
	}

	public GeoCodeOption address(String address) {
		this.address = address;
		return this;
	}
}
