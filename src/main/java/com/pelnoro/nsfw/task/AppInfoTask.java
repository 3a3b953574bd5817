/*
 * Fetches start-up data from "mainActionPhone_loadDate.do" under the application's base URL and
 * copies it into static fields of AppConstants and the UpdateConfig singleton. doInBackground
 * returns either the raw response text or a NetworkUnavailableException. onPostExecute sends
 * exceptions to onTaskFailed and checks returnCode. It then reads the notice count, the invoice
 * query URL, the upgrade info, three lists of news ids and the history list. The fields are
 * written one by one, so a failure midway leaves the earlier ones already updated.
 */
package com.pelnoro.nsfw.task;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelnoro.nsfw.AppConstants;
import com.pelnoro.nsfw.update.UpdateConfig;
import com.pelnoro.nsfwlib.ApiClient;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.NetworkUnavailableException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.nsfwlib.model.TimedItem;
import com.pelnoro.nsfwlib.task.AsyncLoadTask;
import wyp.library.task.TaskCallback;
import wyp.library.util.JsonUtils;
import wyp.library.util.StringUtils;

public final class AppInfoTask extends AsyncLoadTask {

	public AppInfoTask(TaskCallback callback) {
		super(30001, callback);
	}

	private Object loadAppInfo(Void ... params) {
		super.doInBackground(params);
		Object result = null;

		try {
			String url = new StringBuilder(String.valueOf(NsfwApplication.instance.getBaseUrl())).append("nsfwPhone/mainActionPhone_loadDate.do").toString();
			HashMap fields = new HashMap();
			
			// Every exception from the request, not only ClientProtocolException, is reported as
			// NetworkUnavailableException; JSON problems surface later in onPostExecute.
			result = ApiClient.requestWithCommonParams(url, fields, "utf-8");
		} catch (ClientProtocolException e) {
			result = new NetworkUnavailableException();
		} catch (Exception e) {
			result = new NetworkUnavailableException();
		}
		
		return result;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return loadAppInfo((Void[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		if (result instanceof NsfwException) {
			if (callback != null) {
				callback.onTaskFailed(taskId, result);
			}
		} else {
			try {
				JSONObject rootJson = new JSONObject((String) result);

				int returnCode = rootJson.getInt("returnCode");
				
				// A code other than 200 reports the server's "returnMsg" as an NsfwException and
				// returns before AppConstants or UpdateConfig are touched.
				if (returnCode != 200) {
					if (callback != null) {
						callback.onTaskFailed(taskId, new NsfwException(rootJson.getString("returnMsg")));
					}
					
					return;
				}

				// 最新消息总数
				AppConstants.latestNoticeCount = Integer.parseInt(rootJson.getString("zxtzNum"));

				// 查询地址
				AppConstants.invoiceQueryUrl = rootJson.getString("fpcxAddress");

				// 软件升级信息
				JSONObject upgradeJson = rootJson.getJSONObject("updateSoftInfo");

				// The fields below overwrite the shared instance returned by getInstance.
				// updateTag and verCode arrive as strings, as does zxtzNum above, so a non-numeric
				// value makes parseInt throw NumberFormatException, which the general catch
				// reports as UnknownErrorException.
				UpdateConfig config = UpdateConfig.getInstance();
				
				// 升级地址
				config.downloadUrl = upgradeJson.getString("dowLowdApp");
				
				// 升级标志
				config.requestFlag = Integer.parseInt(upgradeJson.getString("updateTag"));
				
				// 升级版本号
				config.versionCode = Integer.parseInt(upgradeJson.getString("verCode"));
				
				// 升级版本名称
				config.versionName = upgradeJson.getString("apkname");
				
				// 说明
				config.message = JsonUtils.getFirstString(upgradeJson, true, new String[] {"updateinfo"});
				if (StringUtils.isInvalid(config.message)) {
					config.message = "检测到更新版本,是否更新？";
				}
				
				ArrayList notices = new ArrayList();
				// getJSONArray throws JSONException when "zxtzNews" is missing or not an array, so
				// this check does not make the key optional; a missing key fails the task as
				// DataParseException.
				if (StringUtils.isValid(rootJson.getJSONArray("zxtzNews").toString())) {
					JSONArray noticeArray = rootJson.getJSONArray("zxtzNews");
					for (int i = 0; i < noticeArray.length(); i++) {
						JSONObject noticeJson = new JSONObject(noticeArray.getString(i));
						notices.add(noticeJson.getString("id"));
					}
				}
				// The static list is replaced even when empty, discarding ids from an earlier
				// load.
				AppConstants.latestNoticeIds = notices;

				// 公示公告
				ArrayList news = new ArrayList();
				if (StringUtils.isValid(rootJson.getJSONArray("swggNews").toString())) {
					// 公示公告
					JSONArray announcement = rootJson.getJSONArray("swggNews");
					for (int i = 0; i < announcement.length(); i++) {
						JSONObject newsJson = new JSONObject(announcement.getString(i));
						news.add(newsJson.getString("id"));
					}
				}
				AppConstants.taxNoticeIds = news;

				// 政策法规
				ArrayList policies = new ArrayList();
				if (StringUtils.isValid(rootJson.getJSONArray("zxzcNews").toString())) {
					// 政策法规
					JSONArray policy = rootJson.getJSONArray("zxzcNews");
					for (int i = 0; i < policy.length(); i++) {
						JSONObject newsJson = new JSONObject(policy.getString(i));
						policies.add(newsJson.getString("id"));
					}
				}
				AppConstants.policyIds = policies;

				// AppConstants.history is assigned only inside this branch, so when the check
				// fails the earlier history stays; the three id lists above are reassigned
				// unconditionally.
				if (StringUtils.isValid(rootJson.getJSONArray("ywzt").toString())) {
					JSONArray ywztArray = rootJson.getJSONArray("ywzt");
					ArrayList history = new ArrayList();
					for (int i = 0; i < ywztArray.length(); i++) {
						JSONObject itemJson = new JSONObject(ywztArray.getString(i));
						
						TimedItem item = new TimedItem(itemJson.getString("id"), itemJson.getString("name"));
						history.add(item);
					}
					AppConstants.history = history;
				}
				
				// Reports success through onTaskSuccess with no payload, and with no null check on
				// callback.
				callback.onTaskSuccess(taskId, null);
			} catch (JSONException e) {
				// Malformed JSON and missing keys end here as DataParseException; other errors
				// such as NumberFormatException or ClassCastException fall to the next catch and
				// become UnknownErrorException.
				e.printStackTrace();
				if (callback != null) {
					callback.onTaskFailed(taskId, new DataParseException());
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (callback != null) {
					callback.onTaskFailed(taskId, new UnknownErrorException());
				}
			}
		}
	}

}
