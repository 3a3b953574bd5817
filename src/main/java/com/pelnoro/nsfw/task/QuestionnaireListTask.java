/*
 * Fetches a questionnaire list from a caller-supplied path and hands it to a TaskCallback as a
 * List of Questionnaire. doInBackground sends an empty form to that path, and the reply string, or
 * a NetworkUnavailableException for a failed request, goes to onPostExecute. There the reply must
 * carry returnCode 200 and a questionnaire_list array, each element of which is parsed by
 * Questionnaire.parseQuestionnaire. Every failure path calls onTaskFailed and returns, so
 * onTaskSuccess is reached only with a fully built list.
 */
package com.pelnoro.nsfw.task;

import com.pelnoro.nsfw.QingPuApplication;
import com.pelnoro.nsfw.model.Questionnaire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.pelnoro.nsfwlib.ApiClient;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.NetworkUnavailableException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.nsfwlib.task.AsyncLoadTask;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import wyp.library.task.TaskCallback;

/**
 * 问卷调查任务
 *
 */
public final class QuestionnaireListTask extends AsyncLoadTask {

	/**
	 * Request path; the empty default is always replaced by the constructor's argument.
	 */
	String url="";
	public QuestionnaireListTask(TaskCallback callback,String url)
	{
		// Task id -1 is what callbacks receive as taskId.
		super(-1, callback);
		this.url=url;
	}

	@SuppressWarnings("rawtypes")
	private Object fetchQuestionnaires() {
		try {
			// No parameters are sent; the request carries an empty map.
			Map data = new HashMap();
			QingPuApplication.instance.isDebugMode();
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
		return fetchQuestionnaires();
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
		
		// Stays null until the status check passes; every path that leaves it null returns before
		// the success call.
		List<Questionnaire> list = null;

		try
		{
			JSONObject jsonObj = new JSONObject((String) result);

			if (jsonObj.getInt("returnCode") != 200)
			{
				if (callback != null)
					callback.onTaskFailed(taskId, new NsfwException(jsonObj.getString("returnMsg")));
				return;
			}

			// A missing questionnaire_list throws JSONException and is reported as
			// DataParseException. An empty array yields an empty list and still succeeds.
			JSONArray jsonArr = jsonObj.getJSONArray("questionnaire_list");
			list = new ArrayList<Questionnaire>();
			
			for (int i = 0; i < jsonArr.length(); i++)
			{
				// An element that is not a JSON object fails this cast, is caught by the generic
				// branch and is reported as UnknownErrorException.
				JSONObject obj = (JSONObject) jsonArr.get(i);
				list.add(Questionnaire.parseQuestionnaire(obj));
			}
		} catch (JSONException jsonE)
		{
			if (callback != null)
			{
				callback.onTaskFailed(taskId, new DataParseException());
			}

			jsonE.printStackTrace();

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
			callback.onTaskSuccess(taskId, list);
		}
	}
}
