/*
 * Mutable holder for a named place with its coordinates, address text and a zoom level that starts
 * at 60.
 */
package com.pelnoro.nsfw.view.bsfw;

public final class BsdtLocation {
	public String name;
	public double latitude;
	public double longitude;
	public String address;

	public float zoomLevel = 60;
	public BsdtLocation() {
	}

}
