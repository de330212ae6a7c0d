/*
 * Binds one web tile layout to a HomeWebModel and a click listener. Each setter stores its value,
 * sets its dirty bit and requests a rebind. executeBindings later takes and clears the bits under
 * the lock, then updates only the views whose inputs changed. The listener goes on the root frame,
 * and the model's icon goes to the drawee view; a null model passes a null icon. bind checks the
 * root's layout tag before it builds a binding.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * One web tile of the home tab: its icon takes the click.
 */
public class ItemHomeDraweeviewBinding extends ViewDataBinding {

    private final android.widget.FrameLayout mboundView0;
    public final com.facebook.drawee.view.SimpleDraweeView simpleDraweeview;
    private android.view.View.OnClickListener mListener;
    private com.drarivia.android.railfi.model.HomeWebModel mModel;

    /** Bit 0x4: a full rebind; bit 0x1: listener; bit 0x2: model. */
    private long mDirtyFlags = -1;

    /**
     * mapBindings finds two views in the tree: the root frame at index 0 and the drawee view at
     * index 1. Their tags are then cleared, the root is tagged with this binding, and
     * invalidateAll schedules the first full bind.
     */
    public ItemHomeDraweeviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.simpleDraweeview = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.simpleDraweeview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit alone is enough, because both masks tested in executeBindings
            // (0x5 and 0x6) include 0x4, so every view is refreshed.
            mDirtyFlags = 0x4L;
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
            // Id 5 sets the listener and id 9 sets the model. Any other id returns false and
            // changes nothing, which tells the caller the variable was not taken.
            case 5:
                setListener((android.view.View.OnClickListener) variable);
                return true;
            case 9:
                setModel((com.drarivia.android.railfi.model.HomeWebModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setListener(android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setModel(com.drarivia.android.railfi.model.HomeWebModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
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
        final android.view.View.OnClickListener listener = mListener;
        final com.drarivia.android.railfi.model.HomeWebModel model = mModel;
        // Mask 0x5 is the listener bit 0x1 plus the full bit 0x4. For example, after only setModel
        // the flags are 0x2, and 0x2 & 0x5 is 0, so the click listener is left untouched.
        if ((dirtyFlags & 0x5) != 0) {
            this.mboundView0.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x6) != 0) {
            com.drarivia.android.railfi.base.RailfiBindingAdapter.loadImageFromUrl(this.simpleDraweeview, model == null ? null : model.icon);
        }
    }

    public static ItemHomeDraweeviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's tag string is accepted. Any other view,
        // including one with no tag, throws.
        if ("layout/item_home_draweeview_0".equals(view.getTag())) {
            return new ItemHomeDraweeviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
