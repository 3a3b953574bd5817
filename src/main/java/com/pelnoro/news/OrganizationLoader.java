/*
 * Loads pages of organizations and parses them into OrganizationInfo items, each with a list of
 * NewsItem units. loadPage returns the JSON cached for currentPage, or sends a request through
 * MockableRequest when none is cached. onTaskSuccess parses that JSON and hands the list to the
 * callback. It caches the raw JSON under currentPage when at least one item was parsed. Unlike the
 * category and news loaders, an empty list still goes to onTaskSuccess rather than being reported
 * as a failure.
 */
package com.pelnoro.news;

import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.nsfwlib.model.NewsItem;
import com.pelnoro.nsfwlib.model.OrganizationInfo;
import com.pelnoro.nsfwlib.task.PagedLoader;
import com.pelnoro.nsfwlib.mock.MockableRequest;

import wyp.library.task.TaskCallback;
import wyp.library.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the organization list.
 */
public final class OrganizationLoader extends PagedLoader implements TaskCallback
{
	/**
	 * Receives items through onTaskSuccess, errors through onTaskFailed.
	 */
	private TaskCallback callback;

	public OrganizationLoader(int requestId, TaskCallback callback)
	{

		super(requestId);
		this.callback = callback;
		// This -1 is sent as the pageCount argument of every request this loader makes.
		request.pageCount = -1;
	}

	/**
	 * Returns the response body: cached JSON for currentPage, else a fresh request for the given
	 * page.
	 */
	@Override
	protected final String loadPage(int page) throws IOException
	{
		// The lookup is keyed by currentPage, which is the same key onTaskSuccess stores under,
		// while the request below uses the page argument.
		String result = (String) cache.get(request.buildCacheKey(currentPage));
		// On a cache miss, or a cached value that StringUtils.isInvalid rejects, the page is
		// requested with the request id, page number and page count.
		if (StringUtils.isInvalid(result))
		{
			Map args = new HashMap();
			args.put("requestid", request.getRequestId());
			args.put("pageNum", page);
			args.put("pageCount", request.pageCount);
			NsfwApplication.instance.isDebugMode();
			result = MockableRequest.request("mainActionPhone_get_Organization_list.do", args, "utf-8");
		}
		else
		{
			// cached page: pause briefly before handing it back
			try
			{
				// Waits 500 ms before returning the cached JSON; an interruption is ignored.
				Thread.sleep(500L);
			}
			catch (Exception ignored)
			{
			}
		}
		return result;
	}

	@Override
	public final void onTaskFailed(int requestId, Object data)
	{
		if (this.callback != null)
			callback.onTaskFailed(requestId, data);
	}

	@Override
	public final void onTaskSuccess(int requestId, Object results)
	{
		String json = (String) results;
		List<OrganizationInfo> items = new ArrayList<OrganizationInfo>();
		try
		{
			JSONObject body = new JSONObject(json);
			final int retCode = body.getInt("returnCode");

			if (retCode != 200)
			{
				if (this.callback != null)
					this.callback.onTaskFailed(requestId, new NsfwException(body.getString("returnMsg")));
				return;
			}

			final int pageNum = body.getInt("page_num");
			// total_page is optional here: when it is missing, the error is logged and the count
			// stays 1.
			int totalPages = 1;
			try
			{
				totalPages = body.getInt("total_page");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			final int totalNumber = body.getInt("total_number");
			// All three counts must be positive, or the callback gets an empty list.
			if (totalPages > 0 && totalNumber > 0 && pageNum > 0)
			{
				request.pageNum = pageNum;
				request.totalPages = totalPages;
				request.totalNumber = totalNumber;
				// The key is read exactly as spelled here; any other spelling throws a
				// JSONException and fails the page.
				JSONArray typeList = body.getJSONArray("Organization_lsit");
				int i = 0;
				while (i < typeList.length())
				{
					JSONObject info = (JSONObject) typeList.get(i);
					String id = info.getString("id");
					if (StringUtils.isValid(id))
					{
						OrganizationInfo item = new OrganizationInfo();
						item.id = id;
						// address, companyname, content and tel are required. A missing one throws
						// a JSONException, which fails the whole page as DataParseException.
						item.address = info.getString("address");
						item.name = info.getString("companyname");
						item.description = info.getString("content");
						item.phone = info.getString("tel");
						try
						{
							// weburl and weibo are optional; when absent the field is left unset.
							item.url = info.getString("weburl");
						}
						catch (Exception ignored)
						{
						}
						try
						{
							item.weibo = info.getString("weibo");
						}
						catch (Exception ignored)
						{
						}
						// units is always a list, never null. A malformed unit stops the inner
						// loop, keeping the units parsed before it.
						item.units = new ArrayList<NewsItem>();
						try
						{
							JSONArray unitList = info.getJSONArray("companyMxList");
							int j = 0;
							while (j < unitList.length())
							{
								JSONObject unitInfo = (JSONObject) unitList.get(j);
								NewsItem unit = new NewsItem();
								unit.id = unitInfo.getString("id");
								unit.companyId = unitInfo.getString("cid");
								unit.name = unitInfo.getString("name");
								unit.email = unitInfo.getString("email");
								unit.tel = unitInfo.getString("tel");
								item.units.add(unit);
								j += 1;
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						try
						{
							// path is optional; a missing one is logged and imageUrl stays unset.
							item.imageUrl = info.getString("path");
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						items.add(item);
					}
					i += 1;
				}
			}
		}
		catch (JSONException e)
		{
			if (this.callback != null)
				this.callback.onTaskFailed(requestId, new DataParseException());
			e.printStackTrace();
			return;
		}
		catch (Exception e)
		{
			if (this.callback != null)
				this.callback.onTaskFailed(requestId, new UnknownErrorException());
			e.printStackTrace();
			return;
		}
		// Caches only a page that produced items, keyed by currentPage.
		if (!items.isEmpty())
			cache.put(request.buildCacheKey(currentPage), json);
		if (this.callback != null)
		{
			// The list is passed on even when it is empty.
			this.callback.onTaskSuccess(requestId, items);
		}
	}
}
