package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view, which is not rebuilt here: it takes its place in the
 * layout and accepts requests, but loads and shows no ad and uses no network.
 */
public class AdView extends View {

   public AdView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * This does nothing here; the real AdView requests and shows an ad.
    */
   public void loadAd(AdRequest request) {
   }

   public void destroy() {
   }
}
