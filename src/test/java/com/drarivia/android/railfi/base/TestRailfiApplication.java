package com.drarivia.android.railfi.base;

import com.drarivia.android.library.backwork.network.NetWorkHosts;
import com.drarivia.android.railfi.common.LoginManager;
import com.drarivia.android.railfi.service.moviedetail.MovieDetailActivityControl;
import com.drarivia.android.railfi.service.moviedetail.MovieDetailActivityPlayFragmentControl;
import com.drarivia.android.railfi.service.music.MusicPlayer;
import com.drarivia.android.railfi.service.vlc.VLCPlayer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;

/**
 * Robolectric uses this in place of RailfiApplication. SoLoader has no native library folder
 * under Robolectric, so Fresco's start needs its test mode, and its images Java memory. Each test gets a new application, as
 * a new process would: the app's singletons start afresh, and the host points at a closed
 * local port until a test sets it.
 */
public class TestRailfiApplication extends RailfiApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            for (Class<?> singleton : new Class<?>[]{AppPreference.class, VLCPlayer.class, MusicPlayer.class,
                    MovieDetailActivityControl.class, MovieDetailActivityPlayFragmentControl.class}) {
                Field instance = singleton.getDeclaredField("sInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            Field login = Class.forName(LoginManager.class.getName() + "$SingletonHolder").getDeclaredField("INSTANCE");
            login.setAccessible(true);
            login.set(null, new LoginManager());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        NetWorkHosts.host = "127.0.0.1:9";
        super.onCreate();
        // The host has no Fresco native code: images live in Java buffers and resize in Java.
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build());
    }
}
