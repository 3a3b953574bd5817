/*
 * Runs one page request in the background and reports the outcome to a TaskCallback on the UI
 * thread. doInBackground sends the first parameter map to the stored URL through ApiClient and
 * turns any thrown exception into a NetworkUnavailableException result. onPostExecute passes error
 * results to onTaskFailed. For any other result, it first stores the task id and the current time
 * in the latest_time preferences, then calls onTaskSuccess.
 */
package com.pelnoro.news;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnoro.nsfwlib.ApiClient;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.exception.NetworkUnavailableException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.task.AsyncLoadTask;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;

import wyp.library.task.TaskCallback;
import wyp.library.util.DateUtils;

final class FetchTask extends AsyncLoadTask {
	private String url;

	public FetchTask(String url, int taskId, TaskCallback callback) {
		super(taskId, callback);
		this.url = url;
	}

	/**
	 * Only params[0] is used; with an empty array the index fails inside the try and comes back as
	 * a NetworkUnavailableException.
	 */
	private Object fetchData(HashMap... params) {
		super.doInBackground(params);
		Object obj = null;
		try {
			NsfwApplication.instance.isDebugMode();
			obj = fetchPageData(params[0]);
		} catch (ClientProtocolException e) {
			obj = new NetworkUnavailableException();
		} catch (IOException e) {
			obj = new NetworkUnavailableException();
		} catch (Exception e) {
			obj = new NetworkUnavailableException();
		}
		return obj;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchData((HashMap[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Every error result goes to onTaskFailed. Only non-error results reach onTaskSuccess.
		if (result instanceof NsfwException) {
			if (callback != null) callback.onTaskFailed(taskId, result);
		} else if (callback != null) {
			SharedPreferences sp = NsfwApplication.instance.getSharedPreferences("latest_time", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			
			// Keys carry the task id, so task 7 writes id_7 and time_7 and each task keeps its own
			// last-fetch time.
			editor.putInt("id_" + taskId, taskId);
			editor.putString("time_" + taskId, DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
			
			// commit writes synchronously, so the new time is saved before the callback runs.
			editor.commit();
			
			callback.onTaskSuccess(taskId, result);
		}
	}

	// ******** 私有区 ********
	private Object fetchPageData(HashMap params) throws IOException {
		return ApiClient.requestWithCommonParams(url, params, "utf-8");
	}
}
