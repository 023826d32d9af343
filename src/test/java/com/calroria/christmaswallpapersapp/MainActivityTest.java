/*
 * Drives MainActivity under Robolectric: it counts the first grid, switches category through the
 * menu, then taps a cell and checks the Intent sent to WallpaperActivity.
 */
package com.calroria.christmaswallpapersapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

   @Test
   public void browsesCategoriesAndOpensTheTappedWallpaper() {
      // Runs AsyncTask work at once on the calling thread, so nothing started during setup is left
      // pending.
      ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      // The grid was passed to setContentView, so it is the content frame's only child.
      GridView grid = (GridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
      assertEquals(7, grid.getAdapter().getCount());

      shadowOf(activity).clickMenuItem(2);
      assertEquals(12, grid.getAdapter().getCount());

      // Category 2 is on screen now, so this tap must send position 4 together with category 2.
      grid.performItemClick(null, 4, 0);
      Intent started = shadowOf(activity).getNextStartedActivity();
      assertEquals(WallpaperActivity.class.getName(), started.getComponent().getClassName());
      assertEquals(4, started.getIntExtra("id", -1));
      assertEquals(2, started.getIntExtra(MainActivity.TAG, -1));
   }
}
