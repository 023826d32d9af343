/*
 * Shows one category's thumbnails in a grid built in code and starts WallpaperActivity for the one
 * tapped. Menu items from the categories array carry ids 1 upward. Selecting one passes its id to
 * showCategory, which swaps the adapter and records the category that onItemClick sends along with
 * the tapped position.
 */
package com.calroria.christmaswallpapersapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Launcher: a grid of one category's thumbnails; the options menu switches between categories 1 to
 * 3, and a tap opens the wallpaper in WallpaperActivity.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

   /**
    * Key of the int extra that carries the category to WallpaperActivity.
    */
   public static final String TAG = "category";

   private GridView gridView;
   private int category;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      gridView = new GridView(this);
      gridView.setNumColumns(GridView.AUTO_FIT);
      // The width is in pixels, and AUTO_FIT fits as many 185-pixel columns as the screen width
      // allows.
      gridView.setColumnWidth(185);
      gridView.setOnItemClickListener(this);
      setContentView(gridView);
      showCategory(1);
   }

   private void showCategory(int category) {
      // Kept so onItemClick sends the category now on screen, not the one loaded in onCreate.
      this.category = category;
      gridView.setAdapter(new ImageAdapter(this, category));
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      String[] labels = getResources().getStringArray(R.array.categories);
      for (int i = 0; i < labels.length; i++) {
         // Item id i + 1 makes the first label category 1, matching showCategory(1) in onCreate.
         menu.add(Menu.NONE, i + 1, i, labels[i]);
      }
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      showCategory(item.getItemId());
      return true;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Intent intent = new Intent(this, WallpaperActivity.class);
      // The position indexes the current category's adapter: a tap on position 4 in category 2
      // sends id 4 and category 2.
      intent.putExtra("id", position);
      intent.putExtra(TAG, category);
      startActivity(intent);
   }
}
