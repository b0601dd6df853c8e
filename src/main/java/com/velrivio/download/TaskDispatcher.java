/*
 * Sends a task's status or progress only to the registered TaskListeners bound to that exact Task
 * object, holding the observers lock while it iterates.
 */
package com.velrivio.download;

import java.util.Iterator;

import com.velrivio.observer.ObserverList;

public class TaskDispatcher extends ObserverList {
    private static final String TAG = TaskDispatcher.class.getSimpleName();

    public void dispatchStatus(Task task) {
        synchronized (observers) {
            Iterator<TaskListener> it = observers.iterator();
            while (it.hasNext()) {
                TaskListener listener = it.next();
                // Identity, not equals: a listener bound to another Task object with the same tag
                // gets nothing.
                if (listener.getTask() == task) {
                    listener.onStatusChanged(task.getStatus());
                }
            }
        }
    }

    public void dispatchProgress(Task task) {
        synchronized (observers) {
            Iterator<TaskListener> it = observers.iterator();
            while (it.hasNext()) {
                TaskListener listener = it.next();
                if (listener.getTask() == task) {
                    // current and total are read together as they were last set by setProgress.
                    listener.onProgress(task.getCurrent(), task.getTotal());
                }
            }
        }
    }
}
