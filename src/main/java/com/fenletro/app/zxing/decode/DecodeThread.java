package com.fenletro.app.zxing.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.pelnoro.nsfw.qrcode.activity.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
final class DecodeThread extends Thread {


  private Handler handler;
  private final CountDownLatch handlerInitLatch;
  private final Hashtable hints;
  private final CaptureActivity activity;

  /**
   * @param decodeFormats The formats that will be decoded.
   * @param characterSet The set of characters to use when interpreting the
   *  byte array from the camera, or null to use the platform default charset.
   * @param resultPointCallback The callback for finding points in the image.
   */
	DecodeThread(CaptureActivity activity, Vector decodeFormats,
			String characterSet, ResultPointCallback resultPointCallback) {
    this.activity = activity;
    handlerInitLatch = new CountDownLatch(1);

    hints = new Hashtable(3);

    // Null or empty means no preference, so scan for all 1D, QR and Data Matrix formats. They are
    // copied into a new Vector so the shared static sets are never changed through the hints.
    if (decodeFormats == null || decodeFormats.isEmpty()) {
      decodeFormats = new Vector();

      decodeFormats.addAll(DecodeFormats.ONE_D_FORMATS);
      decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
      decodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
    }
    hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

    if (characterSet != null) {
      hints.put(DecodeHintType.CHARACTER_SET, characterSet);
    }

    // Hashtable rejects null values, so resultPointCallback must not be null or this put throws
    // NullPointerException.
    hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
  }

  /**
   * Blocks until run() has created the handler on this thread. If interrupted while waiting, it
   * returns the field as it is, which may still be null.
   */
  Handler getHandler() {
    try {
      handlerInitLatch.await();
    } catch (InterruptedException ie) {
    }
    return handler;
  }

  @Override
  public void run() {
    // The Looper must exist before the Handler is created so the handler binds to this thread's
    // queue. countDown comes only after the assignment so waiters see the handler.
    Looper.prepare();
    handler = new DecodeHandler(activity, hints);
    handlerInitLatch.countDown();
    Looper.loop();
  }

}
