/*
 * Booking form for one expert consultation: initView fills two spinners from the expert's offered
 * dates and time slots, and the confirm button validates the form and submits it through
 * ZxsApplyTask. The submitted parameters are kept in applyParams. When the task reports success,
 * they and the expert are handed to ZxsyySuccessFragment for display, and this activity is closed.
 * A failed task shows its error message in a dialog. The caller must set the expert field before
 * the view is built, because both initView and onClick read it.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy;

import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.pelnoro.nsfw.model.ApplyInfo;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.task.ZxsApplyTask;
import com.pelnoro.nsfw.view.bsfw.ui.CalculateSpinner;
import com.pelnoro.nsfw.view.gzfw.ui.SignUpEt;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.LoadingDialog;
import com.pelnoro.ui.MessageDialog;
import wyp.library.task.TaskCallback;
import wyp.library.util.Logger;
import wyp.library.util.StringUtils;

import java.util.HashMap;

public class ZxsApplyFragment extends BaseFragment implements OnClickListener,
		TaskCallback {
	public ApplyInfo expert;
	private SignUpEt nameInput;// 企业或个人名称
	private SignUpEt contactInput;// 电话号码
	private CalculateSpinner dateSpinner;// 可供预约的日期
	private CalculateSpinner timeSpinner;// 预约的时间段
	/**
	 * Built only on a valid submit and read again in onTaskSuccess; stays null until then.
	 */
	private HashMap applyParams;// 预约时提交的参数
	/**
	 * Spinner items for time slots; holds a single-space placeholder when the expert offers none.
	 */
	private String[] timeIntervals;

	@Override
	public final Object getLayoutOrView() {
		return R.layout.zxs_apply_fragment;
	}

	@Override
	public final void onTaskFailed(int apiId, Object error) {
		LoadingDialog.dismissLoading();
		MessageDialog.obtain(activity, -1, null);
		// The error is cast without a check, so any error object other than an NsfwException
		// raises ClassCastException here.
		NsfwException resp = (NsfwException) error;
		MessageDialog.showMessage("", resp.getMessage(), "");
	}

	@Override
	public final void initView() {
		setTitle("");
		nameInput = (SignUpEt) findViewSafe(R.id.name);
		nameInput.setContent("", "请输入预约企业名称或个人名称", true);
		contactInput = (SignUpEt) findViewSafe(R.id.contactWay);
		contactInput.setContent("", "请输入联系方式", true);
		contactInput.valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER);// 限制为数字

		dateSpinner = (CalculateSpinner) findViewSafe(R.id.appointmentDate);
		dateSpinner.leftView.setGravity(Gravity.LEFT
				| Gravity.CENTER_VERTICAL);
		dateSpinner.leftView.setTextColor(Color.BLACK);
		// When no dates are offered the spinner shows one placeholder item. onClick checks the
		// expert's list rather than the spinner, so the placeholder is never submitted.
		String[] dates = expert.dateIntervals.toArray(new String[] {});
		if (dates.length <= 0) {
			String date[] = { "无日期可供预约" };
			dates = date;
		}
		dateSpinner.setItems(null, "", dates);

		timeSpinner = (CalculateSpinner) findViewSafe(R.id.appointmentTimePeriod);
		timeSpinner.leftView.setGravity(Gravity.LEFT
				| Gravity.CENTER_VERTICAL);
		timeSpinner.leftView.setTextColor(Color.BLACK);
		timeIntervals = expert.timeIntervals.toArray(new String[] {});
		if (timeIntervals.length <= 0) {
			timeIntervals = new String[1];
			timeIntervals[0] = " ";
		}
		timeSpinner.setItems(null, "", timeIntervals);
		timeSpinner.line.setVisibility(View.INVISIBLE);
		Button determineBtn = (Button) findViewSafe(R.id.determineBtn);
		determineBtn.setOnClickListener(this);
		TextView yqls = (TextView) findViewSafe(R.id.yqts);
		if(StringUtils.isValid(expert.alertMsg)){
			yqls.setText(expert.alertMsg);
		}else{
			yqls.setText("欢迎您前来咨询。");
		}
	}

	@Override
	public final void onTaskSuccess(int apiId, Object result) {
		LoadingDialog.dismissLoading();
		if (apiId == 1001) {
			ZxsyySuccessFragment fragment = new ZxsyySuccessFragment();
			fragment.applyParams = applyParams;
			fragment.expert = expert;
			startActivity(BaseActivity.newIntent(activity, fragment));
			// Finishing here means returning from the success screen does not show the filled-in
			// form again.
			activity.finish();
		}
	}

	@Override
	public void onClick(View v) {
		String name = nameInput.valueEdit.getText().toString();
		String contactWay = contactInput.valueEdit.getText().toString();
		boolean canSendRequest = true;
		Logger.logError("", " date = " + timeIntervals.length);
		// Checks run in order and only the first failing one shows a dialog; for example, an empty
		// name with no dates reports only the missing dates.
		if (expert.dateIntervals.size() <= 0) {
			canSendRequest = false;
			MessageDialog.obtain(activity, -1, null);
			MessageDialog.showMessage("", "无日期可供预约！", "");
		} else if (StringUtils.isInvalid(name)) {
			canSendRequest = false;
			MessageDialog.obtain(activity, -1, null);
			MessageDialog.showMessage("", "企业或个人名称不能为空！", "");
		} else if (!contactWay.matches("")) {
			canSendRequest = false;
			MessageDialog.obtain(activity, -1, null);
			MessageDialog.showMessage("", "联系方式格式错误，请输入正确的手机号", "");
		} else if (expert.timeIntervals.size() <= 0) {
			canSendRequest = false;
			MessageDialog.obtain(activity, -1, null);
			MessageDialog.showMessage("", "无预约时间段", "");
		}

		if (canSendRequest) {
			applyParams = new HashMap();
			applyParams.put("", expert.id);
			applyParams.put("name", name);
			applyParams.put("", contactWay);
			// Spinner positions index the expert's lists directly. This holds because, when the
			// lists are non-empty, the spinner arrays were copied from them in the same order.
			applyParams.put("apply_time", expert.dateIntervals.get(dateSpinner.getSelectedPosition()));
			applyParams.put("apply_time_interval", expert.timeIntervals.get(timeSpinner.getSelectedPosition()));
			LoadingDialog.showLoading(activity);
			new ZxsApplyTask(this).execute(applyParams);
		}
	}
}
