/*
 * Plays stage 1's levels in GameActivity under Robolectric after unpacking the stage zip into the
 * data folder. It taps the mark positions read from each level's mark.txt and checks score,
 * countdown, level unlocking and the next-level, no-level, retry and quit dialogs. Only the
 * level-grid test starts the HTTP server; the others work from the unpacked files. Taps go to the
 * first MarkView in the window, with coordinates scaled from a 320-unit space to the view's width.
 * Each action is followed by idling the main looper so posted work and timer ticks run before the
 * assertions.
 */
package com.velrivio.finddiff.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.velrivio.finddiff.AppApplication;
import com.velrivio.finddiff.R;
import com.velrivio.finddiff.manager.GameData;
import com.velrivio.finddiff.model.LevelNode;
import com.velrivio.util.StorageUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StagePlayTest {
    private final StageServer server = new StageServer();
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        StageServer.newGameData();
        // Unpacking stage 1 here means the play tests start with a downloaded stage and never
        // touch the network.
        StorageUtils.unzip(new File(StageServer.FOLDER, "stages/1.zip"), new File(AppApplication.dataDir, "1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The "stage" and "level" extras choose what GameActivity loads, and the idle after setup runs
     * the work posted during start-up.
     */
    private ActivityController<GameActivity> play(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("stage", 1).putExtra("level", level);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        game = controller.get();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * Depth-first walk that also checks the root itself, collecting each view of the given type in
     * tree order.
     */
    private static void collect(View view, Class<?> type, List<View> into) {
        if (type.isInstance(view)) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    private List<View> views(Class<?> type) {
        List<View> found = new ArrayList<>();
        // Starts at the decor view so the whole activity window is searched.
        collect(game.getWindow().getDecorView(), type, found);
        return found;
    }

    private void tap(float x, float y) {
        // Sends only an ACTION_DOWN with zero times and no meta state, so the tests expect a press
        // alone to count as a tap.
        views(MarkView.class).get(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static List<String> marks(int level) throws Exception {
        // Each line of the level's mark.txt describes one mark.
        return Files.readAllLines(new File(AppApplication.dataDir, "1/" + level + "/mark.txt").toPath());
    }

    /** Taps the middle of a mark.txt line's mark, scaled to the view's width. */
    private void tapMark(String line, int width) {
        float scale = width / 320f;
        String[] r = line.split("\\|");
        tap((Float.parseFloat(r[0]) + Float.parseFloat(r[2])) / 2 * scale,
                (Float.parseFloat(r[1]) + Float.parseFloat(r[3])) / 2 * scale);
    }

    /** Taps each mark of the level's mark.txt. */
    private void tapMarks(int level) throws Exception {
        for (String line : marks(level)) {
            // The width is read again for each line, in case the board has been laid out again.
            tapMark(line, views(MarkView.class).get(0).getWidth());
            // Spaces the taps out in real time, unlike the back-to-back taps in
            // quickTapsAndTheTopBarAskToQuit that open the quit dialog.
            Thread.sleep(20);
        }
    }

    private ScoreBar stars() {
        return game.findViewById(R.id.score_bar);
    }

    private CountDownProgress countdown() {
        return game.findViewById(R.id.countdown);
    }

    /** A full countdown again (a tick may already show 89) that goes on counting. */
    private void assertCountingFromFull() {
        // progressValue is read straight from the view; 89 or more means at most one tick has
        // passed since the full 90.
        int left = countdown().progressValue;
        assertTrue(left >= 89);
        // Three idle seconds must lower the countdown by exactly 3, one per second, which shows
        // the timer is running.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(left - 3, countdown().progressValue);
    }

    private static void click(AlertDialog dialog, int button) {
        // The idle runs whatever the button's listener posts before the test checks the outcome.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void downloadedStageShowsLevelGridAndOpensOnlyUnlockedLevels() throws Exception {
        // This test needs the server because the main list loads its stages from it.
        server.start(StageServer.FOLDER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ListView list = main.findViewById(R.id.list);
        StageServer.await(() -> list.getChildCount() == 3);
        // Stage 1 was unpacked in setUp, so its row opens the level grid rather than a download
        // dialog.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        LevelSelectFragment levels = (LevelSelectFragment) main.getSupportFragmentManager().findFragmentByTag("levels");
        GridView grid = levels.getView().findViewById(R.id.grid);
        // Six grid children in all, header cells included; the header count comes from the
        // adapter, so the first level cell is at index header.
        StageServer.await(() -> grid.getChildCount() == 6);
        int header = levels.adapter.getHeaderCount();
        ImageView first = grid.getChildAt(header).findViewById(R.id.level_display);
        ImageView second = grid.getChildAt(header + 1).findViewById(R.id.level_display);
        // Level 1 shows its numbered icon and the locked level 2 shows the lock.
        assertEquals(R.drawable.icon_no1, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_locked, shadowOf(second.getDrawable()).getCreatedFromResId());

        // Clicks on the locked level 2 and on grid index 0 must start no activity; only the cell
        // at index header opens level 1.
        grid.performItemClick(grid.getChildAt(header + 1), header + 1, 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        grid.performItemClick(grid.getChildAt(header), header, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("stage", 0));
        assertEquals(1, started.getIntExtra("level", 0));

        // back from a passed level: the next one is open
        GameData.getInstance().passLevel(main, 1, 1);
        // Taking the activity through stop and restart refreshes the grid, so level 2's icon
        // changes from locked to numbered.
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.icon_no2, shadowOf(second.getDrawable()).getCreatedFromResId());

        // Back from the level grid shows the stage list again.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.list).isShown());
    }

    @Test
    public void playingEveryMarkPassesTheLevelAndLoadsTheNext() throws Exception {
        play(1);
        assertEquals(2, views(MarkView.class).size());
        tapMarks(1);
        // Finding every mark of level 1 gives a score of 3 and shows the next-level dialog; in the
        // levels list, index 1 (level 2) is unlocked and index 2 stays locked.
        assertEquals(3, stars().getScore());
        assertTrue(game.nextLevelDialog.isShowing());
        List<LevelNode> levels = GameData.getInstance().getLevels(game, 1);
        assertEquals(0, levels.get(1).locked);
        assertEquals(1, levels.get(2).locked);

        click(game.nextLevelDialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(game.nextLevelDialog.isShowing());
        assertEquals(3, game.level);
        // Accepting resets the score and starts a full countdown for the new level.
        assertEquals(0, stars().getScore());
        assertCountingFromFull();
    }

    @Test
    public void lastLevelEndsInTheNoLevelDialog() throws Exception {
        // Finishing level 3 shows noLevelDialog instead of nextLevelDialog, and its positive
        // button ends the activity.
        play(3);
        tapMarks(3);
        assertTrue(game.noLevelDialog.isShowing());
        assertFalse(game.nextLevelDialog.isShowing());
        click(game.noLevelDialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void missShortensTheCountdownAndTimeOverRetriesTheLevel() throws Exception {
        play(1);
        int left = countdown().progressValue;
        // A tap at (1, 1) hits no mark and takes 3 seconds off the countdown.
        tap(1, 1);
        assertEquals(left - 3, countdown().progressValue);

        tapMarks(1);
        // The negative button of the next-level dialog ends the activity.
        click(game.nextLevelDialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());

        play(2);
        tapMarks(2);
        click(game.nextLevelDialog, DialogInterface.BUTTON_POSITIVE);
        // 91 seconds outlasts a full 90-second countdown, so time runs out and retryDialog shows;
        // retrying resets the score and restarts the countdown.
        ShadowLooper.idleMainLooper(91, TimeUnit.SECONDS);
        assertTrue(game.retryDialog.isShowing());
        click(game.retryDialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(game.retryDialog.isShowing());
        assertEquals(0, stars().getScore());
        assertCountingFromFull();
    }

    @Test
    public void skipAsksToRetryAndTheTimerWaitsWhileTheDialogIsUp() {
        play(2);
        game.findViewById(R.id.btn_skip).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(game.retryDialog.isShowing());
        int left = countdown().progressValue;
        // While retryDialog is showing, five idle seconds must leave the countdown unchanged.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(left, countdown().progressValue);
        click(game.retryDialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void quickTapsAndTheTopBarAskToQuit() {
        play(1);
        // Nine misses without a pause open the quit dialog; its negative button lets the countdown
        // go on at one per second.
        for (int i = 0; i < 9; i++) {
            tap(1, 1);
        }
        assertTrue(game.quitDialog.isShowing());
        click(game.quitDialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.quitDialog.isShowing());
        int left = countdown().progressValue;
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(left - 2, countdown().progressValue);

        // The top bar's action_1 button also opens the quit dialog, and its positive button ends
        // the activity.
        game.findViewById(R.id.action_1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(game.quitDialog.isShowing());
        click(game.quitDialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aRecreatedGameShowsOneBoardAndOnlyItsCountdownGoesOn() {
        ActivityController<GameActivity> controller = play(2);
        CountDownProgress old = countdown();
        controller.recreate();
        // game must point at the new activity so views() and countdown() search its window.
        game = controller.get();
        ShadowLooper.idleMainLooper();
        // Read after idling; the old countdown must not move afterwards, so only the new
        // activity's timer keeps running.
        int left = old.progressValue;
        assertEquals(2, views(MarkView.class).size());
        assertCountingFromFull();
        assertEquals(left, old.progressValue);
    }

    @Test
    public void aFoundMarkStaysFoundWhenTheBoardIsMeasuredAgain() throws Exception {
        play(1);
        View mark = views(MarkView.class).get(0);
        // The first mark is tapped at full width; the board is then measured at half size and the
        // same mark is tapped at half scale, and a score of 1 shows it stayed found and was not
        // counted twice.
        tapMark(marks(1).get(0), mark.getWidth());
        int half = View.MeasureSpec.makeMeasureSpec(mark.getWidth() / 2, View.MeasureSpec.EXACTLY);
        mark.measure(half, half);
        tapMark(marks(1).get(0), mark.getWidth() / 2);
        assertEquals(1, stars().getScore());
    }
}
