/*
 * Handles the result of the version-check task that UpdateManager.checkUpdate runs. On success it
 * closes the loading dialog and deletes any package already stored under the new versionName. It
 * then calls onFinish and branches on UpdateConfig's update type. With no update it reports
 * onFragmentResult(null, null). An optional update gets a dialog handled by UpdateOptionListener.
 * Any other type gets a forced dialog handled by ForceUpdateListener. On failure it hands the
 * callback an NsfwException.
 */
package com.pelnoro.nsfw;

import android.os.Environment;

import com.pelnoro.nsfw.update.UpdateConfig;
import com.pelnoro.nsfw.update.UpdateType;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.exception.UnknownErrorException;
import com.pelnoro.ui.LoadingDialog;
import com.pelnoro.ui.MessageDialog;

import java.io.File;

import wyp.library.task.TaskCallback;

final class UpdateCheckListener
  implements TaskCallback
{
  final UpdateManager updater;

  UpdateCheckListener(UpdateManager updater)
  {
    this.updater = updater;
  }

  @Override
  public final void onTaskSuccess(int taskId, Object result)
  {
    LoadingDialog.dismissLoading();
    UpdateManager manager = this.updater;
    // remove a previously downloaded package before looking at the update type
    try
    {
      // The file sits at the root of external storage, named by versionName. Any failure, such as
      // storage being unavailable, is printed and ignored so the update dialog still appears.
      File file = new File(Environment.getExternalStorageDirectory(), UpdateConfig.getInstance().versionName);
      if (file.exists())
        file.delete();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    if (manager.updateCallback != null)
      manager.updateCallback.onFinish();
    UpdateConfig.getInstance();
    UpdateType updateType = UpdateConfig.getUpdateType();
    if (updateType == UpdateType.UPDATE_TYPE_NONE)
    {
      if (manager.updateCallback != null)
        manager.updateCallback.onFragmentResult(null, null);
    }
    else if (updateType == UpdateType.UPDATE_TYPE_OPTION)
    {
      MessageDialog.obtain(manager.activity, -1, new UpdateOptionListener(manager));
      MessageDialog.showMessage("更新提示", UpdateConfig.getInstance().message, "暂不更新", "更新");
    }
    else
    {
      MessageDialog.obtain(manager.activity, -1, new ForceUpdateListener(manager));
      MessageDialog.showMessage("更新提示", UpdateConfig.getInstance().message, "退出", "更新");
    }
  }

  @Override
  public final void onTaskFailed(int taskId, Object result)
  {
    LoadingDialog.dismissLoading();
    // A result that is not an NsfwException, null included, becomes an UnknownErrorException, so
    // the callback always gets a non-null NsfwException.
    NsfwException error = !(result instanceof NsfwException) ? new UnknownErrorException() : (NsfwException) result;
    if (this.updater.updateCallback != null)
      this.updater.updateCallback.onUpdateCheckFailed(error);
  }
}
