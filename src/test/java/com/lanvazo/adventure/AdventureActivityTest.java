package com.lanvazo.adventure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.*;

import android.app.*;
import android.media.MediaPlayer;
import android.webkit.WebView;
import com.google.ads.*;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AdventureActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MediaPlayer player;

    @Before
    public void playableMusic() {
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
        activity.pause().stop().destroy().get().onResume();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void bannerAsksForNewAdOnFailure() {
        AdventureActivity activity = launch();
        idleMainLooper();
        activity.onFailedToReceiveAd((AdView) activity.root.getChildAt(1), AdRequest.ErrorCode.NO_FILL);
        assertFalse(shadowMainLooper().isIdle());
    }

    private AdventureActivity launch() {
        return Robolectric.buildActivity(AdventureActivity.class).setup().get();
    }
}
