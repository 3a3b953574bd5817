/*
 * Handles the mandatory-update dialog. Button 0 closes the activity and ends the process, so the
 * app can't go on without the update. Button 1 shows the loading dialog and downloads from
 * UpdateConfig's URL, with ApkDownloadListener getting the result. Any other value does nothing.
 */
package com.pelnoro.nsfw;

import com.pelnoro.nsfw.update.UpdateConfig;
import com.pelnoro.ui.DimensionListener;
import com.pelnoro.ui.LoadingDialog;

final class ForceUpdateListener
  implements DimensionListener
{
  final UpdateManager updater;

  ForceUpdateListener(UpdateManager updater)
  {
    this.updater = updater;
  }

  @Override
  public final void onButtonClicked(int dialogId, int which)
  {
    if (which == 0)
    {
      this.updater.activity.finish();
      System.exit(0);
      return;
    }
    if (which == 1)
    {
      LoadingDialog.showLoading(this.updater.activity);
      this.updater.downloader.startDownload(this.updater.downloadListener, UpdateConfig.getInstance().downloadUrl,
          UpdateConfig.getInstance().versionName);
    }
  }
}
