package com.drarivia.android.railfi.base;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric uses this in place of RailfiApplication: SoLoader has no native library folder
 * under Robolectric, so Fresco's start needs its test mode.
 */
public class TestRailfiApplication extends RailfiApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
