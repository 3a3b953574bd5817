package com.pelnoro.nsfw.view.swzs;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.task.FeedbackTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.ui.DimensionListener;
import com.pelnoro.ui.LoadingDialog;
import com.pelnoro.ui.MessageDialog;

import wyp.library.task.TaskCallback;
import wyp.library.util.StringUtils;

/**
 * Feedback screen: sends the trimmed text through FeedbackTask and reports the outcome in a
 * MessageDialog; the dialog's listener closes the host activity.
 */
public class GtjnFragment extends BaseFragment implements OnClickListener, DimensionListener, TaskCallback {
	private EditText contentEditText;
	private Button confirmButton;

	@Override
	public Object getLayoutOrView() {
		return R.layout.sz_gtjn_fragment;
	}

	@Override
	public void initView() {
		contentEditText = (EditText) findViewSafe(R.id.content_et);
		confirmButton = (Button) findViewSafe(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:
			String contentString = contentEditText.getText().toString().trim();
			// Blank or whitespace-only input never starts the task; trimming happens first, so "
			// " is rejected too.
			if ((StringUtils.isInvalid(contentString))) {
				MessageDialog.obtain(activity, -1, null);
				MessageDialog.showMessage("提示", "请输入您的信息！", "确定");
				return;
			}
			// The loading dialog stays up until one of the task callbacks dismisses it.
			LoadingDialog.showLoading(activity);
			FeedbackTask feedbackTask = new FeedbackTask(this);
			feedbackTask.execute(contentString);
			break;
		}
	}

	@Override
	public void onTaskFailed(int id, Object result) {
		LoadingDialog.dismissLoading();
		MessageDialog.obtain(activity, -1, new FinishListener(this));
		// An NsfwException result shows its message, and any other result shows a generic notice.
		if (result instanceof NsfwException) {
			MessageDialog.showMessage("提示", ((NsfwException) result).getMessage(), "确定");
			return;
		}
		MessageDialog.showMessage("提示", "发现一个异常", "确定");
	}

	@Override
	public void onTaskSuccess(int id, Object result) {
		LoadingDialog.dismissLoading();
		MessageDialog.obtain(activity, 10, this);
		MessageDialog.showMessage("提交成功", "谢谢您的宝贵信息！", "确定");

	}

	@Override
	public void onButtonClicked(int requestCode, int which) {
		activity.finish();
	}
}
