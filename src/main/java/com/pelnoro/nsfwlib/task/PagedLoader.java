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
			// Next page is based on categoryId, used here as the current page number; the loader
			// only reads it.
			currentPage = request.categoryId + 1;
			new PageLoadTask(this, request.getRequestId(), this)
					.execute(new PageRequest[] {						
							this.request
					});
			result = true;
		} 
		return result;
    }
    
    public final boolean hasMore() {
		// More pages exist while categoryId is below sortOrder, the total page count; e.g. 3 < 5
		// is true.
		return request.categoryId < request.sortOrder;
	}
    
    protected abstract String buildUrl(int currentPage) throws IOException;
}
