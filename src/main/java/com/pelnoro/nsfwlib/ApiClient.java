/*
 * Sends POST form requests to the app's server and returns the raw response text.
 * requestWithBaseUrl prepends the application's base URL and hands off to requestWithCommonParams,
 * which adds area code, app name with version, OS type and a persisted phone id to the caller's
 * map before posting through HttpHelper. Both read state from the NsfwApplication singleton, so
 * they can only be called after its onCreate has run. Request and response are logged only while
 * Logger.debugEnabled is set.
 */
package com.pelnoro.nsfwlib;

import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import wyp.library.task.HttpHelper;
import wyp.library.util.DeviceUtils;
import wyp.library.util.Logger;

public class ApiClient {

    public static final String TAG = ApiClient.class.getSimpleName();

    /**
     * Joins base URL and path by plain concatenation, so the path must not repeat a separator the
     * base already ends with; an IOException from the post passes through.
     */
    public static String requestWithBaseUrl(String url, Map params, String charset) throws IOException {
        return requestWithCommonParams(NsfwApplication.instance.getBaseUrl() + url, params, charset);
    }

    public static String requestWithCommonParams(String url, Map params, String charset) throws IOException {
        // Writes into the caller's map, so the map must accept puts, a map reused across calls
        // keeps these keys, and any caller value under these names is overwritten.
        params.put("areaCode", NsfwApplication.instance.getAreaCode());// 地区代码
        params.put("appName",
                NsfwApplication.instance.getApplicationContext().getPackageName() + "_"
                        + DeviceUtils.getVersionName(NsfwApplication.instance.getApplicationContext()));// 客户端的名字
        params.put("phoneType", "android_" + DeviceUtils.getSystemVersion());// 客户端类型
        // The first call with no stored id creates one and saves it with commit, which writes
        // synchronously, so every later request sends the same phone_id.
        String phoneId = NsfwApplication.instance.prefs.getString("phone_id", null);
        if (phoneId == null) {
            phoneId = DeviceUtils.newPhoneId();
            SharedPreferences.Editor edit = NsfwApplication.instance.prefs.edit();
            edit.putString("phone_id", phoneId);
            edit.commit();
        }
        params.put("phone_id", phoneId);
        // Only for the log: entries are rendered as a query string in map iteration order, e.g.
        // {a=1, b=2} gives url?a=1&b=2, although the request itself is sent as a form POST.
        if (Logger.debugEnabled) {
            StringBuilder sBuffer = new StringBuilder();
            String query = "";
            int i = 0;
            Set<Map.Entry<String, Object>> entries = params.entrySet();
            for (Map.Entry<String, Object> element : entries) {
                if (i++ == 0) {
                    query += "?" + element.getKey() + "=" + element.getValue().toString();
                } else {
                    query += "&" + element.getKey() + "=" + element.getValue().toString();
                }
            }
            sBuffer.append("---url-->>" + url + query + "\n");
            Logger.logError(TAG, sBuffer.toString());
        }
        String result = HttpHelper.postForm(url, params, charset);

        if (Logger.debugEnabled) {
            StringBuilder sBuffer = new StringBuilder();
            sBuffer.append("----->>返回结果= " + result + "\n------------------------------------\n");
            Logger.logError(TAG, sBuffer.toString());
            String fileName;
            if (params.get("pageNum") == null) {
                fileName = url;
            } else {
                int pageNo = (Integer) params.get("pageNum");
                fileName = url + "_" + pageNo;
            }
            fileName = fileName.replace(".do", "").replace(".", "");
        }
        return result;
    }

}
