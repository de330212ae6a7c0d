package com.drarivia.android.railfi;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.media.MediaPlayer;

import com.drarivia.android.railfi.service.vlc.PlaybackService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Test support: the playback service that the app binds, and the media player it drives. */
public final class Playback {

    private Playback() {
    }

    /** A created PlaybackService, handed to the app when it binds the service. */
    public static PlaybackService bindService() {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackService.class), service.onBind(null));
        return service;
    }

    /** The service's media player, null while nothing is loaded. */
    public static MediaPlayer player(PlaybackService service) throws Exception {
        Field field = PlaybackService.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(service);
    }
}
