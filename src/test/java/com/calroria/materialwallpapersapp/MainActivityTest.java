/*
 * Runs the material MainActivity under Robolectric with AsyncTasks inline. It counts grid cells
 * before and after a category switch. It also opens AboutDialog through the menu to check the
 * dialog's texts and that Cancel closes it.
 */
package com.calroria.materialwallpapersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void browsesCategories() {
        // The grid was passed to setContentView, so it is the content frame's only child.
        GridView grid = (GridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(6, grid.getAdapter().getCount());
        // Item 4 is the fourth category, since category ids start at 1 and id 0 belongs to About.
        shadowOf(activity).clickMenuItem(4);
        assertEquals(10, grid.getAdapter().getCount());
    }

    @Test
    public void aboutShowsVersionCopyrightAndDescriptionAndCancelCloses() {
        // Id 0 is the About item added after the categories.
        shadowOf(activity).clickMenuItem(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AboutDialog);
        String info = ((TextView) dialog.findViewById(R.id.info_text)).getText().toString();
        // The about_version label must be followed directly by 1.0, with nothing in between.
        assertTrue(info.contains(activity.getString(R.string.about_version) + "1.0"));
        assertTrue(info.contains(activity.getString(R.string.about_copyright)));
        assertEquals(activity.getString(R.string.about_description),
                ((TextView) dialog.findViewById(R.id.admob_dialog_text)).getText().toString());

        dialog.findViewById(R.id.cancelButtonDialog).performClick();
        // Idles the main looper so that any dismissal work still queued has run before isShowing
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
