package com.pelnoro.news;

import com.pelnoro.nsfwlib.NsfwApplication;

import wyp.library.task.TaskCallback;

/**
 * Same as NewsListLoader except getPageUrl, which here returns the same URL.
 */
public final class NewsLoader extends NewsListLoader
{
	public NewsLoader(int requestId, TaskCallback taskCallback, int pageCount)
	{
		super(requestId, taskCallback, pageCount);
	}

	@Override
	protected final String getPageUrl()
	{
		String url = NsfwApplication.instance.getBaseUrl() + "/nsfwPhone/mainActionPhone_get_news.do";
		// The result is unused; the URL does not depend on debug mode.
		NsfwApplication.instance.isDebugMode();
		return url;
	}

}
