/*
 * Base for a listener tied to one Task; the dispatcher calls it only for events of that instance,
 * and setTask rebinds it.
 */
package com.velrivio.download;

public abstract class TaskListener {
    private Task task;

    public TaskListener(Task task) {
        this.task = task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public Task getTask() {
        return task;
    }

    public abstract void onProgress(int current, int total);

    public abstract void onStatusChanged(TaskStatus status);
}
