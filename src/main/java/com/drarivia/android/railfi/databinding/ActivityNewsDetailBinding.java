/*
 * Wraps the news detail layout and looks up its title bar, frame and WebView once, exposing them
 * as fields for the screen to load the article into. No variables are bound: invalidateAll marks a
 * full rebind, and executeBindings only clears that mark. bind rejects any view whose tag does not
 * name this layout.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The news detail screen: title bar, and the article inside the frame that the loading views cover.
 */
public class ActivityNewsDetailBinding extends ViewDataBinding {

    private final android.widget.LinearLayout mboundView0;
    public final com.drarivia.android.railfi.ui.view.CustomTitle title;
    public final android.widget.FrameLayout frame;
    public final android.webkit.WebView webView;

    /** Bit 0x1: a full rebind. */
    private long mDirtyFlags = -1;

    public ActivityNewsDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, indexed 0 to 3 in the order cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (com.drarivia.android.railfi.ui.view.CustomTitle) bindings[1];
        this.title.setTag(null);
        this.frame = (android.widget.FrameLayout) bindings[2];
        this.frame.setTag(null);
        this.webView = (android.webkit.WebView) bindings[3];
        this.webView.setTag(null);
        // bindings[0] is the root, so its tag has already been cleared when this link is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, leaving just the full-rebind bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between construction or invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityNewsDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag makes equals false, so the exception below is thrown with "null" in its
        // message.
        if ("layout/activity_news_detail_0".equals(view.getTag())) {
            return new ActivityNewsDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
