package com.fenletro.app.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Holds the back camera (android.hardware.Camera) for the scanner: opens it onto the preview
 * surface, runs the preview, and hands one preview frame, or one auto-focus result, to a Handler
 * per request.
 */
public final class CameraManager implements Camera.PreviewCallback, Camera.AutoFocusCallback {

  /**
   * Pause between a focus result and its message; since the handler asks again on each message,
   * auto-focus repeats about every 1.5 s.
   */
  private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

  /**
   * Set once by init(); get() returns null before that, which ViewfinderView checks for.
   */
  private static CameraManager cameraManager;

  private Camera camera;
  private Point cameraResolution;
  private boolean previewing;
  private Handler previewHandler;
  private int previewMessage;
  private Handler autoFocusHandler;
  private int autoFocusMessage;

  /**
   * Creates the one manager. android.hardware.Camera needs no context, so the given one is not
   * kept.
   */
  public static void init(Context context) {
    if (cameraManager == null) {
      cameraManager = new CameraManager();
    }
  }

  public static CameraManager get() {
    return cameraManager;
  }

  /**
   * Opens the camera (once) and shows its preview on the given surface, turned for the portrait
   * screen; the frames keep the camera's own preview size.
   */
  public void openDriver(SurfaceHolder holder) throws IOException {
    if (camera == null) {
      // Camera.open() returns null when the device has no back camera; that case becomes an
      // IOException, so callers have one failure path.
      camera = Camera.open();
      if (camera == null) {
        throw new IOException();
      }
      camera.setPreviewDisplay(holder);
      // This turns only the shown preview. Frame bytes stay in the camera's landscape layout,
      // which is why ViewfinderView swaps x and y.
      camera.setDisplayOrientation(90);
      Camera.Size size = camera.getParameters().getPreviewSize();
      // Read once at opening; every frame from onPreviewFrame is assumed to have this size.
      cameraResolution = new Point(size.width, size.height);
    }
  }

  public void closeDriver() {
    if (camera != null) {
      camera.release();
      // A released camera cannot be used again; null lets openDriver open a new one.
      camera = null;
    }
  }

  public void startPreview() {
    if (camera != null && !previewing) {
      camera.startPreview();
      previewing = true;
    }
  }

  public void stopPreview() {
    if (camera != null && previewing) {
      camera.stopPreview();
      // Dropping both handlers means a frame or focus result arriving after the stop is not passed
      // on.
      previewHandler = null;
      autoFocusHandler = null;
      previewing = false;
    }
  }

  /**
   * The next preview frame goes to the handler as message what, with the frame's width and
   * height in arg1/arg2 and its YUV bytes in obj.
   */
  public void requestPreviewFrame(Handler handler, int what) {
    if (camera != null && previewing) {
      previewHandler = handler;
      previewMessage = what;
      // The one-shot callback delivers only the next frame. A second request before it arrives
      // replaces the handler and the message code.
      camera.setOneShotPreviewCallback(this);
    }
  }

  /**
   * When the focus is done, the handler gets message what (obj: success) after a short pause.
   */
  public void requestAutoFocus(Handler handler, int what) {
    if (camera != null && previewing) {
      autoFocusHandler = handler;
      autoFocusMessage = what;
      camera.autoFocus(this);
    }
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    if (previewHandler != null) {
      // arg1 and arg2 come from the stored preview size, not from the frame itself.
      previewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data)
          .sendToTarget();
      // One frame per request.
      previewHandler = null;
    }
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (autoFocusHandler != null) {
      // Sent delayed, so the next focus request waits AUTO_FOCUS_INTERVAL_MS.
      autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(autoFocusMessage, success),
          AUTO_FOCUS_INTERVAL_MS);
      autoFocusHandler = null;
    }
  }

  /**
   * The luminance (Y) plane of a whole preview frame.
   */
  public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
    // The crop starts at 0,0 and spans the full size, so the whole frame is read; false means the
    // frame is not mirrored.
    return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
  }

  /**
   * The preview frame size (x: width, y: height), known once the camera is open.
   */
  public Point getCameraResolution() {
    return cameraResolution;
  }
}
