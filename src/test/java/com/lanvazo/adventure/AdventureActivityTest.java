package com.lanvazo.adventure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.*;

import android.app.*;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.webkit.WebView;
import com.google.ads.*;
import com.lanvazo.server.RegisterServer;
import com.sun.net.httpserver.HttpServer;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AdventureActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by the create listener below to whichever MediaPlayer the activity makes, so tests can
     * inspect the music player.
     */
    private MediaPlayer player;

    @Before
    public void playableMusic() {
        // Every data source resolves to empty media info, so the shadow player accepts the
        // activity's source and can be prepared and started instead of rejecting an unknown
        // source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
    }

    @Test
    public void launchShowsSplashThenPage() {
        AdventureActivity activity = launch();
        WebView page = activity.appView;
        assertNull(activity.root.getBackground());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(page).getLastLoadedUrl());
        // Advancing the main looper by 1000 ms runs the delayed task that DroidGap's loadUrl
        // posted, which dismisses the splash and loads the page, so the test needs the activity's
        // splash delay to be at most one second.
        idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("file:///android_asset/www/index.html", shadowOf(page).getLastLoadedUrl());
        assertFalse(page.getSettings().supportZoom());
        assertTrue(page.getSettings().getUseWideViewPort() && page.getSettings().getLoadWithOverviewMode());
    }

    @Test
    public void musicLoopsPausesResumesAndIsReleased() {
        var activity = Robolectric.buildActivity(AdventureActivity.class).setup();
        assertTrue(player.isPlaying() && player.isLooping());
        activity.pause();
        assertFalse(player.isPlaying());
        activity.resume();
        assertTrue(player.isPlaying());
        // onResume is called again on the destroyed activity; the player must still be in END, the
        // state after release(), so resuming after destroy may neither restart nor replace it.
        activity.pause().stop().destroy().get().onResume();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void bannerAsksForNewAdOnFailure() {
        AdventureActivity activity = launch();
        // The first idle lets the stub banner deliver its posted onReceiveAd; after the failure
        // callback, a non-idle main looper shows the activity queued new work, the retry. Child 1
        // of root is the banner, since appView is child 0.
        idleMainLooper();
        activity.onFailedToReceiveAd((AdView) activity.root.getChildAt(1), AdRequest.ErrorCode.NO_FILL);
        assertFalse(shadowMainLooper().isIdle());
    }

    @Test
    public void launchRegistersDeviceOnce() throws Exception {
        // A fixed ANDROID_ID lets the test check the device_id field the server receives.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        HttpServer server = RegisterServer.start();
        Intent registration;
        try {
            launch();
            // Robolectric only records started services, so the REGISTRATION intent is taken from
            // the application and run through C2DMReceiver by hand.
            await(() -> shadowOf(app).peekNextStartedService() != null);
            registration = shadowOf(app).getNextStartedService();
            Robolectric.buildService(C2DMReceiver.class, registration).create().startCommand(0, 1);
            await(this::registered);
        } finally {
            // Stopping in finally frees port 80 even if a wait times out, so later tests can start
            // the server again.
            server.stop(0);
        }
        var posted = RegisterServer.registrations.get(0);
        assertEquals("com.lanvazo.adventure", posted.get("app_id"));
        assertEquals(registration.getStringExtra("registration_id"), posted.get("device_registeration_id"));
        assertEquals("android-id", posted.get("device_id"));
        // A second launch must start no registration service because the flag saved by the first
        // run says the device is registered; the 500 ms sleep gives a background start time to
        // appear.
        launch();
        Thread.sleep(500);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void onlyAnAnswerOf200MarksDeviceRegistered() throws Exception {
        // The first call runs with no server listening and the second sends a null id while the
        // server runs; neither may set the registered flag.
        DeviceRegistrar.registerWithServer(app, "id");
        HttpServer server = RegisterServer.start();
        DeviceRegistrar.registerWithServer(app, null);
        server.stop(0);
        assertFalse(registered());
    }

    @Test
    public void pushMessageShowsNotificationThatOpensActivity() throws Exception {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra(Config.C2DM_TITLE_EXTRA, "Quest").putExtra(Config.C2DM_MESSAGE_EXTRA, "Go");
        Robolectric.buildService(C2DMReceiver.class, message).create().startCommand(0, 1);
        var shown = shadowOf((NotificationManager) app.getSystemService("notification"));
        await(() -> shown.size() == 1);
        Notification notification = shown.getAllNotifications().get(0);
        assertEquals("Quest", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Go", notification.extras.getString(Notification.EXTRA_TEXT));
        // The shadow keeps the intent the PendingIntent was built from, so the test can read which
        // activity the notification opens.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AdventureActivity.class.getName(), opens.getComponent().getClassName());
    }

    private AdventureActivity launch() {
        return Robolectric.buildActivity(AdventureActivity.class).setup().get();
    }

    private boolean registered() {
        return Prefs.get(app).getBoolean(Config.SETTINGS_DEVICE_REGISTERED, false);
    }

    /**
     * Polls up to 100 times, 100 ms apart, about 10 seconds in all, then asserts once more, so a
     * timeout fails on the condition's final value.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
