package wyp.library.task;

/**
 * Reports the end of a task: onTaskSuccess carries the result and onTaskFailed carries the error
 * (an NsfwException).
 */
public interface TaskCallback {

    /**
     * result is the error here, despite the parameter's name.
     */
    public void onTaskFailed(int taskId, Object result);

    public void onTaskSuccess(int taskId, Object result);
}
