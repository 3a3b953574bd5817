package com.fenletro.app.zxing.decode;

import android.app.Activity;

/**
 * Closes the scanner once InactivityTimer's timeout has passed without a reset.
 */
final class TimeoutFinisher implements Runnable {

  private final Activity activity;

  TimeoutFinisher(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Only finishes the activity; the timer decides when this runs.
    activity.finish();
  }
}
