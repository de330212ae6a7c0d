/*
 * Base for platform fragments that logs every lifecycle callback under "cxy" with a
 * "fragmentLife:" prefix. It creates its view once through the subclass's onLoadCreateView and
 * caches it in mContentView. It also records whether the fragment is currently between onResume
 * and onPause. Subclasses supply layout only through onLoadCreateView, because onCreateView is
 * final.
 */
package com.drarivia.android.library.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.common.log.GLogger;

/**
 * 对Fragment进行统一处理，实现一些通用功能
 */
public abstract class BaseFragment<T> extends Fragment {

    public final String LOG_TAG = "fragmentLife:" + this.getClass().getName();
    /**
     * Caches the view across onCreateView calls. A view assigned here before the first
     * onCreateView means onLoadCreateView is never called.
     */
    public View mContentView;
    /**
     * Set to true in onResume and false in onPause. It starts false, so it reads true only while
     * the fragment is resumed.
     */
    protected boolean betweenOnresumeAndOnPause;

    public final BaseActivity getBaseActivity() {
        // The cast throws ClassCastException when the host activity is not a BaseActivity. While
        // detached, getActivity returns null, and so does this method.
        return (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GLogger.e("cxy", LOG_TAG + "onCreate");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GLogger.e("cxy", LOG_TAG + "onActivityCreated");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        GLogger.e("cxy", LOG_TAG + "onAttach");
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        GLogger.e("cxy", LOG_TAG + "onInflate");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        GLogger.e("cxy", LOG_TAG + "onSaveInstanceState");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GLogger.e("cxy", LOG_TAG + "onViewCreated");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        GLogger.e("cxy", LOG_TAG + "onCreateView");
        // The superclass result is discarded. The returned view always comes from mContentView.
        super.onCreateView(inflater, container, savedInstanceState);
        // Only the first call inflates. Later calls, for example after onDestroyView when the
        // fragment comes back from the back stack, return the same View object.
        if (mContentView == null) {
            mContentView = onLoadCreateView(inflater, container, savedInstanceState);
        }
        return mContentView;
    }

    /**
     * 加载布局文件信息
     */
    public abstract View onLoadCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState);

    @Override
    public void onStart() {
        super.onStart();
        GLogger.e("cxy", LOG_TAG + "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updated after super.onResume. Code running inside the superclass call still sees the old
        // value.
        betweenOnresumeAndOnPause = true;
        GLogger.e("cxy", LOG_TAG + "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared after super.onPause, so the flag is false from this point until the next
        // onResume.
        betweenOnresumeAndOnPause = false;
        GLogger.e("cxy", LOG_TAG + "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        GLogger.e("cxy", LOG_TAG + "onStop");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        GLogger.e("cxy", LOG_TAG + "onDetach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GLogger.e("cxy", LOG_TAG + "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLogger.e("cxy", LOG_TAG + "onDestroy");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GLogger.e("cxy", LOG_TAG + "onConfigurationChanged");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GLogger.e("cxy", LOG_TAG + "onLowMemory");
    }





}
