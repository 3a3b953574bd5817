/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.SDKInitializer (the real SDK is not served
 * by any registry). initialize() only records that it was called; it loads no native library and
 * checks no API key.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static boolean initialized;

	public static void initialize(Context context) {
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
