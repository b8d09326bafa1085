package com.google.ads;

/* Stand-in for the ad service's banner: a placeholder saying "Ad"; each load answers onReceiveAd. */

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private AdListener listener;

    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
        setBackgroundColor(Color.LTGRAY);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real banner, loadAd here requests nothing and always reports onReceiveAd.
     */
    public void loadAd(AdRequest request) {
        post(new Runnable() {
            public void run() {
                listener.onReceiveAd(AdView.this);
            }
        });
    }
}
