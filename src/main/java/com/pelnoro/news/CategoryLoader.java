/*
 * Turns one page of category JSON into TimedItem items and reports them to the listener kept by
 * ListLoader. A returnCode other than 200 is reported as an NsfwException carrying returnMsg. A
 * JSONException becomes DataParseException, any other exception UnknownErrorException, and a page
 * that yields no item becomes NoDataException. Each kept item is recorded through MarkDao.addMarks
 * for the current user id. The raw JSON is cached under the page index only when at least one item
 * came out, so an empty page is fetched again next time.
 */
package com.pelnoro.news;

import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.NoDataException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.nsfwlib.model.TimedItem;

import wyp.library.task.TaskCallback;
import wyp.library.util.DateUtils;
import wyp.library.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the category list.
 */
public class CategoryLoader extends ListLoader implements TaskCallback
{
	/**
	 * pageCount is passed on unchanged to ListLoader.
	 */
	public CategoryLoader(int requestId, TaskCallback taskCallback, int pageCount)
	{
		super(requestId, taskCallback, pageCount);
	}

	@Override
	protected final String getPageUrl()
	{
		String url = NsfwApplication.instance.getBaseUrl() + "/nsfwPhone/mainActionPhone_get_category.do";
		NsfwApplication.instance.isDebugMode();
		return url;
	}

	@Override
	public final void onTaskFailed(int requestId, Object data)
	{
		// Passes the failure on under the paging request id, not under the id this callback
		// received.
		if (this.listener != null)
			listener.onTaskFailed(this.paging.getRequestId(), data);
	}

	/**
	 * Parses the raw JSON; per this callback's contract, parsed items go to onTaskSuccess and
	 * errors go to onTaskFailed.
	 */
	@Override
	public void onTaskSuccess(int requestId, Object results)
	{
		String json = (String) results;
		List<ContentItem> items = new ArrayList<ContentItem>();
		try
		{
			JSONObject body = new JSONObject(json);
			final int retCode = body.getInt("returnCode");

			// Returns before any paging field changes, so a rejected page leaves the previous
			// counts in place.
			if (retCode != 200)
			{
				if (this.listener != null)
					this.listener.onTaskFailed(requestId, new NsfwException(body.getString("returnMsg")));
				return;
			}

			final int pageNum = body.getInt("page_num");
			final int totalPages = body.getInt("total_page");
			final int totalNumber = body.getInt("total_number");
			// All three counts must be positive to parse the list. For example, total_page 0
			// leaves items empty, and the page then ends as NoDataException.
			if (totalPages > 0 && totalNumber > 0 && pageNum > 0)
			{
				paging.pageNum = pageNum;
				paging.totalPages = totalPages;
				paging.totalNumber = totalNumber;
				JSONArray typeList = body.getJSONArray("category_list");
				int i = 0;
				while (i < typeList.length())
				{
					JSONObject info = (JSONObject) typeList.get(i);
					String id = info.getString("id");
					// Entries whose id fails StringUtils.isValid are skipped without any error.
					if (StringUtils.isValid(id))
					{
						TimedItem item = new TimedItem();
						item.id = id;
						item.name = info.getString("name");
						try
						{
							// The calendar is assigned before the time is parsed. If parsing
							// throws, the exception is only logged and the item keeps a calendar
							// set to the current moment.
							item.calendar = Calendar.getInstance();
							item.calendar.setTime(DateUtils.parseDate(info.getString("time"), "yyyy-MM-dd'T'HH:mm:ss"));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						new MarkDao();
						// Marks are added once per item, inside the loop, so items before a
						// failing entry have already been marked.
						MarkDao.addMarks(NsfwApplication.instance.appManager.userId, new ContentItem[]
						{ item });
						items.add(item);
					}
					i += 1;
				}
			}
		}
		catch (JSONException e)
		{
			if (this.listener != null)
				this.listener.onTaskFailed(requestId, new DataParseException());
			e.printStackTrace();
			return;
		}
		catch (Exception e)
		{
			if (this.listener != null)
				this.listener.onTaskFailed(requestId, new UnknownErrorException());
			e.printStackTrace();
			return;
		}
		// Only a page that produced items is cached, keyed by this.pageIndex.
		if (!items.isEmpty())
			pageCache.put(this.paging.buildCacheKey(this.pageIndex), json);
		if (this.listener != null)
		{
			if (!items.isEmpty())
				this.listener.onTaskSuccess(requestId, items);
			else
				this.listener.onTaskFailed(requestId, new NoDataException());
		}
	}
}
