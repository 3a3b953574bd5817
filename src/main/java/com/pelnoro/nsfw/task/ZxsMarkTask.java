/*
 * Runs CourseMarkTask's form submission and reply handling against the zxs mark path, and changes
 * only getUrl.
 */
package com.pelnoro.nsfw.task;

import wyp.library.task.TaskCallback;

/**
 * zxs 选课任务
 *
 */
public final class ZxsMarkTask extends CourseMarkTask
{
	public ZxsMarkTask(TaskCallback callback) {
		super(callback);
	}

	@Override
	protected final String getUrl(){
		return "ggfw/ggfw_zxs_mark.do";
	}
}
