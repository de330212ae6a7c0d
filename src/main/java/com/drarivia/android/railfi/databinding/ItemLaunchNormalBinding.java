/*
 * Gives typed access to the launch layout's background and icon drawee views. The layout binds no
 * variables, so the binding itself never sets an image on them; any image has to be set through
 * the public fields. Its dirty flag only tracks whether the first empty pass has run.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The normal launch screen: background art and the icon.
 */
public class ItemLaunchNormalBinding extends ViewDataBinding {

    private final android.widget.FrameLayout mboundView0;
    public final com.facebook.drawee.view.SimpleDraweeView background;
    public final com.facebook.drawee.view.SimpleDraweeView icon;

    /** Bit 0x1: a full rebind. */
    private long mDirtyFlags = -1;

    public ItemLaunchNormalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three slots: the root frame at 0, the background at 1 and the icon at 2. Each
        // tag is cleared once found.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.background = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.background.setTag(null);
        this.icon = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables to track separately.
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
        // No variable ids exist, so every id returns false.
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
            // With no bound expressions, clearing the flags is all this pass does, and that is
            // what makes hasPendingBindings report false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemLaunchNormalBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_launch_normal_0".equals(view.getTag())) {
            return new ItemLaunchNormalBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
