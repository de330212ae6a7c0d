/*
 * Fragment whose view is inflated from the library's fragment_common_main layout, with no state or
 * behaviour of its own.
 */
package com.drarivia.android.library.common;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A placeholder fragment containing a simple view.
 */
public class CommonMainActivityFragment extends Fragment {

    public CommonMainActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment framework.
        View rootView = inflater.inflate(R.layout.fragment_common_main, container, false);
        return rootView;
    }
}
