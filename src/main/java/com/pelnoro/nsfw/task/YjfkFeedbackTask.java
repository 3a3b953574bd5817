/*
 * Sends one feedback text and reports whether the server accepted it. Failures are not returned as
 * the result here. submitFeedback stores them in lastError and sets the inherited state to
 * FAILD_STATE, and onPostExecute checks that state before anything else. A reply that parses as
 * JSON with returnCode 200 goes to onTaskSuccess as the raw reply string.
 */
package com.pelnoro.nsfw.task;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.NetworkUnavailableException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.nsfwlib.task.AsyncLoadTask;
import com.pelnoro.nsfwlib.mock.MockableRequest;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;
import wyp.library.task.TaskCallback;
import wyp.library.task.TaskState;

/**
 * Sends the feedback of the settings screen (YjfkFragment, requestid 404); unlike FeedbackTask it
 * also reads the reply's returnCode.
 */
public final class YjfkFeedbackTask extends AsyncLoadTask {
	/**
	 * Written only on submitFeedback's failure paths and read by onPostExecute once state is
	 * FAILD_STATE; this field is how the error crosses from the request step to the reporting
	 * step.
	 */
	private NsfwException lastError;

	public YjfkFeedbackTask(TaskCallback callback)
	{
		// Task id 123 is reported back as taskId.
		super(123, callback);
	}

	private String submitFeedback(String... values)
	{
		super.doInBackground(values);
		Map mData = new HashMap();
		// Only values[0] is sent, as the searchTitle field.
		mData.put("searchTitle", values[0]);
		// Stays null when any exception is caught, so a failed request returns null together with
		// FAILD_STATE.
		String data = null;
		try
		{
			data = MockableRequest.request("mainActionPhone_insertYjfk.do?requestid=404", mData, "utf-8");
		}
		catch (ClientProtocolException e)
		{
			lastError = new NetworkUnavailableException();
			this.state = TaskState.FAILD_STATE;
			e.printStackTrace();
		}
		catch (IOException e)
		{
			lastError = new NetworkUnavailableException();
			this.state = TaskState.FAILD_STATE;
			e.printStackTrace();
		}
		catch (Exception e)
		{
			lastError = new UnknownErrorException();
			this.state = TaskState.FAILD_STATE;
			e.printStackTrace();
		}
		
		return data;
	}
	

	@Override
	protected final Object doInBackground(Object... values)
	{
		// The task must be executed with a String as its first parameter, or this cast fails.
		return submitFeedback((String) values[0]);
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		super.onPostExecute((String)result);
		
		// Checked before parsing, so the null data left by a failed request is never handed to
		// JSONObject.
		if (this.state == TaskState.FAILD_STATE)
		{
			if (callback != null)
			{
				callback.onTaskFailed(taskId, lastError);
			}
			
			return;
		}
		
		try
		{
			// A reply whose returnCode is not 200 is a refusal: its returnMsg goes to the error side.
			JSONObject jsonObj = new JSONObject((String) result);
			if (jsonObj.getInt("returnCode") != 200)
			{
				if (callback != null)
					callback.onTaskFailed(taskId, new NsfwException(jsonObj.getString("returnMsg")));
				return;
			}
		} catch (Exception e)
		{
			if (callback != null)
				callback.onTaskFailed(taskId, new DataParseException());
			return;
		}

		if (callback != null)
		{
			// The unparsed reply string is the result, so callers must parse it again for any
			// fields.
			callback.onTaskSuccess(taskId, result);
		}
	}
}
