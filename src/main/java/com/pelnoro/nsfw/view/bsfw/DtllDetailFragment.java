package com.pelnoro.nsfw.view.bsfw;

import android.widget.ListView;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.task.LoadBusinessTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.ui.LoadingDialog;
import com.pelnoro.ui.MessageDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import wyp.library.task.TaskCallback;

/**
 * 大厅流量: the waiting count of each window of the hall, loaded by LoadBusinessTask and reloaded by
 * a PeriodicTimer every three minutes while the screen is open. The data arrives in onTaskSuccess,
 * an NsfwException in onTaskFailed.
 */
public class DtllDetailFragment extends BaseFragment implements TaskCallback {

	/**
	 * The first load and the PeriodicTimer both use this id.
	 */
	private static final int LOAD_TASK_ID = 1003;
	private DtllDetailAdapter adapter;
	private TextView timeText;// 当前时间 (dqsj)
	private PeriodicTimer timer;
	/** Set in onDestroy, so a load that ends after the screen closed is dropped. */
	private boolean closed;

	public DtllDetailFragment() {
	}

	@Override
	public final Object getLayoutOrView() {
		return R.layout.dtll_detail_fragment;
	}

	@Override
	public final void initView() {
		ListView listView = (ListView) findViewSafe(R.id.listview);
		timeText = (TextView) findViewSafe(R.id.dqsj_tv);
		adapter = new DtllDetailAdapter(activity);
		listView.setAdapter(adapter);
		// The dialog is dismissed on success, on a failure carrying an NsfwException, or in
		// onDestroy.
		LoadingDialog.showLoading(activity);
		new LoadBusinessTask(LOAD_TASK_ID, this).execute();
		timer = new PeriodicTimer(this, LOAD_TASK_ID);
	}

	@Override
	public void onTaskSuccess(int taskId, Object result) {
		if (closed) return;
		LoadingDialog.dismissLoading();
		// The result must be a HashMap with a list under "DtywModelArry" and a Date under "dqsj".
		// Any other shape throws ClassCastException.
		HashMap data = (HashMap) result;
		adapter.setItems((ArrayList) data.get("DtywModelArry"));
		timeText.setText("更新时间：" + DtllDetailAdapter.timeFormat.format((Date) data.get("dqsj")));
	}

	@Override
	public void onTaskFailed(int taskId, Object result) {
		// The error may come with -1 instead of the task id; a null result carries nothing to show.
		if (closed || !(result instanceof NsfwException)) return;
		LoadingDialog.dismissLoading();
		MessageDialog.obtain(activity, -1, new FinishOnResultListener(this));
		MessageDialog.showMessage("提示", ((NsfwException) result).getMessage(), "确定");
	}

	@Override
	public void onDestroy() {
		// Set first, so any callback that arrives during teardown is dropped.
		closed = true;
		// Stops the ticks, and a tick already posted finds no listener.
		if (timer != null) {
			timer.timer.cancel();
			timer.listener = null;
		}
		LoadingDialog.dismissLoading();
		super.onDestroy();
	}
}
