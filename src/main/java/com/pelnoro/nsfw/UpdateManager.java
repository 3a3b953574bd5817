/*
 * Drives the update flow for one activity. checkUpdate reports the start and runs AppInfoTask,
 * whose outcome goes to UpdateCheckListener. The dialog listeners start the download through the
 * wrapped library downloader. ApkDownloadListener then routes its outcome back here, to installApk
 * or onDownloadError. The package-private fields are the state all these listeners share.
 */
package com.pelnoro.nsfw;

import com.pelnoro.nsfw.task.AppInfoTask;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.ui.MessageDialog;

import wyp.library.task.TaskCallback;
import wyp.library.ui.activity.WypActivity;

public final class UpdateManager
{
	private TaskCallback updateCheckListener = new UpdateCheckListener(this);

	/**
	 * This is the library's UpdateManager, which does the downloading and installing. It is named
	 * in full because it shares this class's simple name.
	 */
	com.pelnoro.update.UpdateManager downloader;

	WypActivity activity;

	TaskCallback downloadListener = new ApkDownloadListener(this);

	/**
	 * This may be null, and every use in this package checks for that first.
	 */
	UpdateCallback updateCallback;

	public UpdateManager(WypActivity activity, UpdateCallback callback)
	{
		this.activity = activity;
		downloader = new com.pelnoro.update.UpdateManager(this.activity);
		updateCallback = callback;
	}

	public final void checkUpdate()
	{
		if (updateCallback != null)
		{
			updateCallback.onUpdateCheckStart();
		}
		new AppInfoTask(updateCheckListener).execute(new Void[0]);
	}

	public final void onDownloadError(Object error)
	{
		// The dialog is bound to ExitOrRetryListener before its text is set, so its buttons report
		// there.
		MessageDialog.obtain(activity, -1, new ExitOrRetryListener(this));
		if (error instanceof NsfwException)
		{
			// The dialog shows the exception's own message. Any other error object, null included,
			// gets UnknownErrorException's message.
			MessageDialog.showMessage("下载失败", ((NsfwException) error).getMessage(), "退出", "重试");
		}
		else
		{
			MessageDialog.showMessage("下载失败", new UnknownErrorException().getMessage(), "退出", "重试");
		}
	}

	public final void installApk()
	{
		downloader.installApk();
	}
}
