/*
 * Handles messages from PeriodicTimerTask on the handler's thread. What code 1 starts a
 * LoadBusinessTask with the owner's task id and callback.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.os.Handler;
import android.os.Message;

import com.pelnoro.nsfw.task.LoadBusinessTask;

final class PeriodicTimerHandler extends Handler
{
   final PeriodicTimer owner;
   PeriodicTimerHandler(PeriodicTimer periodicTimer)
   {
      owner = periodicTimer;
   }
   @Override
   public void handleMessage(Message message)
   {
      // With no callback set, every message is dropped, including unknown codes.
      if (owner.listener != null)
      {
         if (message.what == 1)
         { // 定时加载数据
            new LoadBusinessTask(owner.taskId, owner.listener).execute();
         }
         else if (message.what == 2)
         {
            // What code 2 reports a failure without an error, without loading.
            owner.listener.onTaskFailed(owner.taskId, null);
         }
         else
            super.handleMessage(message);
      }
   }

}
