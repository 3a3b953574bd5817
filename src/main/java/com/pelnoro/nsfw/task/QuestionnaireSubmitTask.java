/*
 * Submits filled-in questionnaire answers and tells a TaskCallback whether the server accepted
 * them. doInBackground takes the first parameter as a Map and passes it to submitQuestionnaire,
 * which posts it to a fixed questionnaire-confirm path. onPostExecute turns three cases into
 * onTaskFailed: a returned exception, a non-200 returnCode, or an unparsable reply. Otherwise it
 * calls onTaskSuccess with a null result, so callers learn only that the submit went through.
 */
package com.pelnoro.nsfw.task;

import com.pelnoro.nsfw.QingPuApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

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
 * 提交问卷调查
 *
 */
public final class QuestionnaireSubmitTask extends AsyncLoadTask {

	public QuestionnaireSubmitTask(TaskCallback callback)
	{
		// Task id -1 is reported back as taskId.
		super(-1, callback);
	}

	// 问卷数据以 JSON 字符串形式放在 jsonString 参数中提交
	@SuppressWarnings("rawtypes")
	private static Object submitQuestionnaire(Map... maps) {
		// Only maps[0] is read; an empty varargs array throws before any request is made.
		Map fields = new HashMap();
		fields.put("jsonString", new JSONObject(maps[0]));
		try {
			String url = "nsfwPhone/mainActionPhone_questionnaire_confirm.do";
			QingPuApplication.instance.isDebugMode();
			return ApiClient.requestWithBaseUrl(url,
					fields, "utf-8");
		} catch (ClientProtocolException e) {
			return new NetworkUnavailableException();
		} catch (IOException e) {
			return new NetworkUnavailableException();
		}
	}
	
	@Override
	protected final Object doInBackground(Object... maps) {
		// The task must be executed with a Map as its first parameter, or this cast fails.
		return submitQuestionnaire((Map) maps[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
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
			// Only returnCode, and returnMsg on refusal, are read from the reply; any other
			// content is ignored.
			JSONObject jsonObj = new JSONObject((String) result);

			if (jsonObj.getInt("returnCode") != 200)
			{
				if (callback != null)
					callback.onTaskFailed(taskId, new NsfwException(jsonObj.getString("returnMsg")));
				return;
			}
		} catch (JSONException jsonE)
		{
			if (callback != null)
			{
				callback.onTaskFailed(taskId, new DataParseException());
			}

			jsonE.printStackTrace();

			// Each error branch returns, so onTaskSuccess runs only after a 200 reply.
			return;
		} catch (Exception e)
		{
			if (callback != null)
			{
				callback.onTaskFailed(taskId, new UnknownErrorException());
			}

			e.printStackTrace();

			return;
		}

		if (callback != null)
		{
			// No data comes back from the server, so the success result is null.
			callback.onTaskSuccess(taskId, null);
		}
	}
}
