/*
 * Runs CourseMarkTask's form submission and reply handling against the zczxs mark path, and
 * changes only getUrl.
 */
package com.pelnoro.nsfw.task;

import wyp.library.task.TaskCallback;

/**
 * zczxs 选课任务
 *
 */
public final class ZczxsMarkTask extends CourseMarkTask
{
	public ZczxsMarkTask(TaskCallback callback) {
		super(callback);
	}

	@Override
	protected final String getUrl(){
		return "ggfw/ggfw_zczxs_mark.do";
	}
}
