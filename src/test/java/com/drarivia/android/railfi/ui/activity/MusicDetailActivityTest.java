/*
 * Tests the album screen with a bound PlaybackService and three 30-second tracks registered on the
 * shadow player. One flow plays and pauses, picks the second track and rides out a transient
 * audio-focus loss. It then lets the track end so the third follows, and finally destroys the
 * screen to check that the player, play state and wake lock are released. MusicPlayer's singleton
 * supplies the play state and index, while playing() compares the shadow player's data source to a
 * track URL.
 */
package com.drarivia.android.railfi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.drarivia.android.railfi.Playback.player;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivia.android.railfi.Network;
import com.drarivia.android.railfi.Playback;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.StubServer;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.service.music.MusicPlayer;
import com.drarivia.android.railfi.service.music.PlayerInterface;
import com.drarivia.android.railfi.service.vlc.PlaybackService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicDetailActivityTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    /**
     * True only when a player exists and its data source is the given track of album 2, for
     * example track 2 means track_2_2.mp3.
     */
    private static boolean playing(PlaybackService service, int track) throws Exception {
        return player(service) != null && DataSource.toDataSource("http://127.0.0.1:80/files/track_2_" + track + ".mp3")
                .equals(shadowOf(player(service)).getDataSource());
    }

    @Test
    public void anAlbumPlaysPausesChoosesATrackGoesOnToTheNextAndStopsOnLeaving() throws Exception {
        Network.setWifi(true);
        StubServer.useLocalHost();
        final PlaybackService service = Playback.bindService();
        for (int track = 1; track <= 3; track++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:80/files/track_2_" + track + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(30000, 0));
        }
        // The album model is passed whole under KEY_ID; its id a2 selects the track files.
        MediaModel album = new MediaModel();
        album.id = "a2";
        album.name = "专辑 2";
        album.imageUrl = "/files/album_2.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicDetailActivity.class)
                .putExtra(MusicDetailActivity.KEY_ID, album);
        ActivityController<MusicDetailActivity> controller = Robolectric.buildActivity(MusicDetailActivity.class, intent).setup();
        final MusicDetailActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_music_list);
        // Three rows means the album's track list has loaded.
        StubServer.waitFor(() -> list.getChildCount() == 3);

        ImageView play = (ImageView) activity.findViewById(R.id.linear_play).findViewById(R.id.image_play);
        play.performClick();
        StubServer.waitFor(() -> player(service) != null && player(service).isPlaying());
        assertTrue(playing(service, 1));
        // While playing, the button shows the pause selector.
        assertEquals(R.drawable.selector_music_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        play.performClick();
        // The paused state is set at once, while the player stops later, hence the wait that
        // follows.
        assertEquals(PlayerInterface.PLAY_STAT_PAUSED, MusicPlayer.getInstance().getCurrPlayStat());
        StubServer.waitFor(() -> !player(service).isPlaying());
        play.performClick();
        StubServer.waitFor(() -> player(service).isPlaying());

        // Tapping the second row plays track 2, which is zero-based index 1.
        list.getChildAt(1).performClick();
        StubServer.waitFor(() -> playing(service, 2) && player(service).isPlaying());
        // The playing row hides its track number.
        StubServer.waitFor(() -> ((TextView) list.getChildAt(1).findViewById(R.id.text_number)).getVisibility() != android.view.View.VISIBLE);
        assertEquals(1, MusicPlayer.getInstance().getCurrPlayIndex());

        // A call takes the sound for a while: the track pauses, then goes on from where it was.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        int position = player(service).getCurrentPosition();
        // Takes the listener from the last audio focus request so that a call can be simulated
        // directly.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        // A transient loss pauses playback immediately.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player(service).isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // Runs the posted resume so that playback continues from the saved position or later.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(player(service).isPlaying());
        assertTrue(position >= 2000 && player(service).getCurrentPosition() >= position);

        // Advances one second per poll until the 30-second second track ends and track 3 starts,
        // at index 2.
        StubServer.waitFor(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return playing(service, 3);
        });
        assertEquals(2, MusicPlayer.getInstance().getCurrPlayIndex());

        // Leaving the screen must release the player, set the stopped state and drop the wake
        // lock.
        controller.pause().stop().destroy();
        assertEquals(null, player(service));
        assertEquals(PlayerInterface.PLAY_STAT_STOPED, MusicPlayer.getInstance().getCurrPlayStat());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
