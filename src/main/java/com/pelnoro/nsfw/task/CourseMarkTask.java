/*
 * Posts a form to a course-mark endpoint and reports the server's verdict to a TaskCallback.
 * doInBackground passes the first parameter map to submitForm, which sends it to the path from
 * getUrl. submitForm returns either the reply text or a NetworkUnavailableException, and
 * onPostExecute sorts that object into a failure or a success carrying returnMsg. ZxsMarkTask and
 * ZczxsMarkTask change only getUrl and so reuse the whole flow for other paths.
 */
package com.pelnoro.nsfw.task;

import java.io.IOException;
import java.util.HashMap;

import com.pelnoro.nsfwlib.ApiClient;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.NetworkUnavailableException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.nsfwlib.task.AsyncLoadTask;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;
import wyp.library.task.TaskCallback;

/**
 * 选课任务
 *
 */
public class CourseMarkTask extends AsyncLoadTask
{
	public CourseMarkTask(TaskCallback callback) {
		// Task id 1001 goes to the base class and comes back as taskId in every callback.
		super(1001, callback);
	}

	/**
	 * Path relative to the API base URL; overriding it is the only change the mark subclasses
	 * make.
	 */
	protected String getUrl(){
		return "ggfw/ggfw_course_mark.do";
	}
	
	/**
	 * Only maps[0] is sent, and an empty array throws before any request. Network failures are
	 * returned rather than thrown, so they reach onPostExecute as an ordinary result value.
	 */
	private Object submitForm(HashMap... maps) {
		try{
    		return ApiClient.requestWithBaseUrl(getUrl(), maps[0], "utf-8");
    	}catch(ClientProtocolException e){
    		return new NetworkUnavailableException();
    	}catch(IOException e){
    		return new NetworkUnavailableException();
    	}
	}
	
	@Override
	protected Object doInBackground(Object... params)
	{
		// The task must be executed with a HashMap as its first parameter, or this cast fails.
		return submitForm((HashMap) params[0]);
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		
		if (result instanceof NsfwException)
		{
			if (callback != null)
			{
				callback.onTaskFailed(taskId, result);
			}
			return;
		}
		
		try
		{
			// A result that is neither an NsfwException nor a String fails this cast, lands in the
			// generic catch and is reported as UnknownErrorException.
			JSONObject jsonObj = new JSONObject((String)result);
			
			// Example: {"returnCode":500,"returnMsg":"full"} reports NsfwException("full"), while
			// a reply without returnCode throws JSONException and is reported as
			// DataParseException.
			if (jsonObj.getInt("returnCode") != 200)
			{
				if(callback != null)
					callback.onTaskFailed(taskId, new NsfwException(jsonObj.getString("returnMsg")));
				return;
			}
			String msg=jsonObj.getString("returnMsg");
			// The success message goes through onTaskSuccess; errors go through onTaskFailed.
			callback.onTaskSuccess(taskId, msg);
		}
		catch (JSONException jsonE)
		{
			if (callback != null)
			{
				callback.onTaskFailed(taskId, new DataParseException());
			}
			
			jsonE.printStackTrace();
		}
		catch (Exception e)
		{
			if (callback != null)
			{
				callback.onTaskFailed(taskId, new UnknownErrorException());
			}
			
			e.printStackTrace();
		}
	}
}
