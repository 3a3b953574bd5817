/*
 * Submits a course application to "ggfw/ggfw_course_apply.do" under the base URL, sending the
 * caller's field map. Unlike the list tasks, this one parses the response in the background step.
 * Failures set the error field and set the inherited state to FAILD_STATE. onPostExecute reads
 * that state to choose between onTaskFailed and onTaskSuccess, which receives the server's
 * "returnMsg".
 */
package com.pelnoro.nsfw.task;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

import com.pelnoro.nsfwlib.ApiClient;
import com.pelnoro.nsfwlib.exception.NetworkUnavailableException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.nsfwlib.task.AsyncLoadTask;
import wyp.library.task.TaskCallback;
import wyp.library.task.TaskState;

public final class CourseApplyTask extends AsyncLoadTask {
	/**
	 * Written by applyCourse on failure and read by onPostExecute, which reports it when state is
	 * FAILD_STATE.
	 */
	private NsfwException error;
	private TaskCallback listener;
	
	public CourseApplyTask(TaskCallback listener) {
		super(100002, listener);
		this.listener = listener;
	}

	private String applyCourse(HashMap ... params) {
		super.doInBackground(params);
		String result = null;
		// The caller's map is sent as is.
		HashMap fields = params[0];
		
		String url = "ggfw/ggfw_course_apply.do";

		try {
			result = ApiClient.requestWithBaseUrl(url, fields, "utf-8");
			final JSONObject rootJson = new JSONObject(result);
			int returnCode = rootJson.getInt("returnCode");

			if (returnCode != 200) {
				if (listener != null) {
					error = new NsfwException(rootJson.getString("returnMsg"));
					state = TaskState.FAILD_STATE;
				}
				result = null;
			} else {
				// On success only the message text, not the whole response, becomes the result
				// passed to onTaskSuccess.
				result = rootJson.getString("returnMsg");
			}
		} catch (ClientProtocolException e) {
			error = new NetworkUnavailableException();
			state = TaskState.FAILD_STATE;
			e.printStackTrace();
		} catch (IOException e) {
			error = new NetworkUnavailableException();
			state = TaskState.FAILD_STATE;
			e.printStackTrace();
		} catch (Exception e) {
			error = new UnknownErrorException();
			state = TaskState.FAILD_STATE;
			e.printStackTrace();
		}
		
		return result;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// Only the first argument is used, and it must be a HashMap or the cast throws.
		return applyCourse((HashMap) params[0]);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		String returnMsg = (String) result;
		
		super.onPostExecute(returnMsg);
		
		// Errors go to onTaskFailed and the message to onTaskSuccess.
		if (state == TaskState.FAILD_STATE) {
			if (listener != null) {
				listener.onTaskFailed(taskId, error);
			}
		} else {
			if (listener != null) {
				listener.onTaskSuccess(taskId, returnMsg);
			}
		}
	}

}
