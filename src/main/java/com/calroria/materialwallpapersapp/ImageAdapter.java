/*
 * Builds square thumbnail views for a grid from one of six fixed lists of drawable ids, picked by
 * the category passed to the constructor. getView makes or reuses an ImageView and starts an
 * ImageGridHandler task for it. The task decodes the drawable off the UI thread at a sample size
 * aimed at 64x64, borrowing calculateInSampleSize from the WallpaperActivity in the
 * christmaswallpapersapp package. It then fades the view in and sets the bitmap on the UI thread.
 * The public mThumbIds array is the only route from a grid position to its drawable id.
 */
package com.calroria.materialwallpapersapp;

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

import com.calroria.christmaswallpapersapp.WallpaperActivity;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;

	private ImageGridHandler handler;

	/**
	 * category must be 1 to 6; any other value leaves mThumbIds null.
	 */
	public ImageAdapter(Context c, int category) {
		this.mContext = c;
		switch (category){
			case 1:
				mThumbIds = new Integer[]{R.drawable.category1_1,R.drawable.category1_2,R.drawable.category1_3,
						R.drawable.category1_4,R.drawable.category1_5,R.drawable.category1_6};
				break;
			case 2:
				mThumbIds = new Integer[]{R.drawable.category2_1,R.drawable.category2_2,R.drawable.category2_3,
						R.drawable.category2_4,R.drawable.category2_5,R.drawable.category2_6,
						R.drawable.category2_7,R.drawable.category2_8,R.drawable.category2_9,
						R.drawable.category2_10,R.drawable.category2_11,R.drawable.category2_12,
						R.drawable.category2_13,R.drawable.category2_14,R.drawable.category2_15};
				break;
			case 3:
				mThumbIds = new Integer[]{R.drawable.category3_1,R.drawable.category3_2,R.drawable.category3_3,R.drawable.category3_4,R.drawable.category3_5,
						R.drawable.category3_6,R.drawable.category3_7,R.drawable.category3_8,R.drawable.category3_9,R.drawable.category3_10,
						R.drawable.category3_11,R.drawable.category3_12,R.drawable.category3_13,R.drawable.category3_14,R.drawable.category3_15,
						R.drawable.category3_16,R.drawable.category3_17,R.drawable.category3_18,R.drawable.category3_19,R.drawable.category3_20};
				break;
			case 4:
				mThumbIds = new Integer[]{R.drawable.category4_1,R.drawable.category4_2,R.drawable.category4_3,R.drawable.category4_4,R.drawable.category4_5,
						R.drawable.category4_6,R.drawable.category4_7,R.drawable.category4_8,R.drawable.category4_9,R.drawable.category4_10,};
				break;
			case 5:
				mThumbIds = new Integer[]{R.drawable.category5_1,R.drawable.category5_2,R.drawable.category5_3,R.drawable.category5_4,R.drawable.category5_5,
						R.drawable.category5_6,R.drawable.category5_7,R.drawable.category5_8,R.drawable.category5_9,R.drawable.category5_10,
						R.drawable.category5_11,R.drawable.category5_12,R.drawable.category5_13,R.drawable.category5_14,};
				break;
			case 6:
				mThumbIds = new Integer[]{R.drawable.category6_1,R.drawable.category6_2,R.drawable.category6_3,R.drawable.category6_4,R.drawable.category6_5,
						R.drawable.category6_6,R.drawable.category6_7,R.drawable.category6_8,R.drawable.category6_9,R.drawable.category6_10,
						R.drawable.category6_11,R.drawable.category6_12,R.drawable.category6_13,R.drawable.category6_14,};
				break;
		}
	}

	/**
	 * Needs a constructor category of 1 to 6; otherwise mThumbIds is null and this throws
	 * NullPointerException.
	 */
	public int getCount() {
		return mThumbIds.length;
	}

	/**
	 * Returns null for every position, so items are reached only through mThumbIds.
	 */
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Every position reports id 0.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// Only a newly created view gets the size, centre crop and 8-pixel padding; a recycled
		// convertView keeps the settings it got when first created.
		if (convertView == null) {
			imageView = new ImageView(mContext);
			// Used for both sides, so every cell is a 185-pixel square.
			int width = 185;
			imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(8, 8, 8, 8);
		} else {
			imageView = (ImageView) convertView;
		}
		// A new task starts on every call, including for a recycled view; the handler field keeps
		// only the latest one.
		handler = new ImageGridHandler(mContext, imageView,	position);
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
			// Resources come from the adapter's mContext rather than the task's context field;
			// getView passes the same object to both.
			final Resources res = mContext.getResources();
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds are decoded first so the sample size is known before pixels are allocated; a
			// 1080x1920 drawable with a 64x64 target doubles the size to 16 and decodes to about
			// 67x120.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, mThumbIds[position], options);
			options.inSampleSize = WallpaperActivity.calculateInSampleSize(options, 64, 64);
			options.inJustDecodeBounds = false;
			// The second decode uses the same options with inJustDecodeBounds cleared, so it
			// allocates a bitmap at the chosen sample size.
			b = BitmapFactory.decodeResource(res, mThumbIds[position], options);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after the decode; the fade-in starts before the bitmap is set.
			Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
			img.startAnimation(fadeInAnimation);
			img.setImageBitmap(b);
		}
	}
}
