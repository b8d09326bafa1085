/*
 * Turns C2DM events into app actions: a new registration id is handed to DeviceRegistrar to report
 * to the server, and each pushed message becomes a status-bar notification that opens
 * AdventureActivity when tapped.
 */
package com.lanvazo.adventure;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.c2dm.C2DMBaseReceiver;

public class C2DMReceiver extends C2DMBaseReceiver {

    public C2DMReceiver() {
        super(Config.C2DM_SENDER);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        DeviceRegistrar.registerWithServer(context, registrationId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(intent.getStringExtra(Config.C2DM_TITLE_EXTRA))
                .setContentText(intent.getStringExtra(Config.C2DM_MESSAGE_EXTRA))
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, AdventureActivity.class), 0))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, notification);
    }
}
