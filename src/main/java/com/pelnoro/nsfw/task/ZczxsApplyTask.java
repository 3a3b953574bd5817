/*
 * Reuses ZxsApplyTask's submission and reply handling, and only points the request at the zczxs
 * apply path through getUrl.
 */
package com.pelnoro.nsfw.task;

import wyp.library.task.TaskCallback;

/**
 *zczxs 申请任务
 *
 */
public final class ZczxsApplyTask extends ZxsApplyTask {
	public ZczxsApplyTask(TaskCallback callback) {
		super(callback);
	}

	@Override
	protected final String getUrl() {
		return "ggfw/ggfw_zczxs_apply.do";
	}
}
