/*
 * Posts an application form to the fixed zczxs apply path and reports the outcome to a
 * TaskCallback. doInBackground passes the first parameter, which must be a HashMap, to submitForm.
 * A network failure comes back from submitForm as a NetworkUnavailableException value rather than
 * being thrown. onPostExecute reports that exception, a non-200 returnCode with its returnMsg, or
 * a parse failure through onTaskFailed, and treats a 200 reply as success.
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
 * zczxs 申请任务
 *
 */
public final class ZczxsApplyRequestTask extends AsyncLoadTask
{
	public ZczxsApplyRequestTask(TaskCallback callback) {
		// Task id 1001 is reported back as taskId.
		super(1001, callback);
	}

	/**
	 * The path is fixed here rather than read from an overridable getUrl. Only maps[0] is sent,
	 * and an empty array throws before any request.
	 */
	private static Object submitForm(HashMap... maps) {
		try{
    		return ApiClient.requestWithBaseUrl("ggfw/ggfw_zczxs_apply.do", maps[0], "utf-8");
    	}catch(ClientProtocolException e){
    		return new NetworkUnavailableException();
    	}catch(IOException e){
    		return new NetworkUnavailableException();
    	}
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		return submitForm((HashMap) params[0]);
	}
	
	@Override
	protected final void onPostExecute(Object result)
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
			
			// Example: {"returnCode":403,"returnMsg":"closed"} reports NsfwException("closed"); a
			// reply without returnCode is reported as DataParseException.
			if (jsonObj.getInt("returnCode") != 200)
			{
				if(callback != null)
					callback.onTaskFailed(taskId, new NsfwException(jsonObj.getString("returnMsg")));
				return;
			}
			
			String msg = jsonObj.getString("returnMsg");
			
			// The server message is passed back as the result through onTaskSuccess.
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
