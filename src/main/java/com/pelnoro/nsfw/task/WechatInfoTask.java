/*
 * Loads information from a fixed wechat endpoint and delivers it as an ApplyInfo. The request
 * carries no parameters. Its reply string, or a NetworkUnavailableException when the request
 * fails, passes from doInBackground to onPostExecute. There a returnCode of 200 is required, and
 * the reply's path and url fields are copied into a new ApplyInfo that is passed to onTaskSuccess.
 */
package com.pelnoro.nsfw.task;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.pelnoro.nsfw.model.ApplyInfo;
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
 *获取微信信息任务
 *
 */
public final class WechatInfoTask extends AsyncLoadTask {

	public WechatInfoTask(TaskCallback callback)
	{
		// Task id -1 is reported back as taskId.
		super(-1, callback);
	}

	@SuppressWarnings("rawtypes")
	private static Object fetchWechatInfo() {
		try {
			Map data = new HashMap();
			String url = "nsfwPhone/mainActionPhone_wechat.do";
			return ApiClient.requestWithBaseUrl(url,
					data, "utf-8");
		} catch (ClientProtocolException e) {
			return new NetworkUnavailableException();
		} catch (IOException e) {
			return new NetworkUnavailableException();
		}
	}

	@Override
	protected final Object doInBackground(Object... values) {
		return fetchWechatInfo();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);

		// Errors reach the callback through onTaskFailed with the exception as the result.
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
			// A non-String result fails this cast and is reported as UnknownErrorException by the
			// generic catch.
			JSONObject jsonObj = new JSONObject((String) result);

			if (jsonObj.getInt("returnCode") != 200)
			{
				if (callback != null)
					callback.onTaskFailed(taskId, new NsfwException(jsonObj.getString("returnMsg")));
				return;
			}
			// Only zxAddress and url are set. Example: {"returnCode":200,"path":"p","url":"u"}
			// yields zxAddress "p" and url "u", while a reply missing either key throws
			// JSONException and is reported as DataParseException.
			ApplyInfo apply = new ApplyInfo();
			apply.zxAddress = jsonObj.getString("path");
			apply.url = jsonObj.getString("url");
			callback.onTaskSuccess(taskId, apply);
		} catch (JSONException jsonE)
		{
			if (callback != null)
			{
				callback.onTaskFailed(taskId, new DataParseException());
			}

			jsonE.printStackTrace();
		} catch (Exception e)
		{
			if (callback != null)
			{
				callback.onTaskFailed(taskId, new UnknownErrorException());
			}

			e.printStackTrace();
		}
	}
}
