/*
 * Reuses MovieDetailActivity with a VideoDetailFragment, assigned before super.onCreate so it is
 * already set when the parent's onCreate runs.
 */
package com.drarivia.android.railfi.ui.activity;

import android.os.Bundle;

import com.drarivia.android.railfi.ui.fragment.VideoDetailFragment;

public class VideoDetailActivity extends MovieDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mDetailFragment = new VideoDetailFragment();
        super.onCreate(savedInstanceState);
    }
}
