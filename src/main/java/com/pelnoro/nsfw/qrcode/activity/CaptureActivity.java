/*
 * Camera screen that scans a code and returns its text to the caller. The camera starts only once
 * the activity has resumed and the preview surface exists; whichever of onResume or surfaceCreated
 * comes second calls initCamera, which opens the driver and creates the decode handler.
 * handleDecode beeps, vibrates, stores the text as the result and finishes. onPause stops the
 * handler and closes the camera, so each resume starts both again.
 */
package com.pelnoro.nsfw.qrcode.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.fenletro.app.zxing.camera.CameraManager;
import com.fenletro.app.zxing.decode.CaptureActivityHandler;
import com.fenletro.app.zxing.decode.InactivityTimer;
import com.fenletro.app.zxing.view.ViewfinderView;
import com.google.zxing.Result;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.ui.YwNavigationBar;

import java.io.IOException;
import java.util.Vector;

/**
 * Scans a code with the camera and returns the decoded text as the activity
 * result.
 */
public class CaptureActivity extends BaseActivity implements
        SurfaceHolder.Callback {

    protected YwNavigationBar navigationBar;
    private InactivityTimer inactivityTimer;
    /**
     * Decode handler; it is null while paused or after the camera failed to open, and getHandler
     * returns it as it is.
     */
    private CaptureActivityHandler decoder;
    private ViewfinderView viewfinderView;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume reads it to decide whether it must
     * start the camera itself.
     */
    private boolean        hasSurface;
    private Vector decodeFormats;
    private String         characterSet;
    private MediaPlayer    mediaPlayer;
    /**
     * Recomputed on each resume: true only when the ringer mode is normal.
     */
    private boolean        playBeep;
    private boolean        vibrate;
    private final MediaPlayer.OnCompletionListener beepListener = new BeepListener(
            this);

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void handleDecode(Result rawResult) {
        inactivityTimer.resetTimer();

        // The beep needs normal ringer mode and a player that prepared without error; vibration
        // follows whenever vibrate is set, which onResume always does, and lasts 200 ms.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }

        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }

        /**
         * 返回扫描结果
         */
        String result = rawResult.getText();
        // Null or empty text shows a failure toast and sets no result, so the caller gets the
        // default canceled result; in both cases the activity finishes.
        if (result == null || result.equals("")) {
            Toast.makeText(CaptureActivity.this, "扫描失败", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // Callers read the decoded text from the "result" extra.
            bundle.putString("result", result);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
        }
        CaptureActivity.this.finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the driver fails to open, the error is swallowed and no decoder is created, so no
        // decoding starts and getHandler stays null.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The null check keeps a single decoder per resume; onPause clears it.
        if (decoder == null) {
            decoder = new CaptureActivityHandler(this,
                    decodeFormats, characterSet);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        navigationBar = (YwNavigationBar) super.findViewById(R.id.navigation_bar);
        navigationBar.leftItem.setOnClickListener(new BackClickListener(this));
        navigationBar.titleButton.setText("签到");

        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decoder is stopped before the driver is closed, so decoding ends before the camera
        // goes away.
        if (decoder != null) {
            decoder.quitSynchronously();
            decoder = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        if (hasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
            // The push-buffer type lets the camera preview draw into this surface on older Android
            // versions.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off until the next resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }

        // The player is built once and reused on later resumes; onDestroy releases it.
        if (playBeep && mediaPlayer == null) {
            // 设置声音
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // Plays at one tenth of full volume on both channels.
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // After a load error the player is dropped, and handleDecode then skips the beep.
                mediaPlayer = null;
            }
        }

        vibrate = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public Handler getHandler() {
        return decoder;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }
}
