/*
 * Collects a phone number, launches the QR scanner, and submits the scanned course code together
 * with that number through CourseMarkTask. onClick stores the trimmed phone in a field before it
 * starts the scan, and onActivityResult reads that field later, so the number sent is the one
 * present when the scan began. Task results come back to the TaskCallback methods, which close the
 * loading dialog; on success a dialog is shown whose button finishes the activity through
 * MarkFinishListener.
 */
package com.pelnoro.nsfw.view.gzfw.pxbm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.qrcode.activity.CaptureActivity;
import com.pelnoro.nsfw.task.CourseMarkTask;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.LoadingDialog;
import com.pelnoro.ui.MessageDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.task.TaskCallback;

public class PxbmMarkFragment extends BaseFragment implements View.OnClickListener,
		TaskCallback {
	private EditText phoneEdit;
	private String phone;

	public void submitCourseCode(HashMap formData) {
		CourseMarkTask task = new CourseMarkTask(this);
		task.execute(formData);
	}

	@Override
	public final Object getLayoutOrView() {
		return R.layout.pxbm_mark_fragment;
	}

	@Override
	public final void initView() {
		setTitle("");
		phoneEdit = (EditText) findViewSafe(R.id.editText);
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		Button scanCodebtn = (Button) findViewSafe(R.id.scanCodebtn);
		scanCodebtn.setOnClickListener(this);
	}

	@Override
	public final void onTaskFailed(int taskId, Object error) {
		LoadingDialog.dismissLoading();
		MessageDialog.obtain(activity, -1, null);
		// error must be an NsfwException here, because it is cast without a check.
		MessageDialog.showMessage("", ((NsfwException) error).getMessage()
				.toString(), "");
	}

	@Override
	public final void onTaskSuccess(int taskId, Object result) {
		LoadingDialog.dismissLoading();
		MessageDialog.obtain(activity, -1, new MarkFinishListener(this));
		MessageDialog.showMessage("^_^", "", "");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only RESULT_OK continues; a cancelled scan changes nothing on screen.
		if (resultCode == Activity.RESULT_OK) {
			Bundle bundle = intent.getExtras();
			String result = bundle.getString("result");

			HashMap formData = new HashMap();
			String qrcode_id;

			try {
				JSONObject jsonData = new JSONObject(result);
				// The constructor or getString throws when the text is not JSON or has no
				// qrcode_id, so the catch shows a dialog and returns before anything is sent.
				qrcode_id = jsonData.getString("qrcode_id");
			} catch (JSONException e) {
				MessageDialog.obtain(activity, -1, null);
				MessageDialog.showMessage("", "", "");
				e.printStackTrace();
				return;
			}
			formData.put("", phone);
			formData.put("course_qrcode", qrcode_id);
			LoadingDialog.showLoading(activity);
			submitCourseCode(formData);
		}

	}

	@Override
	public void onClick(View v) {
		phone = phoneEdit.getText().toString().trim();

		// The scanner starts only when phone matches the pattern; otherwise an error dialog is
		// shown, and phone still holds the rejected text.
		if (!phone.matches("")) {
			MessageDialog.obtain(activity, -1, null);
			MessageDialog.showMessage("", "联系方式格式错误，请输入正确的手机号", "");
		} else {
			Intent intent = new Intent(activity, CaptureActivity.class);
			intent.putExtra("flag", false);
			startActivityForResult(intent, 0);

		}
	}

}
