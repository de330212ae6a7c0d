/*
 * Tests the movie and video detail screens, with a PlaybackService bound before each test and
 * 120-second media registered on the shadow player. They cover loading the detail and its
 * recommendations, and play, pause with its ad frame, seeking, full screen with mute, opening a
 * recommendation, and reusing the screen for a new intent. They also check that a muted preference
 * carries over, that playback ends at the end of the media, and that an unreadable file never
 * starts. Playback.player(service) reads the service's current MediaPlayer, which is null once
 * playback has been released.
 */
package com.drarivia.android.railfi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.drarivia.android.railfi.Playback.player;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarivia.android.railfi.Network;
import com.drarivia.android.railfi.Playback;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.StubServer;
import com.drarivia.android.railfi.base.AppPreference;
import com.drarivia.android.railfi.service.vlc.PlaybackService;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    private PlaybackService service;

    /**
     * Runs before each test: wifi on, local host, a bound service, and a 120,000 ms length
     * registered for each of the three media files the tests play.
     */
    @Before
    public void deviceAndServer() {
        Network.setWifi(true);
        StubServer.useLocalHost();
        service = Playback.bindService();
        for (String media : new String[]{"movie_1.mp4", "movie_5.mp4", "video_2.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:80/files/" + media),
                    new ShadowMediaPlayer.MediaInfo(120000, 0));
        }
    }

    /**
     * Builds the start intent from getStartBundle(id, kind) and runs the activity to resumed. It
     * returns the controller so that a test can drive configuration and lifecycle changes later.
     */
    private static ActivityController<? extends MovieDetailActivity> open(Class<? extends MovieDetailActivity> type,
            String kind, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtras(MovieDetailActivity.getStartBundle(id, kind));
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void aMovieShowsItsDetailAndRecommendationsAndPlaysPausesSeeksAndGoesFullScreen() throws Exception {
        AppPreference.setAppVideoPic("ad_video.png");
        // Writes an empty cached file under the ad picture's name before the screen opens.
        new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad_video.png")).close();
        ActivityController<? extends MovieDetailActivity> controller = open(MovieDetailActivity.class, "movie", "m1");
        final MovieDetailActivity activity = controller.get();
        final TextView name = (TextView) activity.findViewById(R.id.movieActivity_detailFragment_movieName);
        final LinearLayout recommended = (LinearLayout) activity.findViewById(R.id.movieActivity_detailFragment_recommendVideo);
        // Waits for both the title and the three recommendation rows from the stub server.
        StubServer.waitFor(() -> "电影 1".equals(name.getText().toString()) && recommended.getChildCount() == 3);

        activity.findViewById(R.id.vlc_videoPlayer_play_img).performClick();
        StubServer.waitFor(() -> player(service) != null && player(service).isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.vlc_videoPlayer_bg_frame).getVisibility());

        SeekBar bar = (SeekBar) activity.findViewById(R.id.vlc_videoPlayer_smallControl_timeSeekBar);
        // Calls the listener directly as a user change at half the bar's maximum, which targets
        // 60,000 of 120,000 ms. The 62,000 ms bound leaves room for playback moving on.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, bar.getMax() / 2, true);
        StubServer.waitFor(() -> player(service).getCurrentPosition() >= 60000);
        assertTrue(player(service).getCurrentPosition() < 62000);

        // Pausing must stop the player and show the small ad frame; the next tap resumes playback.
        activity.findViewById(R.id.vlc_videoPlayer_smallControl_playPauseButton).performClick();
        StubServer.waitFor(() -> !player(service).isPlaying()
                && activity.findViewById(R.id.vlc_videoPlayer_smallControl_small_ad_frame).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.vlc_videoPlayer_smallControl_playPauseButton).performClick();
        StubServer.waitFor(() -> player(service).isPlaying());

        activity.findViewById(R.id.vlc_videoPlayer_smallControl_fullOrSmallScreen).performClick();
        // Requesting landscape does not change the configuration here, so the test applies the
        // landscape configuration itself to reach the full-screen controls.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vlc_videoPlayer_playerControl).getVisibility());
        activity.findViewById(R.id.vlc_videoPlayer_playerControl_volumeTurn).performClick();
        // The volume button mutes the player: its left volume becomes 0.
        assertEquals(0f, shadowOf(player(service)).getLeftVolume(), 0f);
        activity.findViewById(R.id.vlc_videoPlayer_playerControl_fullScreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        recommended.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The first recommendation row opens item m5.
        assertEquals("m5", next.getStringExtra("itemId"));

        // The same screen, handed a video, shows that video's detail.
        controller.pause().newIntent(new Intent(activity, MovieDetailActivity.class)
                .putExtras(MovieDetailActivity.getStartBundle("v2", "video"))).resume();
        // After the new intent, the same activity shows video 2 with its two recommendations.
        StubServer.waitFor(() -> "视频 2".equals(((TextView) activity.findViewById(R.id.movieActivity_detailFragment_movieName)).getText().toString())
                && ((LinearLayout) activity.findViewById(R.id.movieActivity_detailFragment_recommendVideo)).getChildCount() == 2);
    }

    @Test
    public void aVideoShowsUpToTwoRecommendationsAndItsEndStopsPlayback() throws Exception {
        // Storing the mute preference before opening means playback starts muted.
        AppPreference.setMute(true);
        final MovieDetailActivity activity = open(VideoDetailActivity.class, "video", "v2").get();
        final LinearLayout recommended = (LinearLayout) activity.findViewById(R.id.movieActivity_detailFragment_recommendVideo);
        StubServer.waitFor(() -> recommended.getChildCount() == 2);
        activity.findViewById(R.id.vlc_videoPlayer_play_img).performClick();
        StubServer.waitFor(() -> player(service) != null && player(service).isPlaying());
        // Muted from the last time: one tap on the volume button unmutes.
        assertEquals(0f, shadowOf(player(service)).getLeftVolume(), 0f);
        activity.findViewById(R.id.vlc_videoPlayer_playerControl_volumeTurn).performClick();
        assertFalse(AppPreference.hasMute());
        // Each poll advances the main looper by one second until the 120-second media ends and the
        // service releases its player.
        StubServer.waitFor(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return player(service) == null;
        });
        android.widget.ImageView playPause = (android.widget.ImageView) activity.findViewById(R.id.vlc_videoPlayer_smallControl_playPauseButton);
        // When playback ends, the play/pause button returns to its play drawable.
        assertEquals(R.drawable.selector_icon_bofang_2, shadowOf(playPause.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aVideoThatCannotBeReadDoesNotPlay() throws Exception {
        // Registering an exception makes the shadow player fail with IOException when given
        // video_1.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://127.0.0.1:80/files/video_1.mp4"), new IOException("unreadable"));
        // As on a device, a call the player's state does not allow throws.
        shadowOf(player(service)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        final MovieDetailActivity activity = open(VideoDetailActivity.class, "video", "v1").get();
        StubServer.waitFor(() -> "视频 1".equals(((TextView) activity.findViewById(R.id.movieActivity_detailFragment_movieName)).getText().toString()));
        activity.findViewById(R.id.vlc_videoPlayer_play_img).performClick();
        StubServer.settle(300);
        // After a short settle, the unreadable video must not be playing.
        assertFalse(player(service).isPlaying());
    }
}
