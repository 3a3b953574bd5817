/*
 * Receives the result of the update check started from MainSzFragment. When UpdateConfig reports
 * no update, it tells the user the app is current with a toast on that fragment's activity; the
 * other callbacks do nothing.
 */
package com.pelnoro.nsfw.view.settings;

import android.widget.Toast;

import com.pelnoro.nsfw.UpdateCallback;
import com.pelnoro.nsfw.update.UpdateConfig;
import com.pelnoro.nsfw.update.UpdateType;
import com.pelnoro.nsfwlib.base.BaseFragment;

final class UpdateCheckCallback implements UpdateCallback {
    final MainSzFragment fragment;

    UpdateCheckCallback(MainSzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(BaseFragment fromFragment, Object resultData) {
        // Only UPDATE_TYPE_NONE produces a message here; any other update type shows nothing from
        // this callback.
        if (UpdateConfig.getInstance().getUpdateType() == UpdateType.UPDATE_TYPE_NONE) {
            Toast.makeText(fragment.activity, "已是最新版本，无需更新，感谢您的关注", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onUpdateCheckStart() {
    }

    @Override
    public final boolean onFinish() {
        // Returns false from onFinish and onUpdateCheckFailed and does nothing else there.
        return false;
    }

    @Override
    public final boolean onUpdateCheckFailed(Object result) {
        return false;
    }
}
