/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException (the
 * real SDK is not served by any registry). An unchecked exception, as in the SDK; nothing here
 * throws it.
 */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {
	public BaiduMapAppNotSupportNaviException(String message) {
		super(message);
	}
}
