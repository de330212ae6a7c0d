/*
 * Binds the activity_music_detail layout to two models, a MediaModel and a MusicPlayerItemModel.
 * Each setter stores its model, sets its own dirty bit (0x1 for the media model, 0x2 for the item
 * model), notifies observers and requests a rebind. executeBindings reads the fields of whichever
 * model is dirty and pushes them into text views and image views. Bit 0x4 stands for a full
 * refresh that updates both groups. Views listed in sViewsWithIds are exposed as public fields but
 * receive no bound value.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.railfi.R;

public class ActivityMusicDetailBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 8 to 12 hold these id-only
        // views, while slots 1 to 7 hold the views that receive bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.simple_draweeview_bg_blur, 8);
        sViewsWithIds.put(R.id.linear_play, 9);
        sViewsWithIds.put(R.id.image_play, 10);
        sViewsWithIds.put(R.id.recycler_music_list, 11);
        sViewsWithIds.put(R.id.image_back, 12);
    }
    // views
    @Nullable
    public final android.widget.ImageView imageBack;
    @Nullable
    public final android.widget.ImageView imagePlay;
    @Nullable
    public final android.widget.LinearLayout linearPlay;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @Nullable
    public final android.support.v7.widget.RecyclerView recyclerMusicList;
    @Nullable
    public final com.facebook.drawee.view.SimpleDraweeView simpleDraweeviewBgBlur;
    @Nullable
    public final com.facebook.drawee.view.SimpleDraweeView simpleDraweeviewBgNormal;
    @Nullable
    public final com.facebook.drawee.view.SimpleDraweeView simpleDraweeviewCircleIcon;
    @Nullable
    public final com.facebook.drawee.view.SimpleDraweeView simpleDraweeviewCover;
    @Nullable
    public final android.widget.TextView textPlayingTitle;
    // variables
    @Nullable
    private com.drarivia.android.railfi.model.MediaModel mMediaModel;
    /**
     * Neither model is observed: no listener is registered and onFieldChange returns false. A
     * change to a field inside a model object shows only after a setter call or invalidateAll.
     */
    @Nullable
    private com.drarivia.android.railfi.model.MusicPlayerItemModel mItemModel;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityMusicDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Uses 13 slots: index 0 for the root, 1 to 7 for the bound views, 8 to 12 for the id-only
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.imageBack = (android.widget.ImageView) bindings[12];
        this.imagePlay = (android.widget.ImageView) bindings[10];
        this.linearPlay = (android.widget.LinearLayout) bindings[9];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root and the bound views have their tags cleared. The id-only views are found
        // by id and keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.recyclerMusicList = (android.support.v7.widget.RecyclerView) bindings[11];
        this.simpleDraweeviewBgBlur = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.simpleDraweeviewBgNormal = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.simpleDraweeviewBgNormal.setTag(null);
        this.simpleDraweeviewCircleIcon = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.simpleDraweeviewCircleIcon.setTag(null);
        this.simpleDraweeviewCover = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.simpleDraweeviewCover.setTag(null);
        this.textPlayingTitle = (android.widget.TextView) bindings[6];
        this.textPlayingTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone is enough, because executeBindings tests masks 0x5 and 0x6 and
                // both include 0x4, so every bound view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 4 match the ids the setters pass to notifyPropertyChanged. An object of the
        // wrong type throws ClassCastException at the cast.
        if (8 == variableId) {
            setMediaModel((com.drarivia.android.railfi.model.MediaModel) variable);
        }
        else if (4 == variableId) {
            setItemModel((com.drarivia.android.railfi.model.MusicPlayerItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMediaModel(@Nullable com.drarivia.android.railfi.model.MediaModel MediaModel) {
        // A null model is allowed; executeBindings then passes null text and a null url to the
        // views.
        this.mMediaModel = MediaModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 8 changed. requestRebind schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.drarivia.android.railfi.model.MediaModel getMediaModel() {
        return mMediaModel;
    }
    public void setItemModel(@Nullable com.drarivia.android.railfi.model.MusicPlayerItemModel ItemModel) {
        // Same pattern as setMediaModel, with bit 0x2 and variable id 4.
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.drarivia.android.railfi.model.MusicPlayerItemModel getItemModel() {
        return mItemModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared inside the lock, so a setter that runs while views are
            // being updated sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mediaModelKeywords = null;
        java.lang.String mediaModelName = null;
        java.lang.String itemModelTitle = null;
        java.lang.String itemModelKeywords = null;
        java.lang.String mediaModelImageUrl = null;
        // Each model is read into a local once, so the read step and the view-update step use the
        // same object.
        com.drarivia.android.railfi.model.MediaModel mediaModel = mMediaModel;
        com.drarivia.android.railfi.model.MusicPlayerItemModel itemModel = mItemModel;
        java.lang.String itemModelImageUrl = null;

        // Mask 0x5 matches a media model change (0x1) or a full invalidation (0x4). For example,
        // flags of 0x2 alone skip this block and leave the name, keywords and both images
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model the locals stay null, and the views below still receive those
                // nulls instead of keeping their old values.
                if (mediaModel != null) {
                    // read mediaModel.keywords
                    mediaModelKeywords = mediaModel.keywords;
                    // read mediaModel.name
                    mediaModelName = mediaModel.name;
                    // read mediaModel.imageUrl
                    mediaModelImageUrl = mediaModel.imageUrl;
                }
        }
        // Mask 0x6 matches an item model change (0x2) or a full invalidation (0x4). For example,
        // flags of 0x1 skip it.
        if ((dirtyFlags & 0x6L) != 0) {



                if (itemModel != null) {
                    // read itemModel.title
                    itemModelTitle = itemModel.title;
                    // read itemModel.keywords
                    itemModelKeywords = itemModel.keywords;
                    // read itemModel.imageUrl
                    itemModelImageUrl = itemModel.imageUrl;
                }
        }
        // All reads finish before any view is touched. The normal background and the cover both
        // load the same media image url.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mediaModelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mediaModelKeywords);
            com.drarivia.android.railfi.base.RailfiBindingAdapter.loadImageFromUrl(this.simpleDraweeviewBgNormal, mediaModelImageUrl);
            com.drarivia.android.railfi.base.RailfiBindingAdapter.loadImageFromUrl(this.simpleDraweeviewCover, mediaModelImageUrl);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemModelKeywords);
            // The circle icon uses the four-argument loadImageFromUrl with 100 and 100, unlike the
            // other images.
            com.drarivia.android.railfi.base.RailfiBindingAdapter.loadImageFromUrl(this.simpleDraweeviewCircleIcon, itemModelImageUrl, 100, 100);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textPlayingTitle, itemModelTitle);
        }
    }
    @NonNull
    public static ActivityMusicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMusicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the layout id, so the result can be attached to root
        // when attachToRoot is true.
        return (ActivityMusicDetailBinding)DataBindingUtil.<ActivityMusicDetailBinding>inflate(inflater, com.drarivia.android.railfi.R.layout.activity_music_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMusicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then passes the view through bind for the tag check.
        return bind(inflater.inflate(com.drarivia.android.railfi.R.layout.activity_music_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMusicDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMusicDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, or one with no tag, throws instead of being bound.
        if (!"layout/activity_music_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMusicDetailBinding(bindingComponent, view);
    }

}
