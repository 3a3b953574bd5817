/*
 * Base background task that keeps the task id and callback for subclasses. It adds a 2000 ms delay
 * when local mock data is used.
 */
package com.pelnoro.nsfwlib.task;

import com.pelnoro.nsfwlib.mock.MockableRequest;

import wyp.library.task.BaseTask;
import wyp.library.task.TaskCallback;

public abstract class AsyncLoadTask extends BaseTask {
	public int taskId;
	
	public AsyncLoadTask(int taskId, TaskCallback callback) {
		super(taskId, callback);
		this.taskId = taskId;
		this.callback = callback;
	}

	@Override
    protected Object doInBackground(Object... params) {
    	if (MockableRequest.useLocalData) {
        	// 本地测试Fake延迟
            try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    	}
		// Subclasses call this first for the delay, then do their own work and ignore the null
		// result.
		return null;
    }
    
    @Override
    protected void onCancelled() {
        // Clearing the callback means subclasses that check callback for null deliver no result
        // after cancellation.
        callback = null;
        super.onCancelled();
    }
}
