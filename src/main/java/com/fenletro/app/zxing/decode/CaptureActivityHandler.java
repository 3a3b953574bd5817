package com.fenletro.app.zxing.decode;

import android.os.Handler;
import android.os.Message;

import com.fenletro.app.zxing.camera.CameraManager;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.pelnoro.nsfw.qrcode.activity.CaptureActivity;

import java.util.Vector;

/**
 * The scanner's handler on the main thread: starts the decode thread and the preview, asks the
 * camera for one frame at a time until a frame decodes, and hands that result to the activity.
 */
public final class CaptureActivityHandler extends Handler {

  // Message codes: DECODE and QUIT go to the decode thread, the others come back here.
  public static final int DECODE = 1;
  /**
   * These codes are shared with DecodeHandler, so the two switches must keep the same values.
   */
  public static final int QUIT = 2;
  public static final int DECODE_SUCCEEDED = 3;
  public static final int DECODE_FAILED = 4;
  public static final int AUTO_FOCUS = 5;

  private final CaptureActivity activity;
  private final DecodeThread decodeThread;

  public CaptureActivityHandler(final CaptureActivity activity, Vector decodeFormats,
      String characterSet) {
    this.activity = activity;
    decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
        new ResultPointCallback() {
          @Override
          public void foundPossibleResultPoint(ResultPoint point) {
            activity.getViewfinderView().addPossibleResultPoint(point);
          }
        });
    // The decode thread is started before its handler becomes the target for camera frames.
    decodeThread.start();

    CameraManager.get().startPreview();
    // This is the first single-frame request. Each DECODE_FAILED asks for the next one, so only
    // one frame is in flight at a time.
    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
    activity.drawViewfinder();
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case AUTO_FOCUS:
        // Asking again keeps focus cycling, paced by the delay in CameraManager.
        CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
        break;
      case DECODE_SUCCEEDED:
        // No new frame is requested after a success, so scanning stops here.
        activity.handleDecode((Result) message.obj);
        break;
      case DECODE_FAILED:
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
        break;
    }
  }

  /**
   * Stops the preview and the decode thread (waiting up to half a second for it) and drops the
   * messages still queued here.
   */
  public void quitSynchronously() {
    // Stopping first clears the camera's handlers, so no frame is sent to the thread that is being
    // quit.
    CameraManager.get().stopPreview();
    Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
    try {
      // The wait is capped at 500 ms; an interrupt only ends the wait early.
      decodeThread.join(500L);
    } catch (InterruptedException e) {
    }
    // Drops results the decode thread posted before quitting, so none are handled afterwards.
    removeMessages(DECODE_SUCCEEDED);
    removeMessages(DECODE_FAILED);
    removeMessages(AUTO_FOCUS);
  }
}
