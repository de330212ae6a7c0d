/*
 * Binds one MediaModel and an optional click listener to a three-view row: an image, the model's
 * name, and a LinearLayout root that takes clicks. Setters record their change as a bit in
 * mDirtyFlags (0x1 listener, 0x2 model, 0x4 everything) and request a rebind. executeBindings
 * takes and clears the bits, then updates only the views tied to the bits it found. Static inflate
 * and bind methods build instances after checking that the root view's tag names this layout.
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

public class ItemHomeMusicBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No included layouts and no views reached by id alone; mapBindings locates all three views by
     * their tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final com.facebook.drawee.view.SimpleDraweeView itemDraweeview;
    public final android.widget.TextView itemText;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * Read at each pass; the root is given a wrapper around it, not the listener itself.
     */
    private android.view.View.OnClickListener mListener;
    private MediaModel mModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills three slots: root in 0, image in 1, text in 2. After their tags are
     * cleared, invalidateAll sets the single 0x4 bit so the first pass binds every view.
     */
    public ItemHomeMusicBinding(DataBindingComponent bindingComponent, View root) {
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
                // 0x4 is the one bit matched by both 0x5 (listener step) and 0x6 (model step).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read takes the same lock the setters write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 5 and 9 go to their setters; anything else returns false. An object of the wrong
        // type under a known id throws ClassCastException from the cast.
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
     * The field is written first, so the pass triggered by requestRebind sees the new listener.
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
     * Setting only the model gives flags 0x2, which passes the 0x6 test and fails the 0x5 test, so
     * only image and name are refreshed.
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
        // Taking and zeroing the flags together lets changes made during this pass schedule
        // another pass instead of vanishing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/expression variables
        java.lang.String mediaModelName = null;
        android.view.View.OnClickListener listener = mListener;
        com.drarivia.android.railfi.model.MediaModel model = mModel;
        java.lang.String mediaModelImageUrl = null;
        android.view.View.OnClickListener androidViewViewOnCli = null;
        OnClickListenerImpl androidViewViewOnCliInJavaLangObjectNullablelisten = null;

        // When the listener is null the wrapper variable stays null, and the root's click handler
        // is removed below.
        if ((dirtyFlags & 0x5L) != 0) {
            if (listener != null) {
                // The same OnClickListenerImpl instance is reused and pointed at the current
                // listener.
                androidViewViewOnCliInJavaLangObjectNullablelisten = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(listener));
            }
        }
        androidViewViewOnCli = androidViewViewOnCliInJavaLangObjectNullablelisten;
        if ((dirtyFlags & 0x6L) != 0) {



            // This row reads name, not title. A null model leaves both strings null, and they are
            // still passed on, clearing the row.
            if (model != null) {
                mediaModelName = model.name;
                mediaModelImageUrl = model.imageUrl;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The fixed pair here is 220, 220, unlike the movie and video rows.
            com.drarivia.android.railfi.base.RailfiBindingAdapter.loadImageFromUrl(this.itemDraweeview, mediaModelImageUrl, 220, 220);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, mediaModelName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(androidViewViewOnCli);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * A null target yields null so no listener is installed; a real one yields this wrapper.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap without a null check; executeBindings installs the wrapper only
            // after giving it a non-null target.
            this.value.onClick(arg0);
        }
    }
    public static ItemHomeMusicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeMusicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent supplies layout parameters, and attachToRoot controls whether the view is
        // added to it.
        return (ItemHomeMusicBinding)DataBindingUtil.<ItemHomeMusicBinding>inflate(inflater, com.drarivia.android.railfi.R.layout.item_home_music, root, attachToRoot, bindingComponent);
    }
    public static ItemHomeMusicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeMusicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then checked by bind like any other view.
        return bind(inflater.inflate(com.drarivia.android.railfi.R.layout.item_home_music, null, false), bindingComponent);
    }
    public static ItemHomeMusicBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeMusicBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Expects the tag layout/item_home_music_0. A view already bound has had that tag cleared
        // by the constructor, so it fails here too.
        if (!"layout/item_home_music_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeMusicBinding(bindingComponent, view);
    }
}
