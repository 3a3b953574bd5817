/*
 * Fetches hall business data from "mainActionPhone_DtllCx.do" via MockableRequest, parses
 * categories with BusinessCategory.parseCategories and reads the "dqsj" current time. Success
 * delivers a HashMap holding the category list under "DtywModelArry" and the parsed Date under
 * "dqsj". Network errors, non-200 codes and parse errors go to onTaskFailed. The caller chooses
 * the task id.
 */
package com.pelnoro.nsfw.task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelnoro.nsfw.model.BusinessCategory;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.nsfwlib.mock.MockableRequest;
import com.pelnoro.nsfwlib.task.AsyncLoadTask;
import wyp.library.task.TaskCallback;
import wyp.library.util.DateUtils;

public final class LoadBusinessTask extends AsyncLoadTask {
	
	/**
	 * Set only when the request throws; fetchHallTraffic then returns it instead of the response,
	 * so onPostExecute takes the failure branch.
	 */
	NsfwException error;
	private TaskCallback listener;
	
	public LoadBusinessTask(int id, TaskCallback listener) {
		super(id, listener);
		
		this.listener = listener;
	}

	/**
	 * Sends an empty field map. A network failure returns the error, which onPostExecute reports.
	 */
	private Object fetchHallTraffic(Void ... params) {
		super.doInBackground(params);
		
		String result = null;
		HashMap fields = new HashMap();
		
		try {
			result = MockableRequest.request("mainActionPhone_DtllCx.do", fields, "utf-8");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			error = new NsfwException("");
		} catch (IOException e) {
			e.printStackTrace();
			error = new NsfwException("");
		}
		
		return error != null ? error : result;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchHallTraffic();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof NsfwException) {
			if (listener != null) {
				// Network failures are reported with task id -1, while the other failures below
				// use taskId.
				listener.onTaskFailed(-1, result);
			}
		} else {
			HashMap data = new HashMap();
			
			try {
				JSONObject rootJson = new JSONObject(result.toString());

				int returnCode = rootJson.getInt("returnCode");

				if (returnCode != 200) {
					if (listener != null) {
						listener.onTaskFailed(taskId, new NsfwException(rootJson.getString("returnMsg")));
					}

					return;
				}
				// 电子税务窗口信息
				// 业务类别
				ArrayList array = BusinessCategory.parseCategories(rootJson);

				// 当前时间
				Date cur = DateUtils.parseDate(rootJson.getString("dqsj"), "yyyy-MM-dd' 'HH:mm:ss");

				data.put("DtywModelArry", array);
				data.put("dqsj", cur);
			} catch (JSONException e) {
				if (listener != null) {
					listener.onTaskFailed(taskId, new DataParseException());
				}
				e.printStackTrace();
				return;
			} catch (Exception e) {
				if (listener != null) {
					listener.onTaskFailed(taskId, new UnknownErrorException());
				}
				e.printStackTrace();
				return;
			}
			
			if (listener != null) {
				listener.onTaskSuccess(taskId, data);
			}
		}
	}
}
