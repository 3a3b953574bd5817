/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.search.core.SearchResult (the real SDK is
 * not served by any registry). Only the error field and the two error codes the code uses.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
