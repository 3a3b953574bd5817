package com.fenletro.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.fenletro.app.zxing.camera.CameraManager;
import com.google.zxing.ResultPoint;
import com.pelnoro.nsfw.qp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lies over the camera preview: dims everything but a square in the middle, outlines that square
 * and marks the possible result points the decoder has found since the last drawing.
 */
public final class ViewfinderView extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final int maskColor;
  private final int frameColor;
  private final int pointColor;
  private List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();

  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    maskColor = getResources().getColor(R.color.viewfinder_mask);
    frameColor = getResources().getColor(R.color.viewfinder_frame);
    pointColor = getResources().getColor(R.color.possible_result_points);
  }

  @Override
  public void onDraw(Canvas canvas) {
    int width = getWidth();
    int height = getHeight();
    // The square is 5/8 of the shorter side. A 1080x1920 view gives side 675 and a frame from
    // (202,622) to (877,1297).
    int side = Math.min(width, height) * 5 / 8;
    Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2,
        (height + side) / 2);

    paint.setStyle(Paint.Style.FILL);
    paint.setColor(maskColor);
    // Four bands (top, left, right, bottom) cover everything outside the frame, so the frame
    // itself stays undimmed.
    canvas.drawRect(0, 0, width, frame.top, paint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
    canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
    canvas.drawRect(0, frame.bottom, width, height, paint);

    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(4f);
    paint.setColor(frameColor);
    canvas.drawRect(frame, paint);

    List<ResultPoint> points;
    // The list is swapped under the lock, so points added during a draw land in the new list. Each
    // point is drawn once only.
    synchronized (this) {
      points = possibleResultPoints;
      possibleResultPoints = new ArrayList<ResultPoint>();
    }
    // Points are in the (landscape) frame; the preview shows it turned 90 degrees and stretched.
    Point resolution = CameraManager.get() == null ? null : CameraManager.get().getCameraResolution();
    // Before the camera is open there is no size to map with, so this pass's points are dropped.
    if (resolution == null) {
      return;
    }
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(pointColor);
    for (ResultPoint point : points) {
      // Frame x maps to view y and (frameHeight - y) maps to view x. For a 1920x1080 frame on a
      // 1080x1920 view, point (960,270) is drawn at (810,960).
      canvas.drawCircle((resolution.y - point.getY()) * width / resolution.y,
          point.getX() * height / resolution.x, 6f, paint);
    }
  }

  /**
   * Redraws the mask and frame.
   */
  public void drawViewfinder() {
    // invalidate() must run on the main thread; the decode thread uses postInvalidate() instead.
    invalidate();
  }

  /**
   * Called on the decode thread; the point is shown at the next drawing.
   */
  public void addPossibleResultPoint(ResultPoint point) {
    synchronized (this) {
      possibleResultPoints.add(point);
    }
    postInvalidate();
  }
}
