/*
 * Runs tasks in the background: addTask checks the task, records a TaskWorker under its tag and
 * starts it on the shared thread pool, and the worker calls the subclass's execute with the given
 * data. Listeners register with the dispatcher to hear status changes. The paused flag and lock
 * are shared with every worker, which waits on the lock while paused before starting.
 */
package com.velrivio.download;

import java.util.HashMap;

import com.velrivio.async.AsyncWorker;

public abstract class TaskScheduler {
    private static final String TAG = TaskScheduler.class.getSimpleName();
    boolean paused = false;
    final Object lock = new Object();
    /**
     * Maps tag to worker; the worker removes its entry on finishing or cancellation, after which
     * the tag can be added again.
     */
    HashMap runningTasks;
    protected TaskDispatcher dispatcher;

    protected TaskScheduler() {
        this.runningTasks = new HashMap();
        this.dispatcher = new TaskDispatcher();
    }

    public void addListener(TaskListener listener) {
        this.dispatcher.registerObserver(listener);
    }

    public void removeListener(TaskListener listener) {
        this.dispatcher.unregisterObserver(listener);
    }

    /**
     * Runs on the worker thread; true gives SUCCEED and false gives FAILED.
     */
    protected abstract boolean execute(Task task, Object data);

    public void addTask(Task task, Object data) {
        if (task.getTag() == null)
            throw new IllegalArgumentException("Task tag is null.");
        if (data == null)
            throw new IllegalArgumentException("Task data is null.");
        // A tag is rejected while an earlier task with it is still recorded.
        if (runningTasks.containsKey(task.getTag()))
            throw new IllegalArgumentException("Task tag=" + task.getTag() + " is already added.");
        TaskWorker worker = new TaskWorker(this, task);
        runningTasks.put(task.getTag(), worker);
        // data reaches the worker's doInBackground as params[0].
        worker.executeOnExecutor(AsyncWorker.THREAD_POOL_EXECUTOR, data);
    }
}
