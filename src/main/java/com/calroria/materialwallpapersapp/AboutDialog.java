package com.calroria.materialwallpapersapp;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AboutDialog extends Dialog {

    @Bind(R.id.info_text) protected TextView infoTextView;
    @Bind(R.id.admob_dialog_text) protected TextView adMobTextView;

    /**
     * Static and overwritten by each constructor, so every instance reads the context of the most
     * recently created dialog.
     */
    private static Context mContext = null;

    @OnClick(R.id.cancelButtonDialog) protected void onCancelClick() {
        dismiss();
    }

    public AboutDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.about_dialog);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind has filled infoTextView and adMobTextView; using them before
        // the bind would hit null fields.
        StringBuilder bufferString = new StringBuilder(mContext.getResources().getString(R.string.about_version));
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // If the package lookup fails, the exception is swallowed and the prefix appears with
            // no version name.
            bufferString.append(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The <br> tag becomes a line break once Html.fromHtml renders the text.
        bufferString.append(" <br> "+mContext.getResources().getString(R.string.about_copyright));

        infoTextView.setText(Html.fromHtml(bufferString.toString()));
        adMobTextView.setText(Html.fromHtml(mContext.getResources().getString(R.string.about_description)));
        infoTextView.setLinkTextColor(Color.WHITE);
        Linkify.addLinks(infoTextView, Linkify.ALL);
        adMobTextView.setLinkTextColor(Color.WHITE);
        Linkify.addLinks(adMobTextView, Linkify.ALL);
    }
}
