/*
 * Shows one consulting session from applyInfo (name, time, address, teacher, content and an
 * optional reminder) and sends each of its three buttons to a new screen. Each screen is a fresh
 * fragment opened through BaseActivity.newIntent. applyInfo must be set before initView, since
 * every field is read there. Apply hands the same ApplyInfo to YNZZApplyFragment, check-in opens
 * ZcZxsMarkFragment, which submits through ZczxsMarkTask, and cancel opens a CancelYyFragment.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy.zc;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.pelnoro.nsfw.model.ApplyInfo;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.gzfw.CancelYyFragment;
import com.pelnoro.nsfw.view.gzfw.ui.SignUpTv;
import com.pelnoro.nsfw.view.gzfw.zxsyy.YNZZApplyFragment;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;

import wyp.library.util.StringUtils;

/**
 * 专场咨询 details, with apply (the YNZZApplyFragment form, given this session), check-in and
 * cancel.
 */
public class ZcZxsInfoFragment extends BaseFragment implements OnClickListener {
	public ApplyInfo applyInfo;
	private Button applyButton;
	private Button markButton;
	private Button cancelButton;

	@Override
	public final Object getLayoutOrView() {
		return R.layout.zczxs_info_fragment;
	}

	@Override
	public final void initView() {
		setTitle("专场咨询");
		applyButton = (Button) findViewSafe(R.id.apply_btn);
		markButton = (Button) findViewSafe(R.id.mark_btn);
		cancelButton = (Button) findViewSafe(R.id.cancelBtn);
		SignUpTv nameView = (SignUpTv) findViewSafe(R.id.consultingName);
		nameView.setContent("专场名称", applyInfo.zxName, true);
		SignUpTv timeView = (SignUpTv) findViewSafe(R.id.consultationTime);
		timeView.setContent("咨询时间", applyInfo.zxTime, true);
		SignUpTv addressView = (SignUpTv) findViewSafe(R.id.consultingAddress);
		addressView.setContent("咨询地址", applyInfo.zxAddress, true);
		SignUpTv teacherView = (SignUpTv) findViewSafe(R.id.teacher);
		teacherView.setContent("咨询讲师", applyInfo.teacher, true);
		SignUpTv contentView = (SignUpTv) findViewSafe(R.id.acceptRange);
		contentView.setContent("咨询内容", applyInfo.zxContent, false);
		TextView tipsView = (TextView) findViewSafe(R.id.yqts);
		// The reminder text is replaced only when alertMsg is valid; otherwise the view keeps
		// whatever the layout gives it.
		if (StringUtils.isValid(applyInfo.alertMsg)) {
			tipsView.setText(applyInfo.alertMsg);
		}
		applyButton.setOnClickListener(this);
		markButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by view id; a click from any other view does nothing.
		if (v.getId() == R.id.apply_btn) {
			YNZZApplyFragment fragment = new YNZZApplyFragment();
			fragment.applyInfo = applyInfo;
			startActivity(BaseActivity.newIntent(activity, fragment));
		} else if (v.getId() == R.id.mark_btn) {
			// No session data goes to the check-in screen; it is opened with nothing set on it.
			ZcZxsMarkFragment fragment = new ZcZxsMarkFragment();
			startActivity(BaseActivity.newIntent(activity, fragment));
		} else if (v.getId() == R.id.cancelBtn) {
			CancelYyFragment fragment = new CancelYyFragment("");
			startActivity(BaseActivity.newIntent(activity, fragment));
		}
	}
}
