/*
 * Wraps the inflated category layout and looks up its title bar, tab strip, frame and pager once,
 * so callers reach them as fields. No variables are bound: the constructor marks a full rebind,
 * and executeBindings only clears that mark without touching any view. bind checks the root's
 * layout tag before building an instance.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The category screen: title bar, tabs, and the pager inside the frame that the loading views cover.
 */
public class ActivityCommonCategoryBinding extends ViewDataBinding {

    private final android.widget.LinearLayout mboundView0;
    public final com.drarivia.android.railfi.ui.view.CustomTitle title;
    public final android.support.design.widget.TabLayout tabs;
    public final android.widget.FrameLayout parentView;
    public final android.support.v4.view.ViewPager viewPager;

    /** Bit 0x1: a full rebind. */
    private long mDirtyFlags = -1;

    public ActivityCommonCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns five slots, one per tagged view, in the order cast below; a view of
        // another type fails here at construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (com.drarivia.android.railfi.ui.view.CustomTitle) bindings[1];
        this.title.setTag(null);
        this.tabs = (android.support.design.widget.TabLayout) bindings[2];
        this.tabs.setTag(null);
        this.parentView = (android.widget.FrameLayout) bindings[3];
        this.parentView.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[4];
        this.viewPager.setTag(null);
        // Links this binding to the root view; it runs after the setTag(null) calls because
        // bindings[0] is the root itself.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by the full-rebind bit
            // before requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings resets the flags to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so any call returns false.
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

    public static ActivityCommonCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout falls through to the exception, whose message
        // shows the tag found.
        if ("layout/activity_common_category_0".equals(view.getTag())) {
            return new ActivityCommonCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
