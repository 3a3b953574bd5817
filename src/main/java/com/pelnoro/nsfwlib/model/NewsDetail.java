/*
 * Builds a NewsDetail from one JSON object by reading id, title, content, time, type and an
 * organization array. Missing or malformed optional parts fall back to defaults instead of failing
 * the whole parse.
 */
package com.pelnoro.nsfwlib.model;

import com.pelnoro.news.ContentItem;
import com.pelnoro.cno.o.Organization;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.util.DateUtils;
import wyp.library.util.JsonUtils;

public final class NewsDetail extends ContentItem {

	public String title;
	public String rawContent;
	public String content;
	public Calendar time;
	public String type;
	public ArrayList organizations;
	
	public static final NewsDetail parse(final JSONObject jsonObject) throws JSONException {
		final NewsDetail newsDetail = new NewsDetail();
        newsDetail.id = JsonUtils.getFirstString(jsonObject, false, new String[] {
                "id"
        });
        newsDetail.title = JsonUtils.getFirstString(jsonObject, false, new String[] {
                "title"
        });
        newsDetail.content = JsonUtils.getFirstString(jsonObject, true, new String[] {
                "content"
        });
        // rawContent starts out identical to content, so code can rewrite content and still keep
        // the value as parsed.
        newsDetail.rawContent = newsDetail.content;
        try {
        	newsDetail.time = Calendar.getInstance();
        	// A missing or unparsable time, for example "2020-01-01" without the T part, falls
        	// back to the current time instead of failing the parse.
        	newsDetail.time.setTime(DateUtils.parseDate(jsonObject.getString("time"), "yyyy-MM-dd'T'HH:mm:ss"));
        } catch (Exception e) {
        	newsDetail.time = Calendar.getInstance();
        }
        newsDetail.type = JsonUtils.getFirstString(jsonObject, true, new String[] {
                "type"
        });
        // The list is always created, so callers get an empty list rather than null when no
        // organizations are sent.
        newsDetail.organizations = new ArrayList();
	    JSONArray jsonArray = null;
	    try {
	    	// A missing key or a non-array value leaves jsonArray null, and the list stays empty.
	    	jsonArray = jsonObject.getJSONArray("Organization_lsit");
	    } catch (final Exception e) {}
	    if (jsonArray != null) {
		    final int length = jsonArray.length();
		    int i = 0;
		    // Stops as soon as i reaches length, so an empty array adds nothing; an element that
		    // is not an object throws JSONException out of parse.
		    do {
		    	if (i >= length) {
			    	break;
			    }
				final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				final Organization organization = Organization.fromJson(jsonObject2);
			    newsDetail.organizations.add(organization);
			    i++;
		    } while (true);
	    }
		return newsDetail;
	}
}
