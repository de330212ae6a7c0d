/*
 * Base activity that can build its content view from the subclass's onLoadCreateView during
 * onCreate, and logs each lifecycle and memory callback through GLogger under the tag "cxy". Each
 * log message is the runtime class name followed by the callback name.
 */
package com.drarivia.android.library.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import com.drarivia.android.library.common.log.GLogger;

/**
 * 对Activity进行统一处理，实现一些通用功能
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so one assignment changes behaviour for every BaseActivity subclass in the process.
     * When it is false, onCreate does not call onLoadCreateView, and the subclass must set its own
     * content view.
     */
    protected static boolean useOnLoadCreateView = true;

    /**
     * Holds the runtime subclass name. It is joined to the message without a separator, so a
     * subclass named com.a.Home logs "com.a.HomeonStart".
     */
    public String LOG_TAG = this.getClass().getName();

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set only after super.onCreate has run. The subclass's
        // onLoadCreateView is therefore called on an already initialised activity.
        if (useOnLoadCreateView) {
            View view = onLoadCreateView();
            setContentView(view);
        }
        GLogger.e("cxy", LOG_TAG + "onCreate(Bundle savedInstanceState)");

    }

    protected  void setFullScreen() {
    }

    /**
     * 加载布局文件信息
     */
    public abstract View onLoadCreateView();


    @Override
    protected void onStart() {
        // This is the only callback that logs before calling super. The others log after the
        // framework call returns.
        GLogger.e("cxy", LOG_TAG + "onStart");
        super.onStart();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        GLogger.e("cxy", LOG_TAG + "onPostResume");
    }

    @Override
    protected void onResume() {
        super.onResume();
        GLogger.e("cxy", LOG_TAG + "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        GLogger.e("cxy", LOG_TAG + "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        GLogger.e("cxy", LOG_TAG + "onStop");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GLogger.e("cxy", LOG_TAG + "onDetachedFromWindow");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GLogger.e("cxy", LOG_TAG + "onDestroy");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        GLogger.e("cxy", LOG_TAG + "onTrimMemory(int level)");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GLogger.e("cxy", LOG_TAG + "onLowMemory");
    }
}
