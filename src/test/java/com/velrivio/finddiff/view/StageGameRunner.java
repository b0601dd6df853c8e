/*
 * Runs the whole stage path against a live HTTP server, dumping the screen after each step and
 * waiting on conditions, not fixed times.
 */
package com.velrivio.finddiff.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.velrivio.ScreenDump;
import com.velrivio.download.TaskStatus;
import com.velrivio.finddiff.R;
import com.velrivio.finddiff.manager.GameData;

import java.net.BindException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the stage game (README): the stage list from the stage server (the python one when it
 * runs, else the same folder served here), a download, the level grid and the first level.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageGameRunner {
    @Test
    public void start() throws Exception {
        StageServer server = new StageServer();
        try {
            // A BindException means the port is already held, taken here as a stage server already
            // running, so the run goes on against it.
            server.start(StageServer.FOLDER);
        } catch (BindException e) {
            System.out.println("using the stage server already running");
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView list = main.findViewById(R.id.list);
            // Waits until the list shows rows; the short sleep and a looper idle let late results
            // settle before the capture.
            StageServer.await(() -> list.getChildCount() > 0);
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            ScreenDump.show(main, "stage-list");

            // The first tap on a stage not yet downloaded brings up the download prompt, whose
            // positive button is then pressed.
            list.performItemClick(list.getChildAt(0), 0, 0);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            int id = ((com.velrivio.finddiff.model.StageInfo) list.getAdapter().getItem(0)).getId();
            // Looked up by id in GameData, the store MainActivity checks; it must reach SUCCEED
            // before the next tap.
            StageServer.await(() -> GameData.getInstance().getStage(id).getStatus().getStatus() == TaskStatus.SUCCEED);
            ShadowLooper.idleMainLooper();
            ScreenDump.show(main, "stage-downloaded");

            // Now downloaded, the same row opens the level grid under the "levels" tag.
            list.performItemClick(list.getChildAt(0), 0, 0);
            ShadowLooper.idleMainLooper();
            LevelSelectFragment levels = (LevelSelectFragment) main.getSupportFragmentManager().findFragmentByTag("levels");
            GridView grid = levels.getView().findViewById(R.id.grid);
            StageServer.await(() -> grid.getChildCount() > levels.adapter.getHeaderCount());
            ScreenDump.show(main, "stage-levels");

            // Grid children begin with the adapter's headers, so the first level sits at the
            // header count: with one header it is child 1.
            int first = levels.adapter.getHeaderCount();
            grid.performItemClick(grid.getChildAt(first), first, 0);
            Intent intent = shadowOf(main).getNextStartedActivity();
            GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            ScreenDump.show(game, "stage-play");
        } finally {
            // Runs even when a step above throws.
            server.stop();
        }
    }
}
