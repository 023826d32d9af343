/*
 * Builds square thumbnail views for a grid from one of three fixed lists of drawable ids, picked
 * by the category passed to the constructor. getView makes or reuses an ImageView and starts an
 * ImageGridHandler task for it. The task decodes the drawable off the UI thread at a reduced
 * sample size aimed at 64x64, using WallpaperActivity.calculateInSampleSize. It then fades the
 * view in and sets the bitmap on the UI thread. WallpaperActivity reads the public mThumbIds array
 * to find the full-size resource for a position.
 */
package com.calroria.christmaswallpapersapp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
   private Context mContext;
   private ImageGridHandler handler;

   /**
    * category is 1 to 3; any other value leaves mThumbIds null.
    */
   public ImageAdapter(Context c, int category) {
      this.mContext = c;
      switch (category) {
         case 1:
            mThumbIds = new Integer[] {R.drawable.atmo1, R.drawable.atmo2, R.drawable.atmo3, R.drawable.atmo4, R.drawable.atmo5, R.drawable.atmo6, R.drawable.atmo7};
            break;
         case 2:
            mThumbIds = new Integer[] {R.drawable.city1, R.drawable.city2, R.drawable.city3, R.drawable.city4, R.drawable.city5, R.drawable.city6, R.drawable.city7, R.drawable.city8, R.drawable.city9, R.drawable.city10, R.drawable.city11, R.drawable.city12};
            break;
         case 3:
            mThumbIds = new Integer[] {R.drawable.logo1, R.drawable.logo2, R.drawable.logo3};
            break;
      }
   }

   @Override
   public int getCount() {
      // Requires a category of 1 to 3 at construction; with any other value mThumbIds is null and
      // this call throws NullPointerException.
      return mThumbIds.length;
   }

   @Override
   public Object getItem(int position) {
      // Returns null for every position, so the drawable ids are reached through the public
      // mThumbIds array instead.
      return null;
   }

   @Override
   public long getItemId(int position) {
      return 0;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      ImageView imageView;

      // Only a newly created view gets the 185-pixel square size, centre crop and 8-pixel padding;
      // a recycled convertView keeps the settings it got when first created.
      if (convertView == null) {
         imageView = new ImageView(mContext);
         imageView.setLayoutParams(new AbsListView.LayoutParams(185, 185));
         imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
         imageView.setPadding(8, 8, 8, 8);
      } else {
         imageView = (ImageView) convertView;
      }

      // A new task starts on every call, including for a recycled view; the handler field keeps
      // only the latest one.
      handler = new ImageGridHandler(mContext, imageView, position);
      handler.execute();

      return imageView;
   }

   public Integer[] mThumbIds;

   public class ImageGridHandler extends AsyncTask<Void, Void, Void> {
      ImageView img;
      private Bitmap b;
      private int position;
      private Context context;

      public ImageGridHandler(Context context, ImageView img, int position) {
         this.img = img;
         this.position = position;
         this.context = context;
      }

      @Override
      protected Void doInBackground(Void... params) {
         final Resources res = mContext.getResources();
         final BitmapFactory.Options options = new BitmapFactory.Options();
         // Bounds are decoded first so the sample size is known before pixels are allocated; for a
         // 1024x768 drawable and a 64x64 target the size doubles 1, 2, 4, 8, giving a 128x96
         // thumbnail.
         options.inJustDecodeBounds = true;
         BitmapFactory.decodeResource(res, mThumbIds[position], options);
         options.inSampleSize = WallpaperActivity.calculateInSampleSize(options, 64, 64);
         options.inJustDecodeBounds = false;
         b = BitmapFactory.decodeResource(res, mThumbIds[position], options);
         return null;
      }

      @Override
      protected void onPostExecute(Void result) {
         // Runs on the UI thread after doInBackground returns, which is why the view is only
         // touched here.
         Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
         img.startAnimation(fadeInAnimation);
         img.setImageBitmap(b);
      }
   }
}
