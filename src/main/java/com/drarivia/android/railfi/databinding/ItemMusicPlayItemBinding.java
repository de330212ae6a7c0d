/*
 * Binds a music list row to a player item model, writing the model's title and keywords into two
 * text views. The layout also holds a number label and a play image that are looked up by id only
 * and get no values from the model. setModel stores the model, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock
 * and rewrites both texts when either bit is set. Instances come from the static inflate and bind
 * methods.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.model.MusicPlayerItemModel;

public class ItemMusicPlayItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that have no binding expressions to their slots in the bindings array:
     * the number text goes to 3 and the play image to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    public final com.facebook.drawee.view.SimpleDraweeView imagePlay;

    public final android.widget.RelativeLayout item;

    public final TextView textNumber;

    public final TextView textTitle;

    private final TextView mboundView2;

    private MusicPlayerItemModel mModel;

    private long mDirtyFlags = -1;

    static{
        sViewsWithIds.put(R.id.text_number, 3);
        sViewsWithIds.put(R.id.image_play, 4);
    }

    public ItemMusicPlayItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Fills five slots: 0 root, 1 title, 2 keywords text, and 3 and 4 from the id map. Only
        // the views found by binding tag have their tags cleared; the two id-mapped views keep
        // theirs.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imagePlay = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.item = (android.widget.RelativeLayout) bindings[0];
        this.item.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.textNumber = (TextView) bindings[3];
        this.textTitle = (TextView) bindings[1];
        this.textTitle.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit is 0x2 here because the model alone takes 0x1; the mask 0x3 in
            // executeBindings covers both bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 9, for the model. Every other id returns false and nothing is stored.
        boolean variableSet = true;
        switch (variableId) {
            case 9 :
                setModel((com.drarivia.android.railfi.model.MusicPlayerItemModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(com.drarivia.android.railfi.model.MusicPlayerItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public com.drarivia.android.railfi.model.MusicPlayerItemModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags inside the lock, so a setModel call during this pass raises a
        // fresh bit and triggers a new rebind rather than being swallowed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        java.lang.String modelKeywords = null;
        com.drarivia.android.railfi.model.MusicPlayerItemModel model = mModel;

        // Both checks use 0x3, so a model change or a full refresh rewrites both texts. When the
        // model is null, both texts receive null.
        if (((dirtyFlags & 0x3) != 0)) {

                if (model != null) {
                    // read model.title
                    modelTitle = model.title;
                    // read model.keywords
                    modelKeywords = model.keywords;
                }
        }
        if ((dirtyFlags & 0x3) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelKeywords);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, modelTitle);
        }
    }
    public static ItemMusicPlayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMusicPlayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil resolves the layout to this class. Without one, the view
        // is inflated detached and passed to bind.
        return (ItemMusicPlayItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_music_play_item, root, attachToRoot, bindingComponent);
    }
    public static ItemMusicPlayItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMusicPlayItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_music_play_item, null, false), bindingComponent);
    }
    public static ItemMusicPlayItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMusicPlayItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view whose tag is not this layout's marker, so a view
        // from another layout cannot be bound here.
        if ("layout/item_music_play_item_0".equals(view.getTag())) {
            return new ItemMusicPlayItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
