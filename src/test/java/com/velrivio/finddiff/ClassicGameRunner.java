/*
 * Takes the intent Select hands to startActivity and builds FindDiff from it, so the level gets
 * the same extras a real tap would give; both screens go through ScreenDump.
 */
package com.velrivio.finddiff;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velrivio.ScreenDump;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Starts the classic game (README): Select, then its first level; not part of the test run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassicGameRunner {
    @Test
    public void start() throws Exception {
        Select select = Robolectric.buildActivity(Select.class).setup().get();
        ScreenDump.show(select, "classic-select");
        select.playLevel(0, 0);
        Intent intent = shadowOf(select).getNextStartedActivity();
        FindDiff diff = Robolectric.buildActivity(FindDiff.class, intent).setup().get();
        // Lets work FindDiff posted during setup run before the screen is captured.
        ShadowLooper.idleMainLooper();
        ScreenDump.show(diff, "classic-play");
    }
}
