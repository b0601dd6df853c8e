/*
 * Drives MainActivity's stage list under Robolectric against a local HTTP server that serves the
 * stage list, covers and zips. It checks row texts, the order of download statuses, the unpacked
 * files and retries after a failure. setUp resets the GameData singleton so stage and task state
 * never carries over between tests, and tearDown stops the server so its fixed port is free for
 * the next test. The helpers wait by pumping the main looper, because rows, covers and download
 * results show up only on later looper turns.
 */
package com.velrivio.finddiff.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velrivio.download.Task;
import com.velrivio.download.TaskListener;
import com.velrivio.download.TaskStatus;
import com.velrivio.finddiff.AppApplication;
import com.velrivio.finddiff.R;
import com.velrivio.finddiff.manager.GameData;
import com.velrivio.finddiff.model.StageInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StageListTest {
    /**
     * Gives wrongSha1FailsAndCanBeRetried a private copy of the served files that it can edit
     * without changing the shared stub folder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Each start binds a fixed port, so a second start on this object needs a stop first, as the
     * retry tests do.
     */
    private final StageServer server = new StageServer();
    private MainActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // Without this reset, stages and tasks loaded by an earlier test would still be in the
        // singleton.
        StageServer.newGameData();
    }

    @After
    public void tearDown() {
        // stop does nothing when the server is already stopped, so tests that stop it themselves
        // still end cleanly.
        server.stop();
    }

    /**
     * The server must be up before the activity is built, since the list fills from it; waiting
     * for three children assumes the served list has three stages.
     */
    private void startWithServer(File root) throws Exception {
        server.start(root);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.list);
        StageServer.await(() -> list.getChildCount() == 3);
    }

    /**
     * Rows count from 0 and stage ids from 1, so row 1 shows stage 2.
     */
    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Takes a stage id as used by GameData.getStage, not a row position, and returns that stage's
     * download Task.
     */
    private Task task(int stage) {
        return GameData.getInstance().getStage(stage).getStatus();
    }

    /**
     * Clicking a stage that is not yet downloaded shows a confirmation dialog; its positive button
     * starts the download, and idling runs the work the click posted.
     */
    private void download(int row) {
        list.performItemClick(list.getChildAt(row), row, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for either end status, so a failing download ends the wait instead of timing out; the
     * final idle delivers status updates posted to the main thread before rows are read.
     */
    private void awaitEnd(int stage) throws InterruptedException {
        StageServer.await(() -> task(stage).getStatus() == TaskStatus.SUCCEED
                || task(stage).getStatus() == TaskStatus.FAILED);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsStagesFromServerWithCovers() throws Exception {
        startWithServer(StageServer.FOLDER);
        assertEquals("Stage: Garden", text(0, R.id.stage_title));
        assertEquals("Status: not downloaded", text(0, R.id.stage_status));
        assertEquals("Updated: 2026-12-02", text(1, R.id.stage_update_hint));
        // The cover loads asynchronously, so the test polls until the third row's thumbnail holds
        // a bitmap 96 pixels wide.
        View thumb = list.getChildAt(2).findViewById(R.id.stage_thumb);
        StageServer.await(() -> ((BitmapDrawable) ((android.widget.ImageView) thumb).getDrawable())
                .getBitmap().getWidth() == 96);
    }

    @Test
    public void stageDownloadsWithStatusesAndUnzipsIntoTheDataFolder() throws Exception {
        startWithServer(StageServer.FOLDER);
        // Keeps every status change but only the last progress call, where current equals total,
        // so the list reads the statuses in order with the byte total between DOWNLOADING and
        // SUCCEED.
        List<Object> seen = new ArrayList<>();
        GameData.getInstance().addTaskListener(new TaskListener(task(2)) {
            @Override
            public void onProgress(int current, int total) {
                if (current == total) {
                    seen.add(total);
                }
            }

            @Override
            public void onStatusChanged(TaskStatus status) {
                seen.add(status);
            }
        });
        // Row 1 is stage 2, the stage whose task the listener watches.
        download(1);
        awaitEnd(2);

        long size = new File(StageServer.FOLDER, "stages/2.zip").length();
        // The expected total is the zip's size on disk, so progress must count every byte served;
        // the int cast matches the Integer that onProgress boxed.
        assertEquals(List.of(TaskStatus.WAITING, TaskStatus.DOWNLOADING, (int) size, TaskStatus.SUCCEED), seen);
        assertEquals("Status: downloaded", text(1, R.id.stage_status));
        // The zip is expected to unpack under dataDir/<stage id>, with one folder per level
        // inside.
        assertTrue(new File(AppApplication.dataDir, "2/3/mark.txt").isFile());
        assertTrue(new File(AppApplication.dataDir, "2/1/org.png").isFile());
        // The downloaded zip must not be left in the cache directory after unpacking.
        assertFalse(new File(activity.getCacheDir(), "2.zip").exists());

        // a downloaded stage reads downloaded at the next start
        StageServer.newGameData();
        // A fresh GameData has no task state in memory, so "downloaded" here must come from what
        // was written to disk.
        ListView again = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.list);
        StageServer.await(() -> again.getChildCount() == 3);
        assertEquals("Status: downloaded",
                ((TextView) again.getChildAt(1).findViewById(R.id.stage_status)).getText().toString());
    }

    @Test
    public void wrongSha1FailsAndCanBeRetried() throws Exception {
        File root = tmp.newFolder("server");
        // Only stage 1's zip is copied, together with the stage list and covers, so the edited
        // list cannot touch the shared folder.
        for (String path : new String[] {"stages.json", "covers/1.png", "covers/2.png", "covers/3.png", "stages/1.zip"}) {
            File to = new File(root, path);
            to.getParentFile().mkdirs();
            Files.copy(new File(StageServer.FOLDER, path).toPath(), to.toPath());
        }
        File json = new File(root, "stages.json");
        String good = Files.readString(json.toPath());
        String sha1 = new JSONArray(good).getJSONObject(0).getString("sha1");
        // The hash check fails once the download completes, because the listed sha1 no longer
        // matches the zip.
        Files.writeString(json.toPath(), good.replace(sha1, "0000000000000000000000000000000000000000"));
        startWithServer(root);

        download(0);
        awaitEnd(1);
        assertEquals(TaskStatus.FAILED, task(1).getStatus());
        assertEquals("Status: download failed", text(0, R.id.stage_status));
        // A failed check must leave no stage folder behind.
        assertFalse(new File(AppApplication.dataDir, "1").exists());

        // The server reads files on each request, but startWithServer starts the server again, so
        // it is stopped first, and GameData is reset so the list loads the restored hash.
        Files.writeString(json.toPath(), good);
        server.stop();
        StageServer.newGameData();
        startWithServer(root);
        download(0);
        awaitEnd(1);
        assertEquals(TaskStatus.SUCCEED, task(1).getStatus());
    }

    @Test
    public void stoppedServerFailsAndCanBeRetried() throws Exception {
        startWithServer(StageServer.FOLDER);
        // The list has already loaded, so only the download of stage 3 (row 2) meets the stopped
        // server and ends FAILED.
        server.stop();
        download(2);
        awaitEnd(3);
        assertEquals("Status: download failed", text(2, R.id.stage_status));

        // stop cleared the server field, so the same object can start again, and clicking the
        // failed row downloads again.
        server.start(StageServer.FOLDER);
        download(2);
        awaitEnd(3);
        assertEquals("Status: downloaded", text(2, R.id.stage_status));
        assertTrue(new File(AppApplication.dataDir, "3/2/mod.png").isFile());
    }

    @Test
    public void aRecreatedListLetsTheOldListAndRowsGo() throws Exception {
        server.start(StageServer.FOLDER);
        // The controller is kept so the activity can be recreated later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView old = controller.get().findViewById(R.id.list);
        StageServer.await(() -> old.getChildCount() == 3);
        StageListFragment fragment = (StageListFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // Captures the old fragment's items list before recreation.
        List oldItems = fragment.items;
        // The view holder keeps the TaskListener that the row registered with GameData.
        TaskListener row = ((StageViewHolder) old.getChildAt(0).getTag()).downloadListener;
        StageInfo first = GameData.getInstance().getStage(1);

        controller.recreate();
        // A new StageInfo for stage 1 shows that the recreated activity has loaded the stages
        // again.
        StageServer.await(() -> GameData.getInstance().getStage(1) != first);
        // The reload must not replace the old fragment's list object.
        assertSame(oldItems, fragment.items);
        // the old row's listener is gone: registering it again is not refused as a duplicate
        GameData.getInstance().addTaskListener(row);
    }
}
