/*
 * Runs one level of the spot-the-difference game: it reads the stage and level from the launching
 * intent, looks up that level's data, parses its difference rectangles and hands them with the two
 * level bitmaps to the two MyImage views. Touch results come back through listener objects into
 * the static helpers here, which play a sound, mark the same region on both images and refresh the
 * three found indicators. A GameTimer counts down the time limit, and a wrong touch replaces it
 * with a shorter one. Completion, timeout, restart and point spending are posted as message codes
 * to the handler, and onCreateDialog builds the dialogs for ids 0 to 2. The static helpers take
 * the activity as a parameter and work directly on its package-private fields.
 */
package com.velrivio.finddiff;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.domob.android.ads.DomobAdView;

import com.umeng.fb.b_2;
import com.waps.AppConnect;
import com.velrivio.finddiff.solver.SoundPlayer;
import com.velrivio.util.Utils;

import java.util.List;

public class FindDiff extends MyActivity {
    private static final String TAG = FindDiff.class.getSimpleName();

    /**
     * Message codes for the GameHandler; this class sends msgComplete, msgGameOver, msgSpendPoints
     * and msgRestart. They are instance fields, so the static helpers read them through the
     * activity reference.
     */
    private final int msgStart = 1001;
    private final int msgComplete = 1003;
    private final int msgGameOver = 1004;
    final int msgHint = 1005;
    private final int msgPause = 1006;
    private final int msgResume = 1007;
    private final int msgRestart = 1008;
    final int msgShowOffers = 1009;
    private final int msgSpendPoints = 1010;
    private final int msgRetry = 1011;

    /**
     * Plays every sound effect; it is released in onDestroy.
     */
    SoundPlayer soundPlayer;
    private ImageView indicator1, indicator2, indicator3;
    int imageWidth;
    private int screenWidth;
    private int screenHeight;
    MyImage leftImage;
    MyImage rightImage;
    /**
     * Set by completeLevel and cleared by restartGame; it stops a second completion and stops
     * onTimeUp from reporting game over after the level is done.
     */
    boolean finished = false;
    CountDownTimer timer;
    LevelInfo currentLevel;
    Handler handler;
    ProgressDialog progressDialog;
    ProgressBar progressBar;
    float density;
    int imageHeight;
    /**
     * Rectangles in bitmap coordinates, as parsed from the level data; each MyImage builds its own
     * scaled copies from these.
     */
    RectF[] diffRegions;

    int stage;
    int level;

    /**
     * Set when Levels.saveProgress returns false; it makes dialog 0 offer only a next-level button
     * instead of replay and exit.
     */
    boolean singleButtonDialog;

    private ImageView hintButton;
    private boolean firstPlay = false;


