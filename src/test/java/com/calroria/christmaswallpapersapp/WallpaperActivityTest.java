/*
 * Checks WallpaperActivity under Robolectric against a device shadow that wants a 2160x1920
 * wallpaper. Each test opens the image with id 2 in category 2, which the resource check shows is
 * city3, and runs AsyncTasks inline so the preview is decoded before the asserts. The crop tests
 * walk the whole path. The activity sends the preview and the 9:8 ratio to the CropImage stub, the
 * stub answers a Rect in preview pixels, and the activity maps that Rect back onto the full image
 * before setting it.
 */
package com.calroria.christmaswallpapersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * The Config swaps Robolectric's WallpaperManager shadow for the one below in every test here, so
 * the activity reads a fixed desired size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperActivityTest.DeviceWallpaperManager.class)
public class WallpaperActivityTest {

   /**
    * Plays the device's part: reports a desired wallpaper size of 2160x1920 (9:8).
    */
   @Implements(WallpaperManager.class)
   public static class DeviceWallpaperManager extends ShadowWallpaperManager {
      @Implementation
      protected int getDesiredMinimumWidth() {
         // 2160:1920 reduces to 9:8, the aspect the crop request is checked for.
         return 2160;
      }

      @Implementation
      protected int getDesiredMinimumHeight() {
         return 1920;
      }
   }

   private WallpaperActivity activity;
   private WallpaperManager wallpaperManager;

   @Before
   public void startOnCity3() {
      // Inline AsyncTasks mean setup() returns with the preview already decoded and shown.
      ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
      Intent intent = new Intent().putExtra("id", 2).putExtra(MainActivity.TAG, 2);
      activity = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
      wallpaperManager = WallpaperManager.getInstance(activity);
   }

   @Test
   public void previewsTheChosenImageAtTheComputedSampleSizeWithBanner() {
      ImageView preview = activity.findViewById(R.id.imageView1);
      Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
      // city3 is 360x640; 20% asks for 72x128, which gives a sample size of 4.
      assertEquals(90, shown.getWidth());
      assertEquals(160, shown.getHeight());
      assertEquals(View.VISIBLE, preview.getVisibility());
      // getAnimations lists the animations started on the view, so a non-empty list means the
      // activity started at least one on the preview.
      assertFalse(shadowOf(preview).getAnimations().isEmpty());
      assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
   }

   @Test
   public void setsTheWholeImageAsWallpaper() {
      activity.findViewById(R.id.buttonAtmo).performClick();
      // The whole-image path sets the wallpaper from the drawable resource, so the shadow records
      // the resource id rather than a bitmap.
      assertTrue(wallpaperManager.hasResourceWallpaper(R.drawable.city3));
      assertEquals(activity.getString(R.string.notif_set_wallpaper_success), ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void cropsThePreviewAndSetsTheMappedPartHalved() {
      activity.findViewById(R.id.CropImageButton).performClick();
      Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
      assertEquals(CropImage.class.getName(), request.getComponent().getClassName());
      // 9 and 8 are 2160 and 1920 divided by their common factor 240.
      assertEquals(9, request.getIntExtra("aspectX", 0));
      assertEquals(8, request.getIntExtra("aspectY", 0));
      // The crop screen gets the 90x160 preview, not the full image, so its Rect comes back in
      // preview pixels.
      byte[] preview = request.getByteArrayExtra("BITMAP");
      assertEquals(90, BitmapFactory.decodeByteArray(preview, 0, preview.length).getWidth());

      CropImage crop = Robolectric.buildActivity(CropImage.class, request).setup().get();
      ViewGroup screen = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
      // The stub's layout holds the image, Crop and Cancel in that order, so child 1 is Crop.
      screen.getChildAt(1).performClick();
      Intent answer = shadowOf(crop).getResultIntent();
      assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
      // Traced through the stub: width 90 gives height 90 * 8 / 9 = 80, which fits in 160, so left
      // is 0 and top is (160 - 80) / 2 = 40.
      assertEquals(new Rect(0, 40, 90, 120), answer.getParcelableExtra("rect-tag"));

      shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
      // Times 4 back to the full image: from (0, 160), 360 - 10 wide and 480 - 160 - 10 high, halved.
      Bitmap set = shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM);
      // (360 - 10) / 2 = 175 and (320 - 10) / 2 = 155.
      assertEquals(175, set.getWidth());
      assertEquals(155, set.getHeight());
      assertEquals(activity.getString(R.string.notif_set_wallpaper_success), ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void aCropTapBeforeThePreviewIsDecodedDoesNothing() {
      // An executor that drops every task leaves the preview undecoded for this second activity.
      ShadowPausedAsyncTask.overrideExecutor(task -> { });
      Intent intent = new Intent().putExtra("id", 2).putExtra(MainActivity.TAG, 2);
      WallpaperActivity loading = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
      loading.findViewById(R.id.CropImageButton).performClick();
      // Null means no crop request was started at all.
      assertNull(shadowOf(loading).getNextStartedActivityForResult());
   }

   @Test
   public void aCropOutsideTheImageSetsNothingAndShowsTheError() {
      activity.findViewById(R.id.CropImageButton).performClick();
      Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
      // 200x200 reaches past the 90x160 preview; scaled by 4 it would end at 800, beyond the
      // 360-pixel-wide image.
      Intent answer = new Intent().putExtra("rect-tag", new Rect(0, 0, 200, 200));
      shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
      // No system wallpaper may be recorded, and the error toast must be the latest one.
      assertNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));
      assertEquals(activity.getString(R.string.notif_set_wallpaper_error), ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void sampleSizeIsTheLargestPowerOfTwoKeepingBothSidesAboveTheRequest() {
      // For 1000x800, sample 8 gives 125x100, still at or above 64; sample 16 would give 62x50, so
      // the answer is 8.
      assertEquals(8, WallpaperActivity.calculateInSampleSize(bounds(1000, 800), 64, 64));
      // The image already equals the request, so any halving would drop below it and 1 is kept.
      assertEquals(1, WallpaperActivity.calculateInSampleSize(bounds(64, 64), 64, 64));
      // The 100 side gives 50 at sample 2, below 64, so the short side alone holds the sample at
      // 1.
      assertEquals(1, WallpaperActivity.calculateInSampleSize(bounds(1000, 100), 64, 64));
   }

   /**
    * Fills only the decoded size fields, which is all that these calls supply.
    */
   private static BitmapFactory.Options bounds(int width, int height) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.outWidth = width;
      options.outHeight = height;
      return options;
   }
}
