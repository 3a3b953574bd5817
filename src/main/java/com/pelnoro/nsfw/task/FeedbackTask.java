/*
 * Submits one feedback text through MockableRequest to
 * "mainActionPhone_insertYjfk.do?requestid=510", sending it as the "searchTitle" field. Failures
 * are recorded in the error field and in the inherited state, which onPostExecute checks to pick
 * the callback. The response text is passed on without checking a return code.
 */
package com.pelnoro.nsfw.task;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

import com.pelnoro.nsfwlib.exception.NetworkUnavailableException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.nsfwlib.mock.MockableRequest;
import com.pelnoro.nsfwlib.task.AsyncLoadTask;
import wyp.library.task.TaskCallback;
import wyp.library.task.TaskState;

public final class FeedbackTask extends AsyncLoadTask {
	private NsfwException error;
	
	public FeedbackTask(TaskCallback callback) {
		super(123, callback);
	}
	
	private String submitFeedback(String ... params) {
		super.doInBackground(params);
		
		String result = null;
		Map fields = new HashMap();
		// Only the first string is sent; doInBackground passes params[0] cast to String, so a
		// non-string argument throws there.
		fields.put("searchTitle", params[0]);
		
		try {
			result = MockableRequest.request("mainActionPhone_insertYjfk.do?requestid=510", fields, "utf-8");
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
		return submitFeedback((String) params[0]);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		// After a failure the result is null, but it is still cast and handed to the base class
		// before the state check.
		String returnMsg = (String) result;
		
		super.onPostExecute(returnMsg);
		
		// Failure goes to onTaskFailed with the error; success goes to onTaskSuccess with the raw
		// response text.
		if (state == TaskState.FAILD_STATE) {
			if (callback != null) {
				callback.onTaskFailed(taskId, error);
			}
		} else {
			if (callback != null) {
				callback.onTaskSuccess(taskId, returnMsg);
			}
		}
	}

}
