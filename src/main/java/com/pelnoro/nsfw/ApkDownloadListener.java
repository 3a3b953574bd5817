/*
 * Handles the outcome of the APK download started from the update dialogs: the loading dialog
 * closes either way, then the package is installed on success or the failure goes to
 * UpdateManager.onDownloadError.
 */
package com.pelnoro.nsfw;

import com.pelnoro.ui.LoadingDialog;

import wyp.library.task.TaskCallback;

final class ApkDownloadListener
  implements TaskCallback
{
  final UpdateManager updater;

  ApkDownloadListener(UpdateManager updater)
  {
    this.updater = updater;
  }

  @Override
  public final void onTaskSuccess(int taskId, Object result)
  {
    LoadingDialog.dismissLoading();
    this.updater.installApk();
  }

  @Override
  public final void onTaskFailed(int taskId, Object result)
  {
    LoadingDialog.dismissLoading();
    this.updater.onDownloadError(result);
  }
}
