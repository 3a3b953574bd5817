package com.pelnoro.news;

import com.pelnoro.nsfwlib.NsfwApplication;

import wyp.library.task.TaskCallback;

/**
 * Same as NewsListLoader except getPageKey, which here returns the same URL.
 */
public final class NewsLoader extends NewsListLoader
{
	public NewsLoader(int requestId, TaskCallback taskCallback, int requestPart)
	{
		super(requestId, taskCallback, requestPart);
	}

	@Override
	protected final String getPageKey()
	{
		String url = String.valueOf(NsfwApplication.instance.getBaseUrl()) + "/nsfwPhone/mainActionPhone_get_news.do";
		// The result is unused; the URL does not depend on debug mode.
		NsfwApplication.instance.isDebugMode();
		return url;
	}

}
