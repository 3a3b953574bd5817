/*
 * Turns the "ywdl" array of a JSON response into BusinessCategory entries. LoadBusinessTask calls
 * parseCategories with the root object after checking returnCode. Entries whose "dm" code fails
 * StringUtils.isValid are skipped. Errors are wrapped as DataParseException for JSON problems and
 * as UnknownErrorException for anything else.
 */
package com.pelnoro.nsfw.model;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.nsfwlib.model.BaseModel;
import wyp.library.util.DateUtils;
import wyp.library.util.StringUtils;

public final class BusinessCategory extends BaseModel {
	public String code;
	public String name;
	public String description;
	// 排队人数
	public Integer queueCount;
	// 业务办理截至时间
	public Calendar deadline;
	
	public static ArrayList parseCategories(JSONObject jsonObject) throws UnknownErrorException, DataParseException {
		try {
			ArrayList categories = new ArrayList();
			
			JSONArray jsonArr = jsonObject.getJSONArray("ywdl");
			
			for (int i=0; i < jsonArr.length(); i++) {
				// A non-object element throws ClassCastException here, which the general catch
				// reports as UnknownErrorException, ending the whole parse.
				JSONObject categoryJson = (JSONObject) jsonArr.get(i);
				String code = categoryJson.getString("dm");

				// Entries with an invalid code are dropped, so the returned list can be shorter
				// than the array or empty.
				if (StringUtils.isValid(code)) {
					BusinessCategory category = new BusinessCategory();
					category.code = code;
					category.name = categoryJson.getString("mc");
					category.description = categoryJson.getString("mx");
					category.queueCount = categoryJson.getInt("pdrs");
					category.deadline = Calendar.getInstance();
					category.deadline.setTime(DateUtils.parseDate(categoryJson.getString("jzsj"), "yyyy-MM-dd' 'HH:mm:ss"));
					
					categories.add(category);
				}
			}
			
			return categories;
		}
		catch (JSONException e) {
			e.printStackTrace();
			throw new DataParseException();
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new UnknownErrorException();
		}
	}
}
