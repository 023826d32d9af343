/*
 * Shows one category's thumbnails in a grid built in code, starting on category 1. Menu items from
 * the material_categories array carry ids 1 upward and replace the adapter with that category. One
 * more item, id 0 and placed last, opens AboutDialog instead.
 */
package com.calroria.materialwallpapersapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

/**
 * Launcher: a grid of one category's thumbnails; the options menu switches between categories 1 to
 * 6 and opens the About dialog.
 */
public class MainActivity extends Activity {

    /**
     * Id 0 is free because category items start at 1, so onOptionsItemSelected can tell About
     * apart from a category.
     */
    private static final int ABOUT = 0;

    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gridView = new GridView(this);
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setColumnWidth(185);
        setContentView(gridView);
        gridView.setAdapter(new ImageAdapter(this, 1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String[] labels = getResources().getStringArray(R.array.material_categories);
        for (int i = 0; i < labels.length; i++) {
            menu.add(Menu.NONE, i + 1, i, labels[i]);
        }
        // Order labels.length places About after every category item.
        menu.add(Menu.NONE, ABOUT, labels.length, R.string.about);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ABOUT) {
            new AboutDialog(this).show();
        } else {
            gridView.setAdapter(new ImageAdapter(this, item.getItemId()));
        }
        return true;
    }
}
