package com.pelnoro.nsfwlib.task;

import com.pelnoro.nsfwlib.model.BaseModel;

import java.util.HashMap;

import wyp.library.util.StringUtils;

/**
 * Paging request; totalNumber, pageNum and totalPages are filled in by the code that loads pages.
 */
public final class PageRequest extends BaseModel {
	public int totalNumber;
	public int pageNum;
	public int totalPages;
	public int pageCount;
	private int requestId;
	private String extra;
	public String searchTitle;
	public String searchNewsTitle;
	
	public PageRequest(final int requestId) {
		this.requestId = requestId;
	}
	
	public PageRequest(final int requestId, final String extra, final int pageCount) {
		this.requestId = requestId;
		this.extra = extra;
		this.pageCount = pageCount;
	}
	
	public final int getRequestId() {
        return requestId;
    }

    /**
     * Key is requestId_page plus any search terms, e.g. 7_2_tax for a title and 7_2_news_tax for a
     * news title, so different searches never share a cache entry.
     */
    public final String buildCacheKey(final int pageNum) {
    	String cacheKey = requestId + "_" + pageNum;
        if (StringUtils.isValid(searchTitle)) {
        	cacheKey = cacheKey + "_" + searchTitle;
        }
        if (StringUtils.isValid(searchNewsTitle)) {
        	cacheKey = cacheKey + "_news_" + searchNewsTitle;
        }
        return cacheKey;
    }
    
	public final String getExtra() {
		return extra;
	}
	
	/**
	 * Search fields are sent only when StringUtils.isValid accepts them.
	 */
	public final HashMap buildParams(final int pageNum) {
		final HashMap params = new HashMap();
        params.put("requestid", requestId);
        params.put("pageNum", pageNum);
        params.put("pageCount", pageCount);
        if (StringUtils.isValid(searchTitle)) {
        	params.put("searchTitle", searchTitle);
        }
        if (StringUtils.isValid(searchNewsTitle)) {
        	params.put("searchNewsTitle", searchNewsTitle);
        }
        return params;
	}
}
