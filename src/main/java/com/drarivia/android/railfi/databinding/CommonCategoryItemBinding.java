/*
 * Wraps one category page layout, whose root is a FrameLayout exposed as itemView and holding a
 * pull-to-refresh RecyclerView. Both views are looked up once in the constructor; no variables are
 * bound. executeBindings only clears the full-rebind mark that invalidateAll sets, and bind checks
 * the root's layout tag first.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * One category page: the pull-to-refresh list in a frame that the loading views cover.
 */
public class CommonCategoryItemBinding extends ViewDataBinding {

    public final android.widget.FrameLayout itemView;
    public final com.handmark.pulltorefresh.library.PullToRefreshRecyclerView refreshRecycler;

    /** Bit 0x1: a full rebind. */
    private long mDirtyFlags = -1;

    public CommonCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the root frame, index 1 the refresh list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        // Unlike most of these bindings, the root is public here, since callers need the frame
        // itself.
        this.itemView = (android.widget.FrameLayout) bindings[0];
        this.itemView.setTag(null);
        this.refreshRecycler = (com.handmark.pulltorefresh.library.PullToRefreshRecyclerView) bindings[1];
        this.refreshRecycler.setTag(null);
        // Runs after itemView's tag is cleared, because itemView is this root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags, so any pending state becomes the single full-rebind bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass.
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

    public static CommonCategoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or one from another layout reaches the exception below.
        if ("layout/common_category_item_0".equals(view.getTag())) {
            return new CommonCategoryItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
