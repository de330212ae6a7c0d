/*
 * Binds one MediaModel and an optional click listener to a three-view row: an image, a title, and
 * the LinearLayout root that takes clicks. Each setter stores its value, sets a bit in mDirtyFlags
 * under a lock and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. Bit 0x1 stands for the listener, 0x2 for the model
 * and 0x4 for a full invalidation. The static inflate and bind methods create instances, and bind
 * rejects any view whose tag does not belong to this layout.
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

public class ItemHomeMovieBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With both tables null, mapBindings has no included layouts and no id-only views, so each
     * bound view is found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final com.facebook.drawee.view.SimpleDraweeView itemDraweeview;
    public final android.widget.TextView itemText;
    /**
     * The row's root; it only ever receives the click listener.
     */
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private android.view.View.OnClickListener mListener;
    private MediaModel mModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Slot 0 is the root, 1 the image and 2 the text. Their tags are cleared after mapping.
     * invalidateAll at the end replaces the all-ones start value with 0x4, so the first pass fills
     * every view.
     */
    public ItemHomeMovieBinding(DataBindingComponent bindingComponent, View root) {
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
                // This assigns rather than ORs. 0x4 alone matches both masks in executeBindings
                // (0x5 and 0x6), so one pass redoes the image, the text and the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind has been asked for but executeBindings has not yet
            // taken the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 5 and 9 are handled; any other id returns false so the caller knows this layout
        // lacks that variable. A wrong object type for 5 or 9 fails the cast with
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
     * A null listener is accepted; the next pass then clears the root's click handler.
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
     * After setModel alone the flags are 0x2. 0x2 & 0x6 is nonzero, so image and text are rebound.
     * 0x2 & 0x5 is zero, so the click listener is left as it was.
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
        // Copying and clearing in one locked step means a setter running during this pass leaves
        // fresh bits and causes another pass instead of being lost.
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

        // Runs when the listener changed or everything did; with a null listener the wrapper stays
        // null, and the root's listener is cleared below.
        if ((dirtyFlags & 0x5L) != 0) {
            if (listener != null) {
                // A single OnClickListenerImpl is kept and retargeted on each pass rather than a
                // new one made every time.
                androidViewViewOnCliInJavaLangObjectNullablelisten = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(listener));
            }
        }
        androidViewViewOnCli = androidViewViewOnCliInJavaLangObjectNullablelisten;
        if ((dirtyFlags & 0x6L) != 0) {



            // With a null model, title and imageUrl stay null and are still passed on, so the row
            // is blanked rather than keeping old content.
            if (model != null) {
                mediaModelTitle = model.title;
                mediaModelImageUrl = model.imageUrl;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // This row passes the fixed pair 220, 320 to loadImageFromUrl; the music and video
            // rows pass their own pairs.
            com.drarivia.android.railfi.base.RailfiBindingAdapter.loadImageFromUrl(this.itemDraweeview, mediaModelImageUrl, 220, 320);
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
         * Returns null for a null target, so the caller installs no listener; otherwise it returns
         * this to be set on the view.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here whenever the wrapper came from executeBindings, because it is
            // only returned after a non-null setValue.
            this.value.onClick(arg0);
        }
    }
    public static ItemHomeMovieBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passing root lets the inflated layout take its layout parameters from that parent, and
     * attachToRoot decides whether it is added.
     */
    public static ItemHomeMovieBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemHomeMovieBinding)DataBindingUtil.<ItemHomeMovieBinding>inflate(inflater, com.drarivia.android.railfi.R.layout.item_home_movie, root, attachToRoot, bindingComponent);
    }
    public static ItemHomeMovieBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeMovieBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(com.drarivia.android.railfi.R.layout.item_home_movie, null, false), bindingComponent);
    }
    public static ItemHomeMovieBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeMovieBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_home_movie_0. Because the constructor clears
        // that tag, binding the same view a second time also fails here.
        if (!"layout/item_home_movie_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeMovieBinding(bindingComponent, view);
    }
}
