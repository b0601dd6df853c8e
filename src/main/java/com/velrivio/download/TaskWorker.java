/*
 * Runs one task for TaskScheduler: the constructor marks it WAITING, doInBackground waits while
 * the scheduler is paused, then marks it DOWNLOADING and calls execute, whose result becomes
 * SUCCEED or FAILED. Cancellation marks it CANCELED instead. In both cases the status is
 * dispatched and the tag leaves runningTasks.
 */
package com.velrivio.download;

import com.velrivio.async.AsyncWorker;

class TaskWorker extends AsyncWorker<Object, Void, Boolean> {
    private Task task;
    final TaskScheduler owner;

    public TaskWorker(TaskScheduler scheduler, Task task) {
        super();
        this.owner = scheduler;
        this.task = task;

        // WAITING is dispatched while the worker is built, before addTask records or starts it.
        this.task.setStatus(TaskStatus.WAITING);
        this.owner.dispatcher.dispatchStatus(this.task);
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        synchronized (owner.lock) {
            // The condition is rechecked after every wake-up, since notifyAll or an interrupt can
            // come while still paused; an interrupt only restarts the wait.
            while (owner.paused && !this.isCancelled()) {
                try {
                    owner.lock.wait();
                } catch (InterruptedException e) {
                }
            }
        }
        // A task cancelled while it waited is finished by onCancelled and is not downloaded.
        if (this.isCancelled())
            return false;
        task.setStatus(TaskStatus.DOWNLOADING);
        owner.dispatcher.dispatchStatus(task);
        return owner.execute(task, params[0]);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        synchronized (owner.lock) {
            // Wakes every worker waiting on the pause lock so a cancelled one leaves its loop; the
            // others find themselves still paused and wait again.
            owner.lock.notifyAll();
        }

        task.setStatus(TaskStatus.CANCELED);
        owner.dispatcher.dispatchStatus(task);

        owner.runningTasks.remove(task.getTag());
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Skipped once cancelled, so the CANCELED status set in onCancelled stays and the removal
        // is not repeated.
        if (!this.isCancelled()) {
            if (result)
                task.setStatus(TaskStatus.SUCCEED);
            else
                task.setStatus(TaskStatus.FAILED);
            owner.dispatcher.dispatchStatus(task);
            owner.runningTasks.remove(task.getTag());
        }
    }
}
