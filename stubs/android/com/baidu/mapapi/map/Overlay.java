/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.map.Overlay (the real SDK is not served by
 * any registry). A thing kept on a BaiduMap; it draws nothing.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
