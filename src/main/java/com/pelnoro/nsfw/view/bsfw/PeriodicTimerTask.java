/*
 * Runs on the Timer's background thread and only posts message code 1 to the owner's handler, so
 * loading starts on the handler's thread.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.os.Message;

import java.util.TimerTask;

final class PeriodicTimerTask extends TimerTask
{
   final PeriodicTimer owner;
   PeriodicTimerTask(PeriodicTimer periodicTimer)
   {
      owner = periodicTimer;
   }
   
   @Override
   public void run()
   {
      // Code 1 is the one PeriodicTimerHandler maps to starting a load.
      Message message = new Message();
      message.what = 1;
      owner.handler.sendMessage(message);
   }

}
