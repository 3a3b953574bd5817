/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.map.Marker (the real SDK is not served by
 * any registry). An overlay the map keeps; it draws nothing.
 */
package com.baidu.mapapi.map;

public class Marker extends Overlay {
}
