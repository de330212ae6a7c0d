/*
 * Callback for reporting a MediaPlayer's new video width and height.
 */
package com.drarivia.android.railfi.service.mediaplayer;

import android.media.MediaPlayer;

public interface MediaPlayerSizeCallback {

    void onVideoSizeChanged(MediaPlayer mediaPlayer,int width, int height);

}
