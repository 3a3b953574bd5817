/*
 * Marking screen that inherits everything from PxbmMarkFragment except submission, which runs
 * ZxsMarkTask with this fragment as callback.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy;

import com.pelnoro.nsfw.task.ZxsMarkTask;
import com.pelnoro.nsfw.view.gzfw.pxbm.PxbmMarkFragment;

import java.util.HashMap;

/**
 * 专家咨询预约信息标记
 */
public class ZxsMarkFragment extends PxbmMarkFragment {

	@Override
	public final void submitCourseCode(HashMap params) {
		new ZxsMarkTask(this).execute(params);
	}

	

}
