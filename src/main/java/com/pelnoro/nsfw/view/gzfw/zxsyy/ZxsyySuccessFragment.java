/*
 * Confirmation screen shown after a booking: it displays the submitted name, date and time slot
 * from applyParams. Its confirm button saves a screenshot and then closes the screen.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy;

import android.widget.Button;

import com.pelnoro.nsfw.model.ApplyInfo;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.gzfw.ui.SignUpTv;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.HashMap;

public class ZxsyySuccessFragment extends BaseFragment{
	public ApplyInfo expert;
	/**
	 * Must be set before initView, which reads the name, apply_time and apply_time_interval keys.
	 */
	public HashMap applyParams;

	private SignUpTv nameView ;
	private SignUpTv dateView;
	private SignUpTv intervalView;
	private Button confirmButton;

	@Override
	public final Object getLayoutOrView() {
		return R.layout.zxs_apply_success_fragment;
	}

	@Override
	public final void initView() {
		setTitle("咨询室预约成功");
		nameView = (SignUpTv) findViewSafe(R.id.yycg);
		// String.valueOf turns a missing key into the text null, so an absent name displays as
		// null rather than failing.
		nameView.setContent("", String.valueOf(applyParams.get("name")), true);
		dateView = (SignUpTv) findViewSafe(R.id.yyrq);
		dateView.setContent("", String.valueOf(applyParams.get("apply_time")), true);
		intervalView = (SignUpTv) findViewSafe(R.id.yysjd);
		intervalView.setContent("", String.valueOf(applyParams.get("apply_time_interval")), false);
		confirmButton = (Button) findViewSafe(R.id.determineBtn);
		confirmButton.setOnClickListener(new SuccessScreenshotClickListener(this));
	}
}
