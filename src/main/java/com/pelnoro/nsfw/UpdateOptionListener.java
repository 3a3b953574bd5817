/*
 * Handles the optional-update dialog. Button 0 declines: it reports onFragmentResult(null, null),
 * the same as when no update exists, and the activity stays open. Button 1 shows the loading
 * dialog and downloads from UpdateConfig's URL, with ApkDownloadListener getting the result. Any
 * other value does nothing.
 */
package com.pelnoro.nsfw;

import com.pelnoro.nsfw.update.UpdateConfig;
import com.pelnoro.ui.DimensionListener;
import com.pelnoro.ui.LoadingDialog;

final class UpdateOptionListener
  implements DimensionListener
{
  final UpdateManager updater;

  UpdateOptionListener(UpdateManager updater)
  {
    this.updater = updater;
  }

  @Override
  public final void onButtonClicked(int dialogId, int which)
  {
    if (which == 0)
    {
      if (this.updater.updateCallback != null)
        this.updater.updateCallback.onFragmentResult(null, null);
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
