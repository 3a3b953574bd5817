/*
 * Loads the zxs list and turns it into ApplyInfo entries for a TaskCallback, and serves as the
 * base class of ZczxsListTask. doInBackground calls fetchList, which posts an empty form to getUrl
 * and returns the reply text or a NetworkUnavailableException. onPostExecute requires returnCode
 * 200 and a non-empty zxs_list. Each entry needs every field read below, and a single entry with
 * id 0 or a missing key fails the whole load. Every failure path returns early, so onTaskSuccess
 * is reached only with a complete list.
 */
package com.pelnoro.nsfw.task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.pelnoro.nsfw.model.ApplyInfo;
import com.pelnoro.nsfwlib.ApiClient;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.NetworkUnavailableException;
import com.pelnoro.nsfwlib.exception.NoDataException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.nsfwlib.task.AsyncLoadTask;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import wyp.library.task.TaskCallback;

/**
 * zxs 列表任务
 *
 */
public class ZxsListTask extends AsyncLoadTask
{
	public ZxsListTask(TaskCallback callback) 
	{
		// Task id 10023 is reported back as taskId, and ZczxsListTask inherits it.
		super(10023, callback);
	}
	
	/**
	 * Overridden by ZczxsListTask; fetchList always reads the path through this method.
	 */
	protected String getUrl(){
		return "ggfw/ggfw_zxs_list.do";
	}

	private Object fetchList() 
	{
		try
		{
			// No parameters are sent; the request carries an empty map.
			Map data = new HashMap();
			return ApiClient.requestWithBaseUrl(getUrl(), data,
					"utf-8");
		} 
		catch (ClientProtocolException e)
		{
			return new NetworkUnavailableException();
		}
		catch (IOException e)
		{
			return new NetworkUnavailableException();
		}
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return fetchList();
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
		
		// Entries collected here reach the callback only if the loop finishes without throwing.
		List<ApplyInfo> list = new ArrayList<ApplyInfo>();
		
		try
		{
			JSONObject jsonObj = new JSONObject((String) result);
			
			if (jsonObj.getInt("returnCode") != 200)
			{
				if(callback != null)
					callback.onTaskFailed(taskId, new NsfwException(jsonObj.getString("returnMsg")));
				return;
			}
			
			JSONArray array = jsonObj.getJSONArray("zxs_list");
			
			// An empty zxs_list throws NoDataException, which ends in onTaskFailed instead of
			// delivering an empty list.
			if (array.length() > 0)
			{
				for (int i = 0; i < array.length(); i++)
				{
					JSONObject obj = (JSONObject) array.get(i);
					
					int id = obj.getInt("id");
					
					// An entry with id 0 fails the whole load. Example: [{"id":3,...},{"id":0}]
					// builds entry 3, then throws a JSONException with a null message, and the
					// callback gets DataParseException with no list.
					if (id != 0)
					{
						ApplyInfo apply = new ApplyInfo();
						
						apply.id = id;
						apply.zxName = obj.getString("zx_name");
						apply.zxTime = obj.getString("zx_time");
						apply.zxAddress = obj.getString("zx_address");
						apply.zxContent = obj.getString("zx_content");
						apply.available = obj.getInt("available");
						apply.alertMsg = obj.getString("alert_msg");
						// The zx_picture value is stored in url.
						apply.url = obj.getString("zx_picture");
						// Both time_interval and date_interval must be arrays. Their strings are
						// appended in reply order to timeIntervals and dateIntervals.
						JSONArray timeIntervals = obj.getJSONArray("time_interval");
						
						for (int j = 0; j < timeIntervals.length(); j++)
						{
							String timeInterval = timeIntervals.getString(j);
							apply.timeIntervals.add(timeInterval);
						}
						
						JSONArray dateIntervals = obj.getJSONArray("date_interval");
						for (int j = 0; j < dateIntervals.length(); j++)
						{
							String dateInterval = dateIntervals.getString(j);
							apply.dateIntervals.add(dateInterval);
						}
						
						list.add(apply);
					}
					else
					{
						throw new JSONException((String) null);
					}
				}
			}
			else
			{
				throw new NoDataException();
			}
		}
		catch (JSONException jsonE)
		{
			if (callback != null)
			{
				callback.onTaskFailed(taskId, new DataParseException());
			}
			
			jsonE.printStackTrace();
			return;
		}
		catch (NsfwException nsfwException)
		{
			if (callback != null)
			{
				callback.onTaskFailed(taskId, nsfwException);
			}
			
			return;
		}
		catch (Exception e)
		{
			if (callback != null)
			{
				callback.onTaskFailed(taskId, new UnknownErrorException());
			}
			
			e.printStackTrace();
			return;
		}
		
		// Reached only after the try finished without an exception, so the list holds every entry
		// of the reply.
		callback.onTaskSuccess(taskId, list);
	}
}
