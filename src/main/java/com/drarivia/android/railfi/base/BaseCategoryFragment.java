/*
 * Category fragment base whose view factory and static newInstance both return null as written, so
 * it provides no layout or instance of its own.
 */
package com.drarivia.android.railfi.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.railfi.ui.RailfiBaseFragment;

public class BaseCategoryFragment extends RailfiBaseFragment {
    @Override
    public View onLoadCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public static BaseCategoryFragment newInstance(String currName, String currId) {
        return null;
    }
}
