package wyp.library.task;

/**
 * Reports the end of a task. Across the project the names are used the other way round:
 * onTaskFailed carries the result and onTaskSuccess carries the error (an NsfwException).
 */
public interface TaskCallback {

    public void onTaskSuccess(int taskId, Object result);

    public void onTaskFailed(int taskId, Object result);
}
