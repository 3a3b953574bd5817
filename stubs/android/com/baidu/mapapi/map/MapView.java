/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.map.MapView (the real SDK is not served by
 * any registry). An empty FrameLayout that can sit in a layout XML and owns one stand-in BaiduMap;
 * it shows no map tiles and its lifecycle methods do nothing.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
