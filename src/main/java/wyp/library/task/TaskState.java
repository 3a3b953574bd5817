package wyp.library.task;

/**
 * A task starts in NORMAL_STATE; doInBackground sets FAILD_STATE when its work fails.
 */
public enum TaskState {
    /**
     * The starting state of every BaseTask.
     */
    NORMAL_STATE,
    FAILD_STATE
}
