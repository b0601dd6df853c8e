/*
 * Checks TaskScheduler's admission rules and cancellation with execute overridden, so nothing is
 * downloaded. Each test polls the task status for up to 5 seconds, idling Robolectric's main
 * looper every pass so work the scheduler posts there runs.
 */
package com.velrivio.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {

    @Test
    public void addTaskRefusesNoTagNoDataAndATagAlreadyRunningThenTakesItAgainWhenDone() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // execute blocks on the latch for up to 5 seconds so the task stays running, and returns
        // true only if the latch was released.
        TaskScheduler scheduler = new TaskScheduler() {
            @Override
            protected boolean execute(Task task, Object data) {
                try {
                    return release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    return false;
                }
            }
        };
        Task task = new Task();
        // No tag, then null data, are both refused.
        assertThrows(IllegalArgumentException.class, () -> scheduler.addTask(task, "data"));
        task.setTag("1");
        assertThrows(IllegalArgumentException.class, () -> scheduler.addTask(task, null));

        scheduler.addTask(task, "data");
        // Tag "1" is held by the blocked worker, so a second add is refused.
        assertThrows(IllegalArgumentException.class, () -> scheduler.addTask(task, "data"));

        release.countDown();
        long end = System.currentTimeMillis() + 5000;
        while (task.getStatus() != TaskStatus.SUCCEED && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(TaskStatus.SUCCEED, task.getStatus());
        // After SUCCEED the tag is accepted again; the latch is already at zero, so this execute
        // returns true at once, yet the add right after is still refused.
        scheduler.addTask(task, "data");
        assertThrows(IllegalArgumentException.class, () -> scheduler.addTask(task, "data"));
    }

    @Test
    public void aTaskCancelledWhileThePausedSchedulerHoldsItIsNotDownloaded() throws Exception {
        AtomicBoolean executed = new AtomicBoolean();
        TaskScheduler scheduler = new TaskScheduler() {
            @Override
            protected boolean execute(Task task, Object data) {
                executed.set(true);
                return true;
            }
        };
        // Paused, the scheduler holds the worker before execute; cancelling it there must end in
        // CANCELED without execute ever running.
        scheduler.paused = true;
        Task task = new Task();
        task.setTag("1");
        scheduler.addTask(task, "data");
        ((TaskWorker) scheduler.runningTasks.get("1")).cancel(true);
        long end = System.currentTimeMillis() + 5000;
        while (task.getStatus() != TaskStatus.CANCELED && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(TaskStatus.CANCELED, task.getStatus());
        assertFalse(executed.get());
    }
}
