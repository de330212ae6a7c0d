/*
 * Wraps one game row layout and fills its image, title and description from a GameModel.
 * setGameModel stores the model, sets dirty bit 0x1 and asks for a rebind; invalidateAll sets bit
 * 0x2. executeBindings clears the flags under the lock, then, if either bit is set, loads the
 * model's image URL into the Fresco view and writes its title and description. A null model blanks
 * all three views.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * One game row: its image, title and description.
 */
public class ItemGameBinding extends ViewDataBinding {

    private final android.widget.LinearLayout mboundView0;
    public final com.facebook.drawee.view.SimpleDraweeView simpleDraweeview;
    public final android.widget.TextView titleText;
    public final android.widget.TextView descText;
    private com.drarivia.android.railfi.model.GameModel mGameModel;

    /** Bit 0x2: a full rebind; bit 0x1: gameModel. */
    private long mDirtyFlags = -1;

    public ItemGameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root, the image, the title and the description, indexed as cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.simpleDraweeview = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.simpleDraweeview.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.descText = (android.widget.TextView) bindings[3];
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces a pending 0x1 with 0x2; executeBindings still refills the row because it
            // tests both bits.
            mDirtyFlags = 0x2L;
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
            // Id 2 matches the id setGameModel passes to notifyPropertyChanged; an object of
            // another type fails in the cast.
            case 2:
                setGameModel((com.drarivia.android.railfi.model.GameModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setGameModel(com.drarivia.android.railfi.model.GameModel GameModel) {
        // Stored outside the lock; only the dirty bit is set inside it.
        this.mGameModel = GameModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model's fields are not observed, so changing imageUrl, title or desc after binding
        // shows nothing until setGameModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that all three views come from the same model even if setGameModel runs
        // during this pass.
        final com.drarivia.android.railfi.model.GameModel gameModel = mGameModel;
        // Example: a row recycled with a new model has flags 0x1, and 0x1 & 0x3 = 1, so all three
        // views are refilled; a pass with flags 0 leaves the row as it is.
        if ((dirtyFlags & 0x3) != 0) {
            // A null model gives a null URL instead of throwing, and the title and description
            // below become null in the same way.
            java.lang.String imageUrl = gameModel == null ? null : gameModel.imageUrl;
            // The image view, the URL and the fixed 120 and 120 arguments are all handed to the
            // app's own adapter, which does the loading.
            com.drarivia.android.railfi.base.RailfiBindingAdapter.loadImageFromUrl(this.simpleDraweeview, imageUrl, 120, 120);
            // TextViewBindingAdapter.setText skips the update when the new text equals what is
            // already shown.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, gameModel == null ? null : gameModel.title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descText, gameModel == null ? null : gameModel.desc);
        }
    }

    public static ItemGameBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_game_0".equals(view.getTag())) {
            return new ItemGameBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
