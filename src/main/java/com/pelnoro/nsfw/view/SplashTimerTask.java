/*
 * One-shot timer task: it posts message 1002 to the launch fragment's handler, then cancels that
 * fragment's timer.
 */
package com.pelnoro.nsfw.view;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask{
	
	final LaunchFragment fragment;

	SplashTimerTask(LaunchFragment f) {
		super();
		fragment = f;
	}

	@Override
	public final void run() {
		fragment.handler.sendEmptyMessage(1002);
		fragment.timer.cancel();
	}
};
