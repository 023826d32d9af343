/*
 * Binds AboutDialog's views. It finds the two text views by id, casts them into the target's
 * fields, and wires the cancel button to onCancelClick through a debouncing listener. The quoted
 * field and method names are passed to the finder for its messages about a required view. unbind
 * clears only the two text fields and leaves the button's listener in place.
 */
package com.calroria.materialwallpapersapp;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AboutDialog$$ViewBinder<T extends AboutDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_text, "field 'infoTextView'");
    target.infoTextView = finder.castView(view, R.id.info_text, "field 'infoTextView'");
    view = finder.findRequiredView(source, R.id.admob_dialog_text, "field 'adMobTextView'");
    target.adMobTextView = finder.castView(view, R.id.admob_dialog_text, "field 'adMobTextView'");
    view = finder.findRequiredView(source, R.id.cancelButtonDialog, "method 'onCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.infoTextView = null;
    target.adMobTextView = null;
  }
}
