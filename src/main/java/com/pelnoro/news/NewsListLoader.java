/*
 * Parses a page of news JSON from news_list into NewsDetail items and reports them to the
 * inherited listener. It maps errors the same way CategoryLoader does: a returnCode other than 200
 * gives NsfwException with returnMsg, JSON errors give DataParseException, other errors
 * UnknownErrorException and an empty result NoDataException. Marks for the whole page are added in
 * one batch after the loop. The raw JSON is cached under the page index only when items were
 * found.
 */
package com.pelnoro.news;

import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.NoDataException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.nsfwlib.model.NewsDetail;

import wyp.library.task.TaskCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a page of news into NewsDetail items, as CategoryLoader does with categories.
 */
public class NewsListLoader extends ListLoader implements TaskCallback
{
	public NewsListLoader(int requestId, TaskCallback callback, int pageCount)
	{
		super(requestId, callback, pageCount);
	}

	/**
	 * Defaults to request id 104 and page count 0.
	 */
	public NewsListLoader(TaskCallback callback)
	{
		this(104, callback, 0);
	}

	@Override
	protected String getPageUrl()
	{
		String url = NsfwApplication.instance.getBaseUrl() + "/nsfwPhone/mainActionPhone_get_news.do";
		NsfwApplication.instance.isDebugMode();
		return url;
	}

	@Override
	public final void onTaskFailed(int requestId, Object data)
	{
		// Forwards the failure under the paging request id rather than the requestId argument.
		if (this.listener != null)
			listener.onTaskFailed(this.paging.getRequestId(), data);
	}

	@Override
	public final void onTaskSuccess(int requestId, Object results)
	{
		String json = (String) results;
		List<ContentItem> items = new ArrayList<ContentItem>();
		try
		{
			JSONObject body = new JSONObject(json);
			final int retCode = body.getInt("returnCode");

			if (retCode != 200)
			{
				if (this.listener != null)
					this.listener.onTaskFailed(requestId, new NsfwException(body.getString("returnMsg")));
				return;
			}

			final int pageNum = body.getInt("page_num");
			final int totalPages = body.getInt("total_page");
			final int totalNumber = body.getInt("total_number");
			// Paging counts are stored only when all three are positive; otherwise no item is
			// parsed and the listener gets NoDataException.
			if (totalPages > 0 && totalNumber > 0 && pageNum > 0)
			{
				paging.pageNum = pageNum;
				paging.totalPages = totalPages;
				paging.totalNumber = totalNumber;
				// The array is read from a second parse of the same json string, which holds the
				// same data as body.
				JSONArray typeList = new JSONObject(json).getJSONArray("news_list");
				int i = 0;
				while (i < typeList.length())
				{
					// If an element is not a JSON object, the cast throws, and the whole page is
					// reported as UnknownErrorException.
					NewsDetail newsDetail = NewsDetail.parse((JSONObject) typeList.get(i));
					// Each item's requestId is the paging request id as a string.
					newsDetail.requestId = String.valueOf(paging.getRequestId());

					items.add(newsDetail);
					i += 1;
				}
				new MarkDao();
				// The marks are added only after every element has parsed; an exception inside the
				// loop skips this call, so no item of that page is marked.
				MarkDao.addMarks(NsfwApplication.instance.appManager.userId, items.toArray(new ContentItem[items.size()]));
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
		// Only a non-empty page is cached, so a page that gave no items is requested again.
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
