/*
 * Handles the buttons of the download-failed dialog that UpdateManager.onDownloadError shows.
 * Button 0 ends the app. Any other button does not restart the download itself. Instead it calls
 * onFinish, reads UpdateConfig's update type again and shows the same optional or forced offer
 * that UpdateCheckListener shows, so the user can start the download from there.
 */
package com.pelnoro.nsfw;

import com.pelnoro.nsfw.update.UpdateConfig;
import com.pelnoro.nsfw.update.UpdateType;
import com.pelnoro.ui.DimensionListener;
import com.pelnoro.ui.MessageDialog;

final class ExitOrRetryListener
  implements DimensionListener
{
  final UpdateManager updater;

  ExitOrRetryListener(UpdateManager updater)
  {
    this.updater = updater;
  }

  @Override
  public final void onButtonClicked(int dialogId, int which)
  {
    if (which == 0)
    {
      this.updater.activity.finish();
      // finish alone would only close this activity, while System.exit also ends the process.
      System.exit(0);
      return;
    }
    // This dialog is still the shared one while its button is handled: close it first, so that the
    // offer below gets a dialog of its own.
    MessageDialog.dismissDialog();
    if (this.updater.updateCallback != null)
      this.updater.updateCallback.onFinish();
    UpdateConfig.getInstance();
    UpdateType updateType = UpdateConfig.getUpdateType();
    if (updateType == UpdateType.UPDATE_TYPE_NONE)
    {
      if (this.updater.updateCallback != null)
        this.updater.updateCallback.onFragmentResult(null, null);
      return;
    }
    if (updateType == UpdateType.UPDATE_TYPE_OPTION)
    {
      MessageDialog.obtain(this.updater.activity, -1, new UpdateOptionListener(this.updater));
      MessageDialog.showMessage("更新提示", UpdateConfig.getInstance().message, "暂不更新", "更新");
      return;
    }
    // Any type other than none or option ends up here, in a dialog whose only ways out are exit or
    // update.
    MessageDialog.obtain(this.updater.activity, -1, new ForceUpdateListener(this.updater));
    MessageDialog.showMessage("更新提示", UpdateConfig.getInstance().message, "退出", "更新");
  }
}
