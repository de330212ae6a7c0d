/*
 * Wraps the progress layout and looks up its Fresco image view and message text once, so a caller
 * can set the animation and the text directly. No variables are bound: invalidateAll marks a full
 * rebind, and executeBindings only clears it. bind accepts a view only when its tag names this
 * layout.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The progress dialog: an animated image and its message.
 */
public class CommonProgressLayoutBinding extends ViewDataBinding {

    private final android.widget.LinearLayout mboundView0;
    public final com.facebook.drawee.view.SimpleDraweeView draweeView;
    public final android.widget.TextView msg;

    /** Bit 0x1: a full rebind. */
    private long mDirtyFlags = -1;

    public CommonProgressLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the image view and the message, indexed as cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.draweeView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.draweeView.setTag(null);
        this.msg = (android.widget.TextView) bindings[2];
        this.msg.setTag(null);
        // bindings[0] is the root, so its tag is cleared above before this link is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving just the full-rebind bit set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No ids are handled, so setting any variable returns false.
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

    public static CommonProgressLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or null, makes equals false and throws.
        if ("layout/common_progress_layout_0".equals(view.getTag())) {
            return new CommonProgressLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
