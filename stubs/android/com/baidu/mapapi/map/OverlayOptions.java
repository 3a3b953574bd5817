/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.map.OverlayOptions (the real SDK is not
 * served by any registry). Base of the overlay builders; only builds the stand-in Overlay.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay getOverlay();
}
