/*
 * Support-library fragment that inflates fragment_uimain without attaching it; the framework adds
 * the returned view to the container.
 */
package com.drarivia.android.library.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A placeholder fragment containing a simple view.
 */
public class UIMainActivityFragment extends Fragment {

    /**
     * The framework needs a public no-argument constructor to re-create the fragment after process
     * or configuration restarts.
     */
    public UIMainActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_uimain, container, false);
        return rootView;
    }
}
