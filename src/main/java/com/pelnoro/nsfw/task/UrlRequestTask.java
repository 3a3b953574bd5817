/*
 * Posts a caller-supplied field map through requestWithBaseUrl to a relative URL fixed at
 * construction and reports the server's "returnMsg". The background step returns the raw text or a
 * NetworkUnavailableException. onPostExecute sends exceptions and non-200 codes to onTaskFailed
 * and the message to onTaskSuccess. The task id is -1.
 */
package com.pelnoro.nsfw.task;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelnoro.nsfwlib.ApiClient;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.NetworkUnavailableException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.nsfwlib.task.AsyncLoadTask;
import wyp.library.task.TaskCallback;

public final class UrlRequestTask extends AsyncLoadTask {
	private String url;
	
	public UrlRequestTask(String url, TaskCallback callback) {
		super(-1, callback);
		this.url = url;
	}
	
	private Object request(HashMap... params) {
		Object result = null;

		try {
			// Only the first map is sent; the IOException family becomes
			// NetworkUnavailableException, and other exceptions propagate out of doInBackground.
			result = ApiClient.requestWithBaseUrl(url, params[0], "utf-8");
		} catch (ClientProtocolException e) {
			result = new NetworkUnavailableException();
		} catch (IOException e) {
			result = new NetworkUnavailableException();
		}
		
		return result;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return request((HashMap) params[0]);
		
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof NsfwException) {
			if (callback != null) {
				callback.onTaskFailed(taskId, result);
			}
		} else {
			try {
				JSONObject rootJson = new JSONObject((String) result);

				int returnCode = rootJson.getInt("returnCode");
				// returnMsg is read before the code check, so a response lacking it fails as
				// DataParseException even with returnCode 200.
				final String returnMsg = rootJson.getString("returnMsg");
				
				if (returnCode != 200) {
					if (callback != null) {
						callback.onTaskFailed(taskId, new NsfwException(returnMsg));
					}
				} else {
					callback.onTaskSuccess(taskId, returnMsg);
				}
			} catch (JSONException e) {
				if (callback != null) {
					callback.onTaskFailed(taskId, new DataParseException());
				}
				e.printStackTrace();
			} catch (Exception e) {
				if (callback != null) {
					callback.onTaskFailed(taskId, new UnknownErrorException());
				}
				e.printStackTrace();
			}
		}
	}

}
