/*
 * Hosts the app's local HTML page in the DroidGap web view behind a splash screen, plays a looping
 * background track that follows the activity lifecycle, and shows a banner ad. On launch it reads
 * the registered flag from Prefs, and while that flag is false it starts push registration on a
 * new thread. DeviceRegistrar sets the flag only after the server answers HTTP 200, so
 * registration is attempted again on each launch until then.
 */
package com.lanvazo.adventure;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.c2dm.C2DMessaging;
import com.phonegap.DroidGap;

public class AdventureActivity extends DroidGap implements AdListener {
    private MediaPlayer audioPlayer;
    private AdView adView;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        root.setBackgroundColor(Color.TRANSPARENT);
        setIntegerProperty("splashscreen", R.drawable.launch_screen);
        // The splash image is set on the line above before this call so it is in place while the
        // page loads.
        super.loadUrl("file:///android_asset/www/index.html", 1000);
        
        appView.setBackgroundColor(Color.TRANSPARENT);
        appView.getSettings().setSupportZoom(false); //disable zoom
        appView.getSettings().setUseWideViewPort(true); // honour the page's viewport meta tag
        appView.getSettings().setLoadWithOverviewMode(true); // zoom out to fit the page
        //try set default zoom
        appView.setInitialScale(1);
        
        // MediaPlayer.create returns an already prepared player, so start can be called without a
        // prepare step.
        audioPlayer = MediaPlayer.create(this, R.raw.sound_background);
        audioPlayer.setLooping(true);
        audioPlayer.start();
        
        //set ad view
        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        adView.setAdListener(this);
        root.addView(adView);
        adView.loadAd(new AdRequest());
        
        //register device id
        SharedPreferences settings = Prefs.get(this);
        boolean device_registered = settings.getBoolean(Config.SETTINGS_DEVICE_REGISTERED, false);
        if (!device_registered) {
			// Registration runs off the UI thread so onCreate is not held up by it.
			Runnable registerDevice = new Runnable() {
				public void run() {
					C2DMessaging.register(getApplicationContext(), Config.C2DM_SENDER);
				}
			};
			new Thread(registerDevice).start();
        	
        }
        
        root.setBackgroundResource(0);
    }
    
    @Override
    protected void onResume() {
    	//audio resume
    	super.onResume();
        // onResume also runs right after onCreate, so start is called on a player that is already
        // playing, which leaves it playing; the null check covers the field being cleared in
        // onDestroy.
        if (audioPlayer != null) {
        	audioPlayer.start();
        }
    }
    
    @Override
    protected void onPause() {
        //pause audio when going into background
    	super.onPause();
        if (audioPlayer != null) {
        	audioPlayer.pause();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null) {
        	// Releasing frees the native player, and nulling the field makes the guarded calls in
        	// onResume and onPause skip it.
        	audioPlayer.release();
        	audioPlayer = null;
        }
    }

	@Override
	public void onDismissScreen(Ad ad) {
	}

	/**
	 * Each failure requests a new ad straight away, with no delay or retry limit.
	 */
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
	    //try get new ad
		adView.loadAd(new AdRequest());
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
	}

}
