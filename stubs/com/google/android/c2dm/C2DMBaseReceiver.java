package com.google.android.c2dm;

/* Stand-in for C2DM's client base class: REGISTRATION goes to onRegistered, RECEIVE to onMessage. */

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class C2DMBaseReceiver extends IntentService {

    public C2DMBaseReceiver(String senderId) {
        super(senderId);
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any action but REGISTRATION reaches onMessage here; the real class passes only RECEIVE
        // there.
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            onRegistered(this, intent.getStringExtra("registration_id"));
        } else {
            onMessage(this, intent);
        }
    }
}
