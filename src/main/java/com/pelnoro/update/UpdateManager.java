/*
 * Starts an update download on an ApkDownloadThread, relays its result to a TaskCallback, and can
 * then open the saved package with the system installer. messageHandler is created in the
 * constructor, so results arrive on the thread that built the manager, which must have a Looper.
 */
package com.pelnoro.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;

import wyp.library.task.TaskCallback;

/**
 * 升级管理器
 */
public final class UpdateManager implements Handler.Callback {

	static String apkFileName;

	private TaskCallback	callback;

	private Context	context;

	Handler	messageHandler;

	private int	resultCode;

	/**
	 * 构造函数
	 */
	public UpdateManager(Context context) {
		this.context = context;
		messageHandler = new Handler(this);
	}

	/**
	 * 开始更新安装程序包
	 */
	public void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(
				Uri.fromFile(new File(
						Environment.getExternalStorageDirectory(), apkFileName)),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 开始下载程序包
	 */
	public void startDownload(TaskCallback callback, String url, String apkFileName) {
		this.callback = callback;
		resultCode = -1;
		// Static, so the name from the last call is shared with the download thread and with
		// installApk.
		UpdateManager.apkFileName = apkFileName;

		(new ApkDownloadThread(this, url)).start();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (callback != null) {
			// Codes 1 and 2 match what ApkDownloadThread sends, and resultCode passes on the -1
			// set in startDownload.
			if (msg.what == 1) {
				callback.onTaskSuccess(resultCode, null);
			} else if (msg.what == 2) {
				callback.onTaskFailed(resultCode, null);
			} else {
				return false;
			}
			return true;
		}
		return true;
	}
}
