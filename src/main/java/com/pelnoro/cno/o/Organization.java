/*
 * Organization record built from a JSON object, with nested sub-companies parsed recursively into
 * the same type.
 */
package com.pelnoro.cno.o;

import com.pelnoro.news.ContentItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.util.JsonUtils;

public final class Organization extends ContentItem {
	public String location, path, content;
	public ArrayList subCompanies;
	public String address,name,orgId,weibo,email,webUrl,tel,mapKey;
	
	public Organization() {
		// subCompanies starts empty, so an organization with no companyMxList still has a usable
		// list.
		this.subCompanies = new ArrayList();
	}
	
	public static Organization fromJson( final JSONObject companyJo) throws JSONException {
		Organization org = new Organization();
		org.orgId = JsonUtils.getFirstString(companyJo,false,new String[]{"id"});
		org.path = JsonUtils.getFirstString(companyJo,true,new String[]{"path"});
		org.content = JsonUtils.getFirstString(companyJo,true,new String[]{"content"});
		// Several fields accept alternative keys, such as companyname or name here and webUrl or
		// weburl below.
		org.name = JsonUtils.getFirstString(companyJo,false,new String[]{"companyname","name"});
		// mapKey falls back to the address key, and location and address are both read from
		// address.
		org.mapKey = JsonUtils.getFirstString(companyJo,false,new String[]{"mapKey","address"});
		org.location = JsonUtils.getFirstString(companyJo,true,new String[]{"address"});
		org.address = JsonUtils.getFirstString(companyJo,true,new String[]{"address"});
		org.tel = JsonUtils.getFirstString(companyJo,true,new String[]{"tel"});
		org.email = JsonUtils.getFirstString(companyJo,true,new String[]{"email"});
		org.webUrl = JsonUtils.getFirstString(companyJo,true,new String[]{"webUrl","weburl"});
		org.weibo = JsonUtils.getFirstString(companyJo,true,new String[]{"weibo"});
		// Each element of companyMxList becomes a full Organization through a recursive call. A
		// JSONException in any child aborts the whole parse and propagates to the caller.
		final JSONArray companyMxList = JsonUtils.getFirstJsonArray(companyJo, new String[]{"companyMxList"});
		if(companyMxList != null) {
			for (int i = 0; i < companyMxList.length(); ++i) {
				Organization subCompany = Organization.fromJson(companyMxList.getJSONObject(i));
				org.subCompanies.add(subCompany);
			}
		}
		return org;
	}
}
