package wyp.library.task;

import android.os.AsyncTask;

/**
 * Background task that reports to its callback when it ends.
 */
public abstract class BaseTask extends AsyncTask<Object, Object, Object> {

    /**
     * Set once by the constructor and told when the task ends.
     */
    protected TaskCallback callback;

    protected TaskState state = TaskState.NORMAL_STATE;

    public BaseTask(int taskId, TaskCallback callback) {
        this.callback = callback;
    }
}
