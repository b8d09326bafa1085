package com.google.android.c2dm;

/* Stand-in for Google's C2DM service: register answers with a new id, as REGISTRATION would. */

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class C2DMessaging {

    public static void register(Context context, String senderId) {
        Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        registration.setClassName(context, context.getPackageName() + ".C2DMReceiver");
        context.startService(registration.putExtra("registration_id", UUID.randomUUID().toString()));
    }
}