    /**
     * Seconds for a fresh game; also the progress bar's maximum.
     */
    int timeLimit = 90;
    int penaltySeconds = 10;
    /**
     * Base value that applyPenalty shortens when it rebuilds the timer.
     */
    int remainingSeconds;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play);


        soundPlayer = new SoundPlayer(getApplicationContext());

        Intent intent = getIntent();
        // Falls back to stage 1 and level 0 when an extra is missing; Select always passes both.
        stage = intent.getIntExtra("stage", 1);
        level = intent.getIntExtra("level", 0);
        // getStages is indexed by stage, and each entry is a list of LevelInfo indexed by level,
        // so an index out of range throws here before any view is set up.
        currentLevel = (LevelInfo) ((List) Levels.getStages(getApplicationContext()).get(stage)).get(level);

        screenWidth = Utils.getScreenWidth(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;


        density = Utils.getDensity(this);

        // Each image may use the full screen width. In imageHeight below, the cast truncates before
        // the halving: a height of 800 at density 1.5 gives (int) 633.5 = 633, then 633 / 2 = 316.
        imageWidth = screenWidth;
        // height left for one image after the top bars and the ad banner
        imageHeight = (int) (screenHeight - 25 * density - 36 * density - 50 * density) / 2;


        // regions are stored as "left|top|right|bottom;..."
        String[] rectsString = currentLevel.diffRects.split(";");
        // One RectF per ';'-separated entry; split drops trailing empty strings, so a trailing ';'
        // adds no region.
        diffRegions = new RectF[rectsString.length];
        for (int i = 0; i < rectsString.length; i++) {
            // The '|' is escaped because split takes a regular expression. Fewer than four fields
            // throws ArrayIndexOutOfBoundsException, and a non-number throws
            // NumberFormatException.
            String[] r = rectsString[i].split("\\|");
            diffRegions[i] = new RectF(Integer.valueOf(r[0]), Integer.valueOf(r[1]), Integer.valueOf(r[2]), Integer.valueOf(r[3]));
        }

        handler = new GameHandler(this);
        // The hint button and the first-play tip exist only when the boolean stored under the
        // domobAd string is true.
        if (Utils.getBoolean(getApplicationContext(), getString(R.string.domobAd))) {
            hintButton = (ImageView) findViewById(R.id.hintButton);

            hintButton.setVisibility(View.VISIBLE);
            hintButton.setOnClickListener(new HintClickListener(this));


            SharedPreferences config = getApplicationContext().getSharedPreferences("config", 0);
            // The flag is read, then cleared at once, so the tip appears on only the first game
            // played with this option on.
            firstPlay = config.getBoolean("first_play", true);
            if (firstPlay)
                config.edit().putBoolean("first_play", false).commit();

            if (firstPlay) {
                FrameLayout tipBoxLayout = (FrameLayout) findViewById(R.id.tipboxLayout);
                RelativeLayout background = (RelativeLayout) findViewById(R.id.background);
                tipBoxLayout.setVisibility(View.VISIBLE);
                background.setVisibility(View.VISIBLE);

                // The tip overlay stays up until the background is clicked; the game is not
                // started while it is shown.
                background.setOnClickListener(new TipClickListener(this, background, tipBoxLayout));
            }

        }

        indicator1 = (ImageView) findViewById(R.id.indicator1);
        indicator2 = (ImageView) findViewById(R.id.indicator2);
        indicator3 = (ImageView) findViewById(R.id.indicator3);

        progressBar = (ProgressBar) findViewById(R.id.stageProgress);
        // The bar's range matches the full time limit.
        progressBar.setMax(timeLimit);


        // Both bitmaps are decoded now, but the images are set up only when the posted loaders
        // run.
        Bitmap src = BitmapFactory.decodeResource(getResources(),
                currentLevel.leftImageRes);
        Bitmap dst = BitmapFactory.decodeResource(getResources(),
                currentLevel.rightImageRes);


        leftImage = (MyImage) findViewById(R.id.imageLeft);
        rightImage = (MyImage) findViewById(R.id.imageRight);


        // post queues each loader on the UI thread, so it runs after onCreate returns, and the
        // touch listeners are attached before any setup runs.
        leftImage.post(new LeftImageLoader(this, src));
        leftImage.setTouchListener(new LeftImageListener(this));
        rightImage.post(new RightImageLoader(this, dst));
        rightImage.setTouchListener(new RightImageListener(this));


        // The timer is left unstarted while the first-play tip is shown; in that case timer stays
        // null.
        if (!(Utils.getBoolean(getApplicationContext(), getString(R.string.domobAd)) && firstPlay))
            startGame();


        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adview_layout);

        // The 320x50 banner is created in code and added to the layout's ad container below.
        DomobAdView adView = new DomobAdView(this, getString(R.string.domobAdId), "320x50");
        adView.a(new AdEventListener(this));


        adLayout.addView(adView);


    }


    /**
     * Resets the progress bar on the UI queue, replaces any running timer with a full timeLimit
     * one and starts it; onCreate and restartGame call it.
     */
    final void startGame() {
        progressBar.post(new ProgressBarReset(this));
        resetTimer(timeLimit);
        timer.start();
    }


    /**
     * Cancelling before replacing keeps two timers from ticking at once. The new timer is not
     * started here: 90 seconds becomes 90000 ms.
     */
    final void resetTimer(int seconds) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new GameTimer(this, seconds * 1000);
    }

    /**
     * Both images are always marked together, so counting on the left image is enough. Only counts
     * 0 to 3 have a case, and any other count leaves the indicators unchanged.
     */
    final void updateIndicators() {
        DiffRegion[] regions = leftImage.getRegions();
        int count = 0;
        for (int i = 0; i < regions.length; i++)
            if (regions[i].found)
                count++;

        switch (count) {
            case 3:
                indicator1.setImageResource(R.drawable.diff_found);
                indicator2.setImageResource(R.drawable.diff_found);
                indicator3.setImageResource(R.drawable.diff_found);
                break;
            case 2:
                indicator1.setImageResource(R.drawable.diff_found);
                indicator2.setImageResource(R.drawable.diff_found);
                indicator3.setImageResource(R.drawable.diff_default);
                break;
            case 1:
                indicator1.setImageResource(R.drawable.diff_found);
                indicator2.setImageResource(R.drawable.diff_default);
                indicator3.setImageResource(R.drawable.diff_default);
                break;
            case 0:
                indicator1.setImageResource(R.drawable.diff_default);
                indicator2.setImageResource(R.drawable.diff_default);
                indicator3.setImageResource(R.drawable.diff_default);
                break;
        }
    }

    /**
     * Marks the same index on both images so they stay in step; each redraw outlines the region,
     * and MyImage reports onAllFound once every region is found.
     */
    final void markFound(int index) {
        leftImage.markRegionFound(index);
        rightImage.markRegionFound(index);
        updateIndicators();
    }

    /**
     * Calls finish, so any setResult must come before this call.
     */
    final void exitGame() {
        // the timer does not exist yet while the first-play tip is shown
        if (timer != null)
            timer.cancel();
        finish();
    }

    // marks the first region not found yet
    static void showHint(FindDiff diff) {
        // Picks the lowest unfound index. When every region is already found, nothing happens and
        // no sound plays.
        DiffRegion[] regions = diff.leftImage.getRegions();
        for (int i = 0; i < regions.length; i++) {
            if (!regions[i].found) {
                diff.soundPlayer.playHint();
                diff.markFound(i);
                break;
            }
        }
    }

    /**
     * Plays the found sound, then marks the touched region on both images.
     */
    static void onRegionFound(FindDiff diff, int index) {
        diff.soundPlayer.playFound();
        diff.markFound(index);
    }

    static void showToast(FindDiff diff, String text) {
        Toast.makeText(diff.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends msgSpendPoints before asking AppConnect to spend 50 points; the outcome arrives later
     * through SpendPointsListener.
     */
    static void buyHint(FindDiff diff) {
        diff.handler.sendEmptyMessage(diff.msgSpendPoints);
        AppConnect.getInstance(diff).spendPoints(50, new SpendPointsListener(diff));
    }

    static void openFeedback(FindDiff diff) {
        b_2.a(diff);
    }

    static void showOffers(FindDiff diff) {
        AppConnect.getInstance(diff).showOffers(diff);
    }

    /**
     * Creates the progress dialog once and reuses it; hideProgress only hides it, so the same
     * instance is shown again next time, and onDestroy dismisses it.
     */
    static void showProgress(FindDiff diff) {
        if (diff.progressDialog == null) {
            diff.progressDialog = ProgressDialog.show(diff, "", diff.getString(R.string.please_wait));
        } else {
            diff.progressDialog.show();
        }
    }

    static void hideProgress(FindDiff diff) {
        if (diff.progressDialog != null) {
            diff.progressDialog.hide();
        }
    }

    /**
     * The finished flag makes this run only once per game: it stops the timer and saves
     * progress. A failed save selects the single-button dialog, and then msgComplete is sent.
     */
    static void completeLevel(FindDiff diff) {
        if (!diff.finished) {
            diff.finished = true;
            diff.timer.cancel();
            if (!Levels.saveProgress(diff.getApplicationContext(), diff.currentLevel)) {
                diff.singleButtonDialog = true;
            }
            diff.soundPlayer.playComplete();
            diff.handler.sendEmptyMessage(diff.msgComplete);
        }
    }

    // a wrong touch takes penaltySeconds off the remaining time
    static void applyPenalty(FindDiff diff) {
        // For example, 35 seconds left becomes a new 25-second (25000 ms) timer, which starts at
        // once and replaces the old one.
        diff.soundPlayer.playWrong();
        diff.resetTimer(diff.remainingSeconds - diff.penaltySeconds);
        diff.timer.start();
    }

    /**
     * Stays silent once the level is finished, so a late timeout cannot follow a completion.
     */
    static void onTimeUp(FindDiff diff) {
        if (!diff.finished) {
            diff.soundPlayer.playGameOver();
            diff.handler.sendEmptyMessage(diff.msgGameOver);
        }
    }

    /**
     * Returns result code 1003 with the current stage and level; Select checks that code and opens
     * the next level from these two values.
     */
    static void returnForNextLevel(FindDiff diff) {
        Intent intent = new Intent();
        intent.putExtra("stage", diff.stage);
        intent.putExtra("level", diff.level);
        diff.setResult(1003, intent);
        diff.exitGame();
    }

    /**
     * Clears the finished flag and the found flags on both images, restarts the timer at the full
     * limit and sets all indicators back to the default image.
     */
    static void restartGame(FindDiff diff) {
        diff.finished = false;
        diff.leftImage.resetRegions();
        diff.rightImage.resetRegions();
        diff.startGame();
        diff.updateIndicators();
    }

    @Override
    public void onBackPressed() {
        // Back goes through exitGame so the timer is cancelled before the activity finishes.
        exitGame();
    }


    /**
     * Id 0 is level complete, 1 is game over and 2 is the ad-rewards offer. Any other id returns
     * null. The managed-dialog mechanism calls this once per id and reuses the result, so
     * singleButtonDialog is read only when dialog 0 is first built.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog dialog = null;


        switch (id) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Not cancelable, so the player must choose one of the buttons.
                builder.setCancelable(false);

                if (singleButtonDialog) {

                    // The last-level message appears only when Levels reports every level passed.
                    if (Levels.isAllPassed(getApplicationContext()))
                        builder.setMessage(getString(R.string.last_level_complete));
                    else
                        builder.setMessage(getString(R.string.level_complete));


                    builder.setPositiveButton(getString(R.string.next_level),
                            new NextLevelClickListener(this));
                } else {
                    builder.setMessage(getString(R.string.level_complete));
                    builder.setPositiveButton(getString(R.string.replay), new ReplayClickListener(this));

                    builder.setNegativeButton(getString(R.string.exit),
                            new CompleteExitClickListener(this));
                }

                dialog = builder.create();
                break;


            }
            case 1: {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);

                builder.setMessage(getString(R.string.game_over));
                builder.setPositiveButton(getString(R.string.continue_challenging),
                        new ContinueClickListener(this));
                builder.setNegativeButton(getString(R.string.exit),
                        new GameOverExitClickListener(this));

                dialog = builder.create();
                break;

            }
            case 2: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);

                builder.setMessage(getString(R.string.ad_rewards));
                builder.setPositiveButton(getString(R.string.learn_more),
                        new LearnMoreClickListener(this));
                builder.setNegativeButton(getString(R.string.exit),
                        new RewardsExitClickListener(this));

                dialog = builder.create();

                break;
            }
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The single item gets item id Menu.NONE (0), which onOptionsItemSelected matches.
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, getString(R.string.restart));
        return true;
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown, closes the progress dialog and releases the sound resources before
        // the activity is torn down.
        if (timer != null)
            timer.cancel();
        if (progressDialog != null)
            progressDialog.dismiss();
        soundPlayer.release();
        super.onDestroy();
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.NONE:
			// A restart is routed through the handler instead of calling restartGame directly.
			handler.sendEmptyMessage(msgRestart);
			break;
		}
		return true;
	}


}
