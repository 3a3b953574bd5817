/*
 * Background task that loads one page through its PagedLoader and reports the result to the
 * callback. fetch runs loader.loadPage for loader.currentPage off the main thread and records
 * failures in state. onPostExecute then either reports a NetworkUnavailableException or saves a
 * load timestamp and passes the page string on.
 */
package com.pelnoro.nsfwlib.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.exception.NetworkUnavailableException;

import java.io.IOException;
import java.util.Date;

import org.apache.http.client.ClientProtocolException;

import wyp.library.task.TaskCallback;
import wyp.library.task.TaskState;
import wyp.library.util.DateUtils;

final class PageLoadTask extends AsyncLoadTask {
	final PagedLoader loader;

	public PageLoadTask(final PagedLoader pagedLoader, int requestId, TaskCallback callback) {
		super(requestId, callback);
		loader = pagedLoader;
	}

	/**
	 * Any failure while loading the page marks the task failed and returns null.
	 */
	private String fetch(final PageRequest... pageRequestArray) {
		// Runs the shared mock delay before the real load; the request array is not otherwise read
		// here.
		super.doInBackground(pageRequestArray);
		String page = null;
	    try {
	    	// Reads currentPage from the loader, which load and loadNext set before executing this
	    	// task.
	    	page = loader.loadPage(loader.currentPage);
	    } catch (final ClientProtocolException ex) {
	        ex.printStackTrace();
	        state = TaskState.FAILD_STATE;
	    } catch (final IOException ex1) {
	        ex1.printStackTrace();
	        state = TaskState.FAILD_STATE;
	    } catch (final Exception ex2) {
	        ex2.printStackTrace();
	        state = TaskState.FAILD_STATE;
	    }
		return page;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return fetch((PageRequest[])params);
	}
	
    @Override
    protected final void onPostExecute(final Object output) {
    	String str = (String)output;
        super.onPostExecute(str);
        // Every failure, whatever its exception, is reported as NetworkUnavailableException.
        if (state == TaskState.FAILD_STATE) {
            if (callback != null) {
                callback.onTaskFailed(taskId, new NetworkUnavailableException());
            }
        } else if (callback != null) {
        	// Records when this request last succeeded, for example taskId 7 stores id_7 as 7 and
        	// time_7 as a yy-MM-dd HH:mm:ss string; this is skipped when the callback was already
        	// cleared.
        	SharedPreferences.Editor editor = NsfwApplication.instance.getSharedPreferences("latest_time", Context.MODE_PRIVATE).edit();
        	editor.putInt("id_" + taskId, taskId);
        	editor.putString("time_" + taskId, DateUtils.formatDate(new Date(), "yy-MM-dd HH:mm:ss"));
        	editor.commit();
            callback.onTaskSuccess(taskId, str);
        }
        // Cleared after reporting so this task delivers its result at most once.
        callback = null;
    }
}
