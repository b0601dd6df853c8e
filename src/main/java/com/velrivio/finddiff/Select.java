/*
 * The level-select screen. It holds one grid page per stage in a ViewFlipper, and horizontal
 * flings switch pages while the dot row follows. Tapping a level starts FindDiff for a result, and
 * a returned completion opens the next level, moving on to the next stage after the last level.
 * The first run also adds a launcher shortcut, and every launch sets up the umeng and AppConnect
 * services.
 */
package com.velrivio.finddiff;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.umeng.fb.a_2;
import com.umeng.fb.b_2;
import com.waps.AppConnect;
import com.velrivio.util.Logger;
import com.velrivio.util.Utils;

import java.util.List;

public class Select extends MyActivity implements GestureDetector.OnGestureListener {
    private static final String TAG = Select.class.getSimpleName();

    private ViewFlipper flipper;
    GestureDetector gestureDetector;
    private PointLinearLayout pageDots;

    /**
     * Builds one stage's page. The grid adapter gets the screen width minus 24 dp as its available
     * width, and clicks carry the stage index so a level is opened as a stage and level pair.
     */
    private LinearLayout createPage(int stage) {
        LinearLayout page = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.level_page, null);
        GridView grid = (GridView) page.findViewById(R.id.gridview);
        List levels = (List) Levels.getStages(getApplicationContext()).get(stage);
        grid.setAdapter(new LevelAdapter(getApplicationContext(), levels, (int) (Utils.getScreenWidth(this) - 24 * Utils.getDensity(this))));
        grid.setOnTouchListener(new GridTouchListener(this));
        grid.setOnItemClickListener(new LevelClickListener(this, stage));
        return page;
    }

    /**
     * Only the visible page's adapter is invalidated, so the grid rebuilds its items and shows any
     * progress saved since it was last drawn.
     */
    private void refreshGrid() {
        GridView grid = (GridView) flipper.getCurrentView().findViewById(
                R.id.gridview);
        LevelAdapter adapter = (LevelAdapter) grid.getAdapter();
        adapter.notifyDataSetInvalidated();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select);


        SharedPreferences config = getApplicationContext().getSharedPreferences("config", 0);
        // Read and then cleared, so the shortcut below is sent only once per install.
        boolean firstRun = config.getBoolean("first_run", true);

        if (firstRun) {
            config.edit().putBoolean("first_run", false).commit();
        }


        // add a launcher shortcut on the first run
        if (firstRun) {
            Context context = getApplicationContext();
            String title = getString(R.string.app_name);

            Intent shortcutIntent = new Intent();
            shortcutIntent.setClass(context, getClass());
            shortcutIntent.setAction(Intent.ACTION_MAIN);
            shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);


            // Broadcasts the launcher's install-shortcut action; "duplicate" set to false asks the
            // launcher not to add a second copy.
            Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, R.drawable.app_icon);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addShortcutIntent.putExtra("duplicate", false);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

            context.sendBroadcast(addShortcutIntent);
        }


        // The umeng setup calls run on every launch.
        com.umeng.a.a.c(this);
        com.umeng.b.b.a(this);
        com.umeng.a.a.d(this);


        b_2.a(this, a_2.NotificationBar);

        // The remote value "jifenqiang" is stored as a local boolean, true only when it equals
        // "on".
        if (com.umeng.a.a.a(this, "jifenqiang").equals("on")) {
            Utils.putBoolean(getApplicationContext(), "jifenqiang", true);
        } else
            Utils.putBoolean(getApplicationContext(), "jifenqiang", false);

        // Sets up the AppConnect instance with the app's id and secret; FindDiff later fetches it
        // with getInstance for points and offers.
        AppConnect.getInstance(getString(R.string.WapsId), getString(R.string.WapsSecret), this);


        gestureDetector = new GestureDetector(getApplicationContext(), this);
        this.flipper = ((ViewFlipper) findViewById(R.id.stageFilpper));
        // Pages 0 to 2 match stages 0 to 2, and pageDots has three dots for them.
        this.flipper.addView(createPage(0));
        this.flipper.addView(createPage(1));
        this.flipper.addView(createPage(2));

        pageDots = (PointLinearLayout) findViewById(R.id.pagedots);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Logs every result, including a missing intent.
        Logger.log(TAG, "requestCode:" + requestCode + " resultCode:" + resultCode + " data is null:" + (data == null));
        switch (requestCode) {
            case 1000: // play returned
                // For example, finishing level 5 of a stage with 6 levels fails 5 < 5, so play
                // moves to stage + 1, level 0. On the last level of the last stage, nothing is
                // started.
                if (resultCode == 1003) {
                    if (data == null)
                        break;
                    int stage = data.getIntExtra("stage", 1);
                    int level = data.getIntExtra("level", 0);
                    if (level < ((List) Levels.getStages(getApplicationContext()).get(stage)).size() - 1)
                        playLevel(stage, level + 1);
                    else if (stage < Levels.getStages(getApplicationContext()).size() - 1)
                        playLevel(stage + 1, 0);
                    else
                        Logger.log(TAG, "no more");
                }
                // Runs for every result from a level, so the current grid reflects progress even
                // when the player exited instead.
                refreshGrid();
                // falls through
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Request code 1000 is the one onActivityResult checks.
     */
    final void playLevel(int stage, int level) {
        Logger.log(TAG, "play - stage:" + stage + " level:" + level);
        Intent intent = new Intent(getApplicationContext(), FindDiff.class);
        intent.putExtra("stage", stage);
        intent.putExtra("level", level);
        startActivityForResult(intent, 1000);
    }


    @Override
    protected void onDestroy() {
        // Closes the AppConnect instance set up in onCreate.
        AppConnect.getInstance(this).finalize();
        super.onDestroy();
    }


    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Touches that reach the activity itself are passed to the detector so they can become
        // flings.
        return this.gestureDetector.onTouchEvent(me);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A move of more than 120 px to the left goes to the next page unless the last page is
        // shown; more than 120 px to the right goes back unless the first page is shown. For
        // example, a fling from x 400 to x 200 moves next. Each branch moves the flipper and the
        // dots together, then refreshes the newly shown grid.
        if ((e1.getX() - e2.getX() > 120.0F) && (this.flipper.getDisplayedChild() < this.flipper.getChildCount() - 1)) {
            this.flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            this.flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
            this.flipper.showNext();
            this.pageDots.nextDot();
            refreshGrid();
        } else if ((e1.getX() - e2.getX() < -120.0F) && (this.flipper.getDisplayedChild() > 0)) {
            this.flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            this.flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
            this.flipper.showPrevious();
            this.pageDots.previousDot();
            refreshGrid();
        }
        // The fling is reported as consumed even when neither branch moved a page.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }


}
