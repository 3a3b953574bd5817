package com.fenletro.app.zxing.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenletro.app.zxing.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pelnoro.nsfw.qrcode.activity.CaptureActivity;

import java.util.Hashtable;

/**
 * Runs on the decode thread's looper: decodes each preview frame it is sent and reports the result
 * (or the failure) to the activity's handler.
 */
final class DecodeHandler extends Handler {

  private final CaptureActivity activity;
  private final MultiFormatReader multiFormatReader;

  DecodeHandler(CaptureActivity activity, Hashtable hints) {
    multiFormatReader = new MultiFormatReader();
    // The hints are set once; the same reader decodes every frame.
    multiFormatReader.setHints(hints);
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case CaptureActivityHandler.DECODE:
        decode((byte[]) message.obj, message.arg1, message.arg2);
        break;
      case CaptureActivityHandler.QUIT:
        // After the looper quits, this thread handles no further DECODE messages.
        Looper.myLooper().quit();
        break;
    }
  }

  /**
   * Decodes the whole frame (a YUV preview of the given size); sends decode_succeeded with the
   * Result, or decode_failed so that the next frame is asked for.
   */
  private void decode(byte[] data, int width, int height) {
    Result rawResult = null;
    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
        CameraManager.get().buildLuminanceSource(data, width, height)));
    try {
      rawResult = multiFormatReader.decodeWithState(bitmap);
    } catch (ReaderException re) {
      // no code in this frame
    } finally {
      // Reset in finally, so reader state is cleared after both a hit and a miss.
      multiFormatReader.reset();
    }

    // Null once the scanner has been paused.
    Handler handler = activity.getHandler();
    if (handler == null) {
      return;
    }
    // Exactly one reply per frame: success goes to the activity, failure makes
    // CaptureActivityHandler request the next frame.
    if (rawResult != null) {
      Message.obtain(handler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult).sendToTarget();
    } else {
      Message.obtain(handler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
    }
  }
}
