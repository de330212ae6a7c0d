/*
 * Wraps the hot-list header layout, whose only mapped view is its root. It declares no variables,
 * so setVariable declines every id and executeBindings only clears the flag set at construction.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Holds the layout's root only.
 */
public class ItemMovieHotHeaderBinding extends ViewDataBinding {

    private final android.widget.LinearLayout mboundView0;

    /** Bit 0x1: a full rebind. */
    private long mDirtyFlags = -1;

    public ItemMovieHotHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit exists, because there are no variables to mark separately.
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
        // Clearing the flags here is the whole pass; it lets hasPendingBindings return false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemMovieHotHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root without this layout's tag throws.
        if ("layout/item_movie_hot_header_0".equals(view.getTag())) {
            return new ItemMovieHotHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
