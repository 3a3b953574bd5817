/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.map.BitmapDescriptor (the real SDK is not
 * served by any registry). Loads no bitmap.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
