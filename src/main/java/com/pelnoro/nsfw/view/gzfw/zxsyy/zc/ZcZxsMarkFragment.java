/*
 * Reuses PxbmMarkFragment's check-in screen but sends its submitted params through ZczxsMarkTask,
 * with this fragment as callback.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy.zc;

import com.pelnoro.nsfw.task.ZczxsMarkTask;
import com.pelnoro.nsfw.view.gzfw.pxbm.PxbmMarkFragment;

import java.util.HashMap;

/**
 * 专场咨询签到
 */
public class ZcZxsMarkFragment extends PxbmMarkFragment {

	@Override
	public final void submitCourseCode(HashMap params) {
		new ZczxsMarkTask(this).execute(params);
	}
}
