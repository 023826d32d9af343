/*
 * Shows one wallpaper picked by category and position from the launching intent, and lets the user
 * set it as is or crop it first. onCreate builds an ImageAdapter only to read the resource id,
 * then starts an ImageLoader that decodes a reduced preview and records its sample size in
 * previewSampleSize. The set button hands the resource straight to WallpaperManager. The crop
 * button sends the JPEG-compressed preview and the screen aspect ratio from MathClass to
 * CropImage. onActivityResult then scales the returned rect back up, crops a full-resolution
 * decode and sets that. A banner ad is requested on create and resume and destroyed with the
 * activity.
 */
package com.calroria.christmaswallpapersapp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calroria.christmaswallpapersapp.math.MathClass;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class WallpaperActivity extends Activity {

   private ImageLoader imageLoader;
   private Button setWallpaperButton;
   private Button cropButton;
   /**
    * Static, so every instance shares it; ImageLoader writes it from its background thread and
    * onActivityResult reads it, and it holds its previous value (1 at first) until a load
    * finishes.
    */
   private static int previewSampleSize = 1;
   private int idBitmap;
   private ImageView imageView;
   private AdView adView;

   /**
    * Requests a new banner on every resume; together with the call in onCreate, a fresh launch
    * loads it twice.
    */
   protected void onResume() {
      showBanner();
      super.onResume();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.set_wallpaper_activity);
      showBanner();
      Intent intent = getIntent();
      // getExtras() must be non-null, so the launching intent has to carry extras; a missing "id"
      // reads as 0.
      final int position = intent.getExtras().getInt("id");
      // The category falls back to 1 when absent.
      int category = intent.getIntExtra(MainActivity.TAG, 1);
      final ImageAdapter imageAdapter = new ImageAdapter(this, category);
      // The position must lie inside the chosen category's array; the id is kept for the
      // full-resolution decode after cropping.
      idBitmap = imageAdapter.mThumbIds[position];
      imageView = findViewById(R.id.imageView1);
      imageLoader = new ImageLoader(this, imageView, position, imageAdapter);
      imageLoader.execute();
      setWallpaperButton = findViewById(R.id.buttonAtmo);
      cropButton = findViewById(R.id.CropImageButton);
      View.OnClickListener clicker = new View.OnClickListener() {
         public void onClick(View v) {
            int id = v.getId();
            switch (id) {
               case R.id.buttonAtmo:
                  WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallpaperActivity.this);
                  try {
                     // Sets the wallpaper from the resource itself at full resolution, not from
                     // the downsampled preview.
                     wallpaperManager.setResource(imageAdapter.mThumbIds[position]);
                     Toast.makeText(WallpaperActivity.this, WallpaperActivity.this.getResources().getString(R.string.notif_set_wallpaper_success), Toast.LENGTH_SHORT).show();
                  } catch (IOException e) {
                     e.printStackTrace();
                     Toast.makeText(WallpaperActivity.this, WallpaperActivity.this.getResources().getString(R.string.notif_set_wallpaper_error), Toast.LENGTH_SHORT).show();
                  }
                  break;
               case R.id.CropImageButton:
                  // The desired minimum size is reduced to lowest terms for the cropper's aspect,
                  // e.g. 1080x1920 has gcd 120 and gives 9:16.
                  int x = WallpaperManager.getInstance(WallpaperActivity.this).getDesiredMinimumWidth();
                  int y = WallpaperManager.getInstance(WallpaperActivity.this).getDesiredMinimumHeight();
                  MathClass math = new MathClass();
                  math.ratio(x, y);
                  Intent intent = new Intent(WallpaperActivity.this, CropImage.class);
                  // Null until the loader's background decode has finished; a tap before then does
                  // nothing. The cropper receives the preview, so its rect is in preview pixels.
                  Bitmap bitmap = imageLoader.returnBitmap();
                  if (bitmap == null) break;
                  ByteArrayOutputStream stream = new ByteArrayOutputStream();
                  bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                  intent.putExtra("BITMAP", stream.toByteArray());
                  intent.putExtra("scale", true);
                  intent.putExtra("aspectX", math.xRat);
                  intent.putExtra("aspectY", math.yRat);
                  // Request code 2 is the only one onActivityResult handles.
                  startActivityForResult(intent, 2);
                  break;
            }
         }
      };
      setWallpaperButton.setOnClickListener(clicker);
      cropButton.setOnClickListener(clicker);
   }

   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (resultCode == RESULT_OK) {
         switch (requestCode) {
            case 2:
               // If the result has no rect-tag extra, r is null and the NullPointerException from
               // r.left is caught below, showing the error toast.
               Rect r = data.getParcelableExtra("rect-tag");
               // crop rect is relative to the downsampled preview, scale it back to the full image
               int correctionTerm = 10;
               try {
                  int xStart = r.left * previewSampleSize;
                  // E.g. sample size 4, left 10, right 110: xStart 40, width 440 - 40 - 10 = 390.
                  int width = (r.right * previewSampleSize) - xStart - correctionTerm;
                  int yStart = r.top * previewSampleSize;
                  int height = (r.bottom * previewSampleSize) - yStart - correctionTerm;
                  // Decoded with no options, so at full size, which is why the rect was multiplied
                  // by the preview sample size.
                  Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), idBitmap);
                  // Throws IllegalArgumentException when the scaled rect runs past the full
                  // bitmap; the general catch turns that into the error toast.
                  Bitmap croppedBitmap = Bitmap.createBitmap(originalBitmap, xStart, yStart, width, height);
                  // Halves both sides before setting, e.g. a 390x290 crop becomes 195x145.
                  croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, croppedBitmap.getWidth() / 2, croppedBitmap.getHeight() / 2, true);
                  WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                  wallpaperManager.setBitmap(croppedBitmap);
                  croppedBitmap.recycle();
                  Toast.makeText(this, this.getResources().getString(R.string.notif_set_wallpaper_success), Toast.LENGTH_SHORT).show();
               } catch (IOException e) {
                  e.printStackTrace();
                  Toast.makeText(this, this.getResources().getString(R.string.notif_set_wallpaper_error), Toast.LENGTH_SHORT).show();
               } catch (Exception ex) {
                  ex.printStackTrace();
                  Toast.makeText(this, this.getResources().getString(R.string.notif_set_wallpaper_error), Toast.LENGTH_SHORT).show();
               }
               break;
         }

      }
   }

   /**
    * Looks the AdView up again on each call and issues a fresh request.
    */
   public void showBanner() {
      adView = findViewById(R.id.adView);
      AdRequest adRequest = new AdRequest.Builder()
              .build();
      adView.setVisibility(View.VISIBLE);
      adView.loadAd(adRequest);
   }

   @Override
   protected void onDestroy() {
      // adView is assigned only inside showBanner; the check covers the case where that never ran.
      if (adView != null) {
         adView.destroy();
      }
      super.onDestroy();
   }

   /**
    * Reads outWidth and outHeight, so the options must come from a bounds-only decode. It returns
    * 1 when neither side exceeds the request; otherwise it doubles while both halved sides,
    * divided by the current size, stay above the request, so the result is always a power of two.
    */
   public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
      final int height = options.outHeight;
      final int width = options.outWidth;
      int inSampleSize = 1;
      if (height > reqHeight || width > reqWidth) {
         final int halfHeight = height / 2;
         final int halfWidth = width / 2;
         while ((halfHeight / inSampleSize) > reqHeight
                 && (halfWidth / inSampleSize) > reqWidth) {
            inSampleSize *= 2;
         }
      }
      return inSampleSize;
   }

   public class ImageLoader extends AsyncTask<Void, Void, Void> {

      /**
       * Held weakly so the pending task does not by itself keep the view alive.
       */
      private final WeakReference<ImageView> imageViewReference;
      private int position;
      private Context context;
      private ImageAdapter imageAdapter;
      private Bitmap b;

      /**
       * b is written on the loader's background thread and read by the crop click on the UI
       * thread.
       */
      public Bitmap returnBitmap() {
         return b;
      }

      public ImageLoader(Context context, ImageView img, int position, ImageAdapter imageAdapter) {
         imageViewReference = new WeakReference<>(img);
         this.position = position;
         this.context = context;
         this.imageAdapter = imageAdapter;
      }

      @Override
      protected Void doInBackground(Void... params) {
         final BitmapFactory.Options options = new BitmapFactory.Options();
         options.inJustDecodeBounds = true;
         BitmapFactory.decodeResource(getResources(), imageAdapter.mThumbIds[position], options);
         int imageHeight = options.outHeight;
         int imageWidth = options.outWidth;
         // The target is 20% of each side, e.g. 2000x1500 asks for 400x300; the size doubles 1, 2,
         // 4 and stops, giving a 500x375 preview.
         previewSampleSize = calculateInSampleSize(options, (int) (imageWidth * 0.2), (int) (imageHeight * 0.2));
         options.inSampleSize = previewSampleSize;
         options.inJustDecodeBounds = false;
         b = BitmapFactory.decodeResource(getResources(), imageAdapter.mThumbIds[position], options);
         return null;
      }

      @Override
      protected void onPostExecute(Void result) {
         ImageView imageView = imageViewReference.get();
         Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
         // The fade-in starts before the bitmap is set, and the view is made visible last.
         imageView.startAnimation(fadeInAnimation);
         imageView.setImageBitmap(b);
         imageView.setVisibility(View.VISIBLE);
      }

   }
}
