/*
 * Mutable record of one download: a tag that identifies it to TaskScheduler, its current
 * TaskStatus and a progress pair. TaskWorker updates the status, and TaskDispatcher reads these
 * fields to notify listeners bound to this same instance.
 */
package com.velrivio.download;

public class Task {
    private String tag;
    private TaskStatus status;
    private int current;
    private int total;

    public String getTag() {
        return tag;
    }

    public void setProgress(int current, int total) {
        this.current = current;
        this.total = total;
    }

    public void setStatus(TaskStatus status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public TaskStatus getStatus() {
        return status;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public String toString() {
        // Uses name() rather than TaskStatus.toString, so the constant's name is printed, not its
        // numeric code; status must be set first or this throws NullPointerException.
        StringBuffer sb = new StringBuffer();
        sb.append("Tag:").append(tag).append(", ");
        sb.append("Status:").append(status.name());
        return sb.toString();
    }
}
