/*
 * Completion listener for the scan beep player.
 */
package com.pelnoro.nsfw.qrcode.activity;

import android.media.MediaPlayer;

/*
 *   on completion listener.
 */
final class BeepListener implements MediaPlayer.OnCompletionListener {

    final CaptureActivity activity;

    BeepListener(CaptureActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {

        // Rewinds to the start so the next start() call plays the whole beep again.
        mediaPlayer.seekTo(0);
    }
}
