/*
 * Sends one feedback text through YjfkFeedbackTask and reports the outcome in a message dialog.
 * The success dialog uses this fragment as its listener, and onButtonClicked finishes the
 * activity.
 */
package com.pelnoro.nsfw.view.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.task.YjfkFeedbackTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.ui.DimensionListener;
import com.pelnoro.ui.LoadingDialog;
import com.pelnoro.ui.MessageDialog;
import wyp.library.task.TaskCallback;
import wyp.library.util.StringUtils;

/**
 * Feedback form: blank input is rejected, otherwise the text is sent by YjfkFeedbackTask.
 */
public class YjfkFragment extends BaseFragment implements View.OnClickListener, DimensionListener, TaskCallback {

	private EditText contentEdit;
    private Button submitButton;

	@Override
	public final Object getLayoutOrView() {
		return R.layout.sz_yjfk_fragment;
	}

	@Override
	public final void initView() {
		contentEdit = (EditText)super.findViewSafe(R.id.content_et);
		submitButton = (Button)super.findViewSafe(R.id.confirm_button);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (submitButton == v) {
			// Trimming first means input made only of spaces counts as blank and is rejected.
			String content = contentEdit.getText().toString().trim();
			if (StringUtils.isInvalid(content)) {
				// The blank-input dialog has no listener, so closing it leaves the form open for
				// another try.
				MessageDialog.obtain(activity, -1, null);
				MessageDialog.showMessage("提示", "请输入您的宝贵意见！", "确定");
				return;
			}
			// The loading dialog opens before the task starts, and both task callbacks dismiss it.
			LoadingDialog.showLoading(activity);
			new YjfkFeedbackTask(this).execute(content);
		}
	}

	@Override
	public final void onTaskFailed(int taskId, Object result) {
		LoadingDialog.dismissLoading();
		// Closing the error dialog finishes the activity through FinishListener.
		MessageDialog.obtain(activity, -1, new FinishListener(this));
		if (result instanceof NsfwException) {
			MessageDialog.showMessage("提示", ((NsfwException)result).getMessage(), "确定");
		} else {
			MessageDialog.showMessage("提示", "发现一个异常", "确定");
		}
	}

	@Override
	public final void onTaskSuccess(int taskId, Object result) {
		LoadingDialog.dismissLoading();
		// Request code 10 is passed, but onButtonClicked finishes the activity for any code.
		MessageDialog.obtain(activity, 10, this);
		MessageDialog.showMessage("提交成功", "谢谢您的宝贵意见！", "确定");
	}

	@Override
	public final void onButtonClicked(int requestCode, int which) {
		// Any button on the success dialog ends the feedback screen.
		activity.finish();
	}
}
