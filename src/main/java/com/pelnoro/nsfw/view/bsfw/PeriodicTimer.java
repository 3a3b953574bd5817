/*
 * The constructor starts a Timer that fires every 1000 × 60 × 3 = 180000 ms (3 minutes). The first
 * run also comes after 3 minutes, not at once. Each run goes through PeriodicTimerHandler to start
 * a LoadBusinessTask.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.os.Handler;

import wyp.library.task.TaskCallback;

import java.util.Timer;
import java.util.TimerTask;

/** 定时器 */
public final class PeriodicTimer {
	Timer timer;
	TimerTask timerTask;
	TaskCallback listener;
	Handler handler;
	int taskId;
	private int intervalMillis;
	public PeriodicTimer(TaskCallback listener, int taskId)
	{
	    this.timer = new Timer();
      this.timerTask = new PeriodicTimerTask(this);
      // A Handler created with no arguments binds to the constructing thread's looper. The
      // constructor must therefore run on a thread with a Looper, and the timer's messages are
      // handled there.
      this.handler = new PeriodicTimerHandler(this);
      this.listener = listener;
      this.taskId = taskId;
      intervalMillis = 1000 * 60 * 3;
      timer.schedule(timerTask, intervalMillis, intervalMillis);
	}
}
