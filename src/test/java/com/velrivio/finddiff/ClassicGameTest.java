/*
 * Robolectric tests of the classic game: Select's stage pages and level starts, FindDiff's
 * difference marking, time penalty and time-over, result routing back to Select, and the paid
 * hint. Helpers idle the main looper after each touch or draw, so dialogs and other posted work
 * have run before anything is asserted.
 */
package com.velrivio.finddiff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.waps.TestPoints;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ClassicGameTest {

    /**
     * Writes the online parameter that pointsWall switches between "on" and "off" before Select is
     * built, so the activity starts with it in place.
     */
    private static Select startSelect(boolean pointsWall) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("online_params", 0).edit()
                .putString("jifenqiang", pointsWall ? "on" : "off").commit();
        return Robolectric.buildActivity(Select.class).setup().get();
    }

    private static GridView grid(Select select) {
        // Only the grid on the page now shown; a fling changes which one this returns.
        ViewFlipper flipper = select.findViewById(R.id.stageFilpper);
        return flipper.getCurrentView().findViewById(R.id.gridview);
    }

    /** Taps a level in the shown page and returns what Select started. */
    private static ShadowActivity.IntentForResult tapLevel(Select select, int position) {
        GridView grid = grid(select);
        // performItemClick needs a row view, so the adapter makes one; the position doubles as the
        // id. The result is null when nothing was started.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return shadowOf(select).getNextStartedActivityForResult();
    }

    private static FindDiff play(Intent intent) {
        FindDiff diff = Robolectric.buildActivity(FindDiff.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return diff;
    }

    private static FindDiff play(int stage, int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindDiff.class);
        return play(intent.putExtra("stage", stage).putExtra("level", level));
    }

    private static void touch(MyImage image, float x, float y) {
        // Only ACTION_DOWN is sent, at the given view coordinates; no ACTION_UP follows.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void touchRegion(MyImage image, int index) {
        RectF r = image.getRegions()[index].rect;
        touch(image, r.centerX(), r.centerY());
    }

    private static void redraw(FindDiff diff) {
        // Drawing into a throwaway 400x400 bitmap runs the left image's drawing code; findAll ends
        // with it, and the tests look for the completion dialog only afterwards.
        diff.leftImage.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
    }

    private static void findAll(FindDiff diff) {
        for (int i = 0; i < diff.leftImage.getRegions().length; i++) {
            touchRegion(diff.leftImage, i);
        }
        redraw(diff);
    }

    private static int imageRes(ImageView view) {
        // The resource id the drawable was made from, which tells the found and default indicator
        // images apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void selectShowsStagePagesFlingsAndStartsALevel() {
        Select select = startSelect(false);
        ViewFlipper flipper = select.findViewById(R.id.stageFilpper);
        PointLinearLayout dots = select.findViewById(R.id.pagedots);
        // Three stage pages, two levels on the first, and a shortcut-install broadcast was sent.
        assertEquals(3, flipper.getChildCount());
        assertEquals(2, grid(select).getAdapter().getCount());
        assertTrue(shadowOf(select.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())));

        MotionEvent from = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 100, 0);
        MotionEvent left = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 100, 0);
        MotionEvent right = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 600, 100, 0);
        // Three left flings from page 0 reach page 2 and stop there with no wrap; one right fling
        // goes back to 1, and the dots follow each move.
        select.onFling(from, left, -1000, 0);
        select.onFling(from, left, -1000, 0);
        select.onFling(from, left, -1000, 0);
        assertEquals(2, flipper.getDisplayedChild());
        assertEquals(2, dots.currentIndex);
        select.onFling(from, right, 1000, 0);
        assertEquals(1, flipper.getDisplayedChild());
        assertEquals(1, dots.currentIndex);
        // A short, slow fling of 100 px at velocity -100 leaves the page as it is.
        select.onFling(from, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 100, 0), -100, 0);
        assertEquals(1, flipper.getDisplayedChild());

        // Position 1 on page 1 starts FindDiff for result with request code 1000, stage 1 and
        // level 1.
        ShadowActivity.IntentForResult started = tapLevel(select, 1);
        assertEquals(1000, started.requestCode);
        assertEquals(FindDiff.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("stage", -1));
        assertEquals(1, started.intent.getIntExtra("level", -1));
    }

    @Test
    public void findingEveryDifferenceCompletesTheLevelOnceAndSavesIt() {
        FindDiff diff = play(0, 0);
        assertNotNull(diff.leftImage.getRegions());
        assertFalse(diff.findViewById(R.id.hintButton).isShown());

        // Region 1 on the left marks region 1 on the right too; indicators fill in order of finds,
        // so indicator1 turns found though region 0 is still open.
        touchRegion(diff.leftImage, 1);
        assertTrue(diff.rightImage.getRegions()[1].found);
        assertEquals(R.drawable.diff_found, imageRes(diff.findViewById(R.id.indicator1)));
        assertEquals(R.drawable.diff_default, imageRes(diff.findViewById(R.id.indicator2)));

        findAll(diff);
        AlertDialog complete = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(complete.isShowing());
        assertEquals(diff.getString(R.string.level_complete), shadowOf(complete).getMessage());
        // Levels now reports stage 0's first level as passed.
        assertTrue(Levels.isPassed(diff, (LevelInfo) ((java.util.List) Levels.getStages(diff).get(0)).get(0)));

        // later redraws and the timer's end report nothing more
        complete.dismiss();
        // After dismissing, another draw and 100 seconds of timer raise no second dialog: the
        // latest is the same one, now hidden.
        redraw(diff);
        ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS);
        assertSame(complete, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(complete.isShowing());
    }

    @Test
    public void replayedLevelCanBeCompletedAgainAndExitReturnsItForTheNextLevel() {
        FindDiff diff = play(0, 1);
        findAll(diff);
        AlertDialog complete = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button replays the level: not finished, region 0 cleared, first indicator
        // back to default.
        complete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(diff.finished);
        assertFalse(diff.leftImage.getRegions()[0].found);
        assertEquals(R.drawable.diff_default, imageRes(diff.findViewById(R.id.indicator1)));

        findAll(diff);
        assertTrue(complete.isShowing());
        // The negative button finishes with result code 1003 and the level index in the "level"
        // extra.
        complete.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(diff.isFinishing());
        assertEquals(1003, shadowOf(diff).getResultCode());
        assertEquals(1, shadowOf(diff).getResultIntent().getIntExtra("level", -1));
    }

    @Test
    public void missTakesTenSecondsAndTimeUpOffersContinue() {
        FindDiff diff = play(1, 0);
        ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
        // After 5.5 seconds the level shows 84; a miss at (1, 1) costs 10, giving 74 on both the
        // counter and the bar.
        assertEquals(84, diff.remainingSeconds);
        touch(diff.leftImage, 1, 1);
        assertEquals(74, diff.remainingSeconds);
        assertEquals(74, diff.progressBar.getProgress());

        // 75 seconds more runs past the 74 left, so the time-over dialog shows; its positive
        // button restarts at 90.
        ShadowLooper.idleMainLooper(75, TimeUnit.SECONDS);
        AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(over.isShowing());
        assertEquals(diff.getString(R.string.game_over), shadowOf(over).getMessage());
        over.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(90, diff.remainingSeconds);
        assertEquals(90, diff.progressBar.getProgress());
    }

    @Test
    public void aDestroyedLevelReportsNoGameOverWhenItsTimeRunsOut() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindDiff.class)
                .putExtra("stage", 1).putExtra("level", 0);
        // Going through pause, stop and destroy before time runs out must leave no dialog even 100
        // seconds later.
        Robolectric.buildActivity(FindDiff.class, intent).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void levelReturnedWith1003OpensNextLevelThenNextStageThenNothing() {
        Select select = startSelect(false);
        ShadowActivity.IntentForResult started = tapLevel(select, 0);
        // Each row is returned stage, returned level, expected stage, expected level, with -1 for
        // no start: stage 0 level 1 returned starts stage 1 level 0, and stage 2 level 1 starts
        // nothing.
        int[][] steps = {{0, 0, 0, 1}, {0, 1, 1, 0}, {2, 1, -1, -1}};
        for (int[] step : steps) {
            Intent data = new Intent().putExtra("stage", step[0]).putExtra("level", step[1]);
            shadowOf(select).receiveResult(started.intent, 1003, data);
            ShadowActivity.IntentForResult next = shadowOf(select).getNextStartedActivityForResult();
            if (step[2] < 0) {
                assertNull(next);
            } else {
                assertEquals(step[2], next.intent.getIntExtra("stage", -1));
                assertEquals(step[3], next.intent.getIntExtra("level", -1));
                started = next;
            }
        }
    }

    @Test
    public void pointsWallShowsTipThenHintIsRefusedUnpaidAndMarksWhenPaid() {
        Select select = startSelect(true);
        FindDiff diff = play(tapLevel(select, 0).intent);
        View tip = diff.findViewById(R.id.tipboxLayout);
        // With the flag on, the first play shows the tip and holds the timer until the background
        // is tapped.
        assertTrue(tip.isShown());
        assertNull(diff.timer);
        diff.findViewById(R.id.background).performClick();
        assertFalse(tip.isShown());
        assertNotNull(diff.timer);

        View hint = diff.findViewById(R.id.hintButton);
        // With no points the hint shows the rewards dialog and marks nothing.
        hint.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog rewards = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(diff.getString(R.string.ad_rewards), shadowOf(rewards).getMessage());
        assertFalse(diff.leftImage.getRegions()[0].found);

        rewards.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After closing it and granting 50 points, the hint marks region 0 on both images with no
        // rewards dialog up.
        TestPoints.give(diff, 50);
        hint.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(diff.leftImage.getRegions()[0].found);
        assertTrue(diff.rightImage.getRegions()[0].found);
        assertFalse(rewards.isShowing());

        // the tip shows on the first play only
        FindDiff again = play(tapLevel(select, 1).intent);
        // Relies on the first play above having run earlier in this same test.
        assertFalse(again.findViewById(R.id.tipboxLayout).isShown());
        assertNotNull(again.timer);
    }
}
