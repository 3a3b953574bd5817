/*
 * Loads the zczxs list and builds ApplyInfo entries for a TaskCallback. The request comes from the
 * inherited ZxsListTask.doInBackground, which fetches from getUrl, and getUrl is overridden here.
 * The reply handling is replaced and differs from the parent's. Entries with id 0 are skipped,
 * zx_teacher may be absent, time is read into addTime, and zx_picture and date_interval are not
 * read.
 */
package com.pelnoro.nsfw.task;

import java.util.ArrayList;
import java.util.List;

import com.pelnoro.nsfw.model.ApplyInfo;
import com.pelnoro.nsfwlib.exception.NoDataException;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import wyp.library.task.TaskCallback;

/**
 * zczxs 列表任务
 *
 */
public final class ZczxsListTask extends ZxsListTask {
	public ZczxsListTask(TaskCallback callback) {
		// Task id 10023 comes from the ZxsListTask constructor.
		super(callback);
	}

	@Override
	protected final String getUrl() {
		return "ggfw/ggfw_zczxs_list.do";
	}

	@Override
	protected final void onPostExecute(Object result) {
		// 自行解析结果，不调用父类实现
		if (result instanceof NsfwException)
		{
			if (callback != null)
			{
				callback.onTaskFailed(taskId, result);
			}

			return;
		}
		
		// Filled during parsing and passed to onTaskSuccess only after every entry has been read.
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

			JSONArray jsonArr = jsonObj.getJSONArray("zxs_list");
			
			// An empty zxs_list throws NoDataException, which ends in onTaskFailed instead of
			// delivering an empty list.
			if(jsonArr.length() > 0)
			{
				for (int i = 0; i < jsonArr.length(); i++)
				{
					JSONObject obj = (JSONObject) jsonArr.get(i);
					int id = obj.getInt("id");
					// Skipping happens before any other field is read, so [{"id":0}] yields an
					// empty list on the success path and not NoDataException.
					if(id == 0)
					{
						continue;
					}
					ApplyInfo apply = new ApplyInfo();
					
					apply.id = id;
					apply.zxName = obj.getString("zx_name");
					apply.zxTime = obj.getString("zx_time");
					apply.addTime = obj.getString("time");
					apply.zxAddress = obj.getString("zx_address");
					apply.zxContent = obj.getString("zx_content");
					// An entry without zx_teacher gets an empty teacher instead of failing the
					// whole list.
					try
					{
						apply.teacher = obj.getString("zx_teacher");
					}
					catch(Exception e)
					{
						apply.teacher = "";
					}
					
					// These fields and time_interval are required; one missing key throws
					// JSONException and the whole load is reported as DataParseException.
					apply.available = obj.getInt("available");
					apply.alertMsg = obj.getString("alert_msg");
					
					JSONArray timeIntervals = obj.getJSONArray("time_interval");
					
					for(int j = 0; j < timeIntervals.length(); j++)
					{
						String timeInterval = timeIntervals.getString(j);
						// Interval strings are appended in reply order to the entry's
						// timeIntervals.
						apply.timeIntervals.add(timeInterval);
					}
					
					list.add(apply);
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
		catch(NsfwException nsfwException)
		{
			if(callback != null)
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

		callback.onTaskSuccess(taskId, list);
	}

	
}
