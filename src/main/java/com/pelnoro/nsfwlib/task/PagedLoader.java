package com.pelnoro.nsfwlib.task;

import java.io.IOException;
import java.util.HashMap;

import wyp.library.task.TaskCallback;

/**
 * Paged loading state; cache is static and shared by all loaders.
 */
public abstract class PagedLoader implements TaskCallback {
	protected static final HashMap cache = new HashMap();
    public PageRequest request;
    protected int currentPage;

	public PagedLoader(final int requestId) {
    	currentPage = 1;
    	request = new PageRequest(requestId);
    	// Default page size is 10.
    	request.pageCount = 10;
    }
	
    public final void load() {
    	currentPage = 1;
    	new PageLoadTask(this, request.getRequestId(), this).execute(new PageRequest[] {						
				this.request
		});
    }
    
    public final boolean loadNext() {
    	boolean result = false;
		if (hasMore()) { 
			// The next page follows pageNum, the page last loaded; the loader only reads it.
			currentPage = request.pageNum + 1;
			new PageLoadTask(this, request.getRequestId(), this)
					.execute(new PageRequest[] {						
							this.request
					});
			result = true;
		} 
		return result;
    }
    
    public final boolean hasMore() {
		// More pages exist while pageNum is below totalPages; e.g. 3 < 5 is true.
		return request.pageNum < request.totalPages;
	}
    
    protected abstract String loadPage(int currentPage) throws IOException;
}
