/*
 * Wraps one integer media event code in an immutable object. The constants name the codes a sender
 * can put in mType: playback state and position codes in one range, and buffering codes in
 * another.
 */
package com.drarivia.android.railfi.service.mediaplayer;

public class MediaEvent {
    public final int mType;

    public final static int OPENING = 258;
    public final static int PREPARED = 259;
    public final static int PLAYING = 260;
    public final static int PAUSED = 261;
    public final static int STOPPED = 262;
    public final static int ENDREACHED = 265;
    public final static int ENCOUNTEREDERROR = 266;
    public final static int TIMECHANGED = 267;
    public final static int POSITIONCHANGED = 268;
    public final static int VIDEO_SIZE_CHANGE = 269;
    public final static int BUFFERING_START = 301;
    public final static int BUFFERING_COMPLETE = 302;
    public final static int BUFFERING_PERCENT = 303;

    public MediaEvent(int type) {
        mType = type;
    }
}
