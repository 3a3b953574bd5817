/*
 * Schedules a TimeoutFinisher to run 300 seconds after the last reset, on a single background
 * thread, so each resetTimer call restarts the countdown. The constructor starts the first
 * countdown, and shutdown cancels any pending one before stopping the executor.
 */
package com.fenletro.app.zxing.decode;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 如果一定时间内没有重置计时器，它将完成活动
 * @see TimeoutFinisher
 */
public final class InactivityTimer {

	private final ScheduledExecutorService executor;
	private final Activity activity;
	private ScheduledFuture inactivityFuture = null;

	public InactivityTimer(Activity activity) {
		this.executor = Executors
				.newSingleThreadScheduledExecutor(new NamedThreadFactory());
		this.activity = activity;
		resetTimer();
	}

	private void cancelTimer() {
		if (inactivityFuture != null) {
			// Passing true also interrupts the finisher if it has already started running.
			inactivityFuture.cancel(true);
			inactivityFuture = null;
		}
	}

	public void resetTimer() {
		cancelTimer();
		inactivityFuture = executor.schedule(new TimeoutFinisher(activity),
				300, TimeUnit.SECONDS);
	}

	public void shutdown() {
		cancelTimer();
		executor.shutdown();
	}
}
