package com.fenletro.app.zxing.decode;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the named daemon thread that InactivityTimer's countdown runs on, so it never keeps the
 * process alive.
 */
final class NamedThreadFactory implements ThreadFactory {

  @Override
  public Thread newThread(Runnable runnable) {
    // The fixed name makes the countdown thread recognisable in thread dumps.
    Thread thread = new Thread(runnable, "InactivityTimer");
    thread.setDaemon(true);
    return thread;
  }
}
