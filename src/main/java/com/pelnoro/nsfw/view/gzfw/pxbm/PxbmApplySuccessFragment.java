/*
 * Shows a finished sign-up: the applicant's name taken from applyParams, the course name and the
 * course time. The button captures the screen, and when saving works it shows a message that
 * carries an ApplySuccessFinishListener. Both public fields must be set before initView runs,
 * because it reads them there.
 */
package com.pelnoro.nsfw.view.gzfw.pxbm;

import android.view.View;
import android.widget.Button;

import com.pelnoro.nsfw.model.Course;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.gzfw.ui.SignUpTv;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.MessageDialog;
import com.pelnoro.update.ScreenshotUtil;

import java.util.HashMap;

import wyp.library.util.DateUtils;

/**
 * 培训报名成功: the sign-up summary; the button saves a screenshot of it, then the screen closes.
 */
public class PxbmApplySuccessFragment extends BaseFragment implements View.OnClickListener {
	public Course course;
	public HashMap applyParams;

	private SignUpTv nameView;
	private SignUpTv courseView;
	private SignUpTv timeView;
	private Button confirmButton;

	@Override
	public final Object getLayoutOrView() {
		return R.layout.pxbm_apply_success_fragment;
	}

	@Override
	public final void initView() {
		setTitle("培训报名成功");
		nameView = (SignUpTv) findViewSafe(R.id.yycg);
		// String.valueOf turns a missing name into the text "null" rather than throwing.
		nameView.setContent("报名人", String.valueOf(applyParams.get("name")), true);
		courseView = (SignUpTv) findViewSafe(R.id.kcmc);
		courseView.setContent("课程名称", course.courseName, true);
		timeView = (SignUpTv) findViewSafe(R.id.kcsj);
		timeView.setContent("课程时间", DateUtils.formatCalendar(course.courseTime, PxbmListAdapter.dateFormat), false);
		confirmButton = (Button) findViewSafe(R.id.determineBtn);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		// The button is hidden before the capture so it is left out of the saved image. It is
		// shown again only when saving fails, so the user can try again.
		v.setVisibility(View.INVISIBLE);
		boolean result = ScreenshotUtil.captureAndSave(activity, true);
		if (result) {
			MessageDialog.obtain(activity, -1, new ApplySuccessFinishListener(this));
			MessageDialog.showMessage("^_^", "截图已成功保存到您的相册中", "确定");
		} else {
			v.setVisibility(View.VISIBLE);
		}
	}
}
