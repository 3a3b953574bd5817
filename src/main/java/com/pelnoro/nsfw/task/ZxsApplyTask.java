/*
 * Posts an application form to the path from getUrl and reports the server's answer to a
 * TaskCallback; ZczxsApplyTask reuses it by overriding only that path. doInBackground sends the
 * first parameter, a HashMap, through submitForm, which returns the reply text or a
 * NetworkUnavailableException. onPostExecute calls onTaskFailed in three cases: a returned
 * exception, a non-200 returnCode, or bad JSON. It returns returnMsg when the code is 200.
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
 * zxs 申请任务
 *
 */
public class ZxsApplyTask extends AsyncLoadTask
{
	public ZxsApplyTask(TaskCallback callback) {
		// Task id 1001 is reported back as taskId, for this class and ZczxsApplyTask alike.
		super(1001, callback);
	}

	/**
	 * Overridden by ZczxsApplyTask; submitForm always reads the path through this method.
	 */
	protected String getUrl(){
		return "ggfw/ggfw_zxs_apply.do";
	}
	
	/**
	 * Only maps[0] is sent; an empty array throws before any request.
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
		return submitForm((HashMap) params[0]);
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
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
			// A non-String result fails this cast and is reported as UnknownErrorException.
			JSONObject jsonObj = new JSONObject((String)result);
			
			// Example: {"returnCode":500,"returnMsg":"full"} reports NsfwException("full"); a
			// reply without returnCode is reported as DataParseException.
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
