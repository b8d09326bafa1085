package com.phonegap;

/* Stand-in for PhoneGap 1.x's DroidGap, which no registry serves: a page in a WebView, behind a splash. */

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class DroidGap extends Activity {
    public LinearLayout root;
    public WebView appView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // This WebView keeps default settings with JavaScript off, whereas the real DroidGap
        // enables JavaScript for its pages.
        appView = new WebView(this);
        root.addView(appView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    public void setIntegerProperty(String name, int value) {
        getIntent().putExtra(name, value);
    }

    public void loadUrl(final String url, int time) {
        final Dialog splash = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(this);
        image.setImageResource(getIntent().getIntExtra("splashscreen", 0));
        splash.setContentView(image);
        splash.show();
        appView.postDelayed(new Runnable() {
            public void run() {
                splash.dismiss();
                appView.loadUrl(url);
            }
        }, time);
    }
}
