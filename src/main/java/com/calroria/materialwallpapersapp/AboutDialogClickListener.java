/*
 * Click listener that dismisses the AboutDialog it was built with, whichever view was clicked.
 */
package com.calroria.materialwallpapersapp;

import android.view.View;

class AboutDialogClickListener implements View.OnClickListener {
        final AboutDialog dialog;

        AboutDialogClickListener(AboutDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
