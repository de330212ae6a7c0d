/*
 * Binds one MediaModel and an optional click listener to a three-view row: an image, the model's
 * title, and a LinearLayout root that handles clicks. A setter stores its value, sets its bit in
 * mDirtyFlags (0x1 listener, 0x2 model; invalidateAll uses 0x4) and requests a rebind.
 * executeBindings then takes the bits and refreshes only the matching views, so a listener change
 * never reloads the image. Static inflate and bind methods create instances once the root view's
 * tag is confirmed.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.railfi.model.MediaModel;

public class ItemHomeVideoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Both null: there are no included layouts, and every bound view is found by its tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final com.facebook.drawee.view.SimpleDraweeView itemDraweeview;
    public final android.widget.TextView itemText;
    /**
     * Root of the row; used only as the click target.
     */
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private android.view.View.OnClickListener mListener;
    private MediaModel mModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Slot 0 holds the root, 1 the image, 2 the text. Tags are cleared once mapped, and
     * invalidateAll swaps the all-ones start value for 0x4 so the first pass binds all views.
     */
    public ItemHomeVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemDraweeview = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.itemDraweeview.setTag(null);
        this.itemText = (android.widget.TextView) bindings[2];
        this.itemText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x4 satisfies both masks, 0x5 and 0x6, in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a setter or invalidateAll marks a bit until executeBindings
            // takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false instead of throwing; a known id given the wrong type throws
        // ClassCastException.
        switch (variableId) {
            case 5 :
                setListener((android.view.View.OnClickListener) variable);
                break;
            case 9 :
                setModel((MediaModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Null is allowed and removes the root's click handler on the next pass.
     */
    public void setListener(android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }
    /**
     * Flags of 0x2 pass the 0x6 test but not the 0x5 test, so only image and title are redone and
     * the click listener stays.
     */
    public void setModel(MediaModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public MediaModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A single locked swap to zero keeps bits set by a concurrent setter for the following
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/expression variables
        android.view.View.OnClickListener listener = mListener;
        com.drarivia.android.railfi.model.MediaModel model = mModel;
        java.lang.String mediaModelTitle = null;
        java.lang.String mediaModelImageUrl = null;
        android.view.View.OnClickListener androidViewViewOnCli = null;
        OnClickListenerImpl androidViewViewOnCliInJavaLangObjectNullablelisten = null;

        // A null listener leaves the wrapper null, so the root's listener is cleared below.
        if ((dirtyFlags & 0x5L) != 0) {
            if (listener != null) {
                // The stored OnClickListenerImpl is created once and retargeted on later passes.
                androidViewViewOnCliInJavaLangObjectNullablelisten = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(listener));
            }
        }
        androidViewViewOnCli = androidViewViewOnCliInJavaLangObjectNullablelisten;
        if ((dirtyFlags & 0x6L) != 0) {



            // A null model leaves title and imageUrl null, and they are still applied, emptying
            // the row.
            if (model != null) {
                mediaModelTitle = model.title;
                mediaModelImageUrl = model.imageUrl;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // This row passes 340, 200, a different pair from the movie and music rows.
            com.drarivia.android.railfi.base.RailfiBindingAdapter.loadImageFromUrl(this.itemDraweeview, mediaModelImageUrl, 340, 200);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, mediaModelTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(androidViewViewOnCli);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Null in gives null out so no listener is installed; otherwise this wrapper is returned.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Called only through a wrapper that executeBindings installed after a non-null
            // setValue.
            this.value.onClick(arg0);
        }
    }
    public static ItemHomeVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // root provides layout parameters; attachToRoot decides whether the inflated view joins
        // it.
        return (ItemHomeVideoBinding)DataBindingUtil.<ItemHomeVideoBinding>inflate(inflater, com.drarivia.android.railfi.R.layout.item_home_video, root, attachToRoot, bindingComponent);
    }
    public static ItemHomeVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeVideoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated detached and without a parent, then handed to bind so the tag is still
        // verified.
        return bind(inflater.inflate(com.drarivia.android.railfi.R.layout.item_home_video, null, false), bindingComponent);
    }
    public static ItemHomeVideoBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeVideoBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Requires the tag layout/item_home_video_0. A root that was already bound has a cleared
        // tag and is rejected.
        if (!"layout/item_home_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeVideoBinding(bindingComponent, view);
    }
}
