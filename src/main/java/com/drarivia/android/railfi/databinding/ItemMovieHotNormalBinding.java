/*
 * Binds one film row of the hot list to a MediaModel and a click listener: the poster in the
 * drawee view, the title in the text view, and a click on the whole row. Setters store a value,
 * mark its bit and request a rebind. executeBindings takes the bits and clears them under the
 * lock, then refreshes only the affected views. The poster and the title refresh together on the
 * model bit.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * One film of the hot list: poster and title; the row takes the click.
 */
public class ItemMovieHotNormalBinding extends ViewDataBinding {

    private final android.widget.LinearLayout mboundView0;
    public final com.facebook.drawee.view.SimpleDraweeView simpleDraweeview;
    public final android.widget.TextView titleText;
    private android.view.View.OnClickListener mListener;
    private com.drarivia.android.railfi.model.MediaModel mModel;

    /** Bit 0x4: a full rebind; bit 0x1: listener; bit 0x2: model. */
    private long mDirtyFlags = -1;

    public ItemMovieHotNormalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The three slots are the root row at 0, the poster at 1 and the title at 2. Their tags
        // are cleared after lookup, before the root is tied to this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.simpleDraweeview = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.simpleDraweeview.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both masks in executeBindings include 0x4, so this forces the listener, poster and
            // title to be set again.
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
            // Id 5 takes the listener and id 9 takes the model; other ids return false and store
            // nothing.
            case 5:
                setListener((android.view.View.OnClickListener) variable);
                return true;
            case 9:
                setModel((com.drarivia.android.railfi.model.MediaModel) variable);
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

    public void setModel(com.drarivia.android.railfi.model.MediaModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Returns the last model given to setModel, or null before any, even if its rebind is still
     * pending.
     */
    public com.drarivia.android.railfi.model.MediaModel getModel() {
        return mModel;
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
        final com.drarivia.android.railfi.model.MediaModel model = mModel;
        // The listener is set for bit 0x1 or 0x4. For example, flags 0x2 from setModel alone give
        // 0x2 & 0x5 = 0, so the row listener is kept.
        if ((dirtyFlags & 0x5) != 0) {
            this.mboundView0.setOnClickListener(listener);
        }
        // Mask 0x6 is the model bit plus the full bit. The image URL and the two fixed numbers 220
        // and 320 go to the loader together; a null model passes a null URL and a null title.
        if ((dirtyFlags & 0x6) != 0) {
            com.drarivia.android.railfi.base.RailfiBindingAdapter.loadImageFromUrl(this.simpleDraweeview, model == null ? null : model.imageUrl, 220, 320);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, model == null ? null : model.title);
        }
    }

    public static ItemMovieHotNormalBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; otherwise it throws with the tag
        // found.
        if ("layout/item_movie_hot_normal_0".equals(view.getTag())) {
            return new ItemMovieHotNormalBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
