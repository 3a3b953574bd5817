/*
 * Lets the user cancel an appointment by entering a mobile number. A tap on the commit button
 * validates the number, posts it as "tel" to the given URL through UrlRequestTask and shows a
 * loading dialog. The task's callbacks close that dialog and show either the result or the error.
 */
package com.pelnoro.nsfw.view.gzfw;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.task.UrlRequestTask;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.LoadingDialog;
import com.pelnoro.ui.MessageDialog;

import java.util.HashMap;

import wyp.library.task.TaskCallback;
import wyp.library.util.StringUtils;

/**
 * onTaskFailed reports an error message and onTaskSuccess shows the cancel confirmation.
 */
public class CancelYyFragment extends BaseFragment implements OnClickListener, TaskCallback {
	private EditText editText;
	/**
	 * This holds the trimmed input from the most recent tap.
	 */
	private String tel;
	private Button commitBtn;
	private String url;	
	
	/**
	 * url is the request path that UrlRequestTask sends the contact number to.
	 */
	public CancelYyFragment(String url) {
		
		this.url = url;
	}
	@Override
	public Object getLayoutOrView() {
		return R.layout.cancelyy_fragment;
	}

	@Override
	public void onTaskFailed(int taskId, Object value) {
		LoadingDialog.dismissLoading();
		// The failure value is cast to NsfwException, so the task must report failures with that
		// type.
		MessageDialog.obtain(activity, -1, null);
		MessageDialog.showMessage("提示", ((NsfwException)value).getMessage().toString(), "确定");	
		
	}

	@Override
	public void initView() {
		super.setTitle("取消预约");
		editText = (EditText) findViewSafe(R.id.editText);
		commitBtn = (Button) findViewSafe(R.id.commitBtn);
		commitBtn.setOnClickListener(this);		
	}

	@Override
	public void onTaskSuccess(int taskId, Object value) {
		LoadingDialog.dismissLoading();
		// Unlike the error dialogs, this one has a listener that is given this fragment.
		MessageDialog.obtain(activity, -1, new CancelYyDialogListener(this));
		MessageDialog.showMessage("^_^", "已成功取消预约！", "确定");	
	}
	@Override
	public void onClick(View v) {
		tel = editText.getText().toString().trim();
		// The number must be exactly 11 digits, the first of which is 1. Spaces at either end are
		// removed first.
		if(!tel.matches("1{1}\\d{10}")){
			MessageDialog.obtain(activity, -1, null);
			MessageDialog.showMessage("提示", "联系方式格式错误，请输入正确的手机号", "确定");
		}else if(StringUtils.isInvalid(tel)){
			MessageDialog.obtain(activity, -1, null);
			MessageDialog.showMessage("提示", "联系方式不能为空", "确定");
		}else{
			// The parameter map holds only the phone number. Loading is shown after the task
			// starts, and both callbacks dismiss it.
			HashMap<String, String> params = new HashMap<>();
			params.put("tel", tel);
			new UrlRequestTask(url, this).execute(params);
			LoadingDialog.showLoading(activity);	
		}
	}
	
}
