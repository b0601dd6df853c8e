/*
 * Opens SettingsActivity's list and taps its first row, expecting an about dialog with three fixed
 * lines and an OK button that closes it.
 */
package com.velrivio.finddiff.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.velrivio.finddiff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void aboutShowsVersionAuthorAndContributorAndOkCloses() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = settings.getListView();
        // performItemClick needs a row view, so the adapter builds one for position 0, with 0 as
        // the id too; idling the looper lets the dialog show before it is looked up.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();

        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        // Compared exactly, prefix and all, so any change to these strings fails here.
        assertEquals("Version: 1.0", ((TextView) about.findViewById(R.id.about_line_1)).getText().toString());
        assertEquals("Author: Velrivio", ((TextView) about.findViewById(R.id.about_line_2)).getText().toString());
        assertEquals("Contributor: Velrivio players",
                ((TextView) about.findViewById(R.id.about_line_3)).getText().toString());

        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(about.isShowing());
    }
}
