/*
 * Wraps the service tab layout, a ScrollView holding a Fresco banner image and four RecyclerViews,
 * and exposes all five as fields. The constructor looks each view up once from the slots
 * mapBindings returns; no variables are bound. executeBindings only clears the full-rebind mark
 * set by invalidateAll, and bind builds an instance only for a view tagged with this layout.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The service tab: its banner and the four service grids.
 */
public class FragmentMainServiceBinding extends ViewDataBinding {

    /**
     * The root here is a ScrollView, unlike the LinearLayout roots of the other screens.
     */
    private final android.widget.ScrollView mboundView0;
    public final com.facebook.drawee.view.SimpleDraweeView banner;
    public final android.support.v7.widget.RecyclerView recyclerStationService;
    public final android.support.v7.widget.RecyclerView recyclerTrainService;
    public final android.support.v7.widget.RecyclerView recyclerTravelBooking;
    public final android.support.v7.widget.RecyclerView recyclerEntertainmentContent;

    /** Bit 0x1: a full rebind. */
    private long mDirtyFlags = -1;

    public FragmentMainServiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: index 0 is the root, 1 the banner, and 2 to 5 the four lists in the order
        // assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.banner = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.banner.setTag(null);
        // Each list is kept as its own field, so callers can give each one its own adapter.
        this.recyclerStationService = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerStationService.setTag(null);
        this.recyclerTrainService = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recyclerTrainService.setTag(null);
        this.recyclerTravelBooking = (android.support.v7.widget.RecyclerView) bindings[4];
        this.recyclerTravelBooking.setTag(null);
        this.recyclerEntertainmentContent = (android.support.v7.widget.RecyclerView) bindings[5];
        this.recyclerEntertainmentContent.setTag(null);
        // Runs after the root's tag is cleared, since bindings[0] is that root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any pending state collapses to the full-rebind bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings resets the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so any call returns false.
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
            // The local copy is never read, as no view depends on it.
            mDirtyFlags = 0;
        }
    }

    public static FragmentMainServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or one from another layout reaches the RuntimeException below.
        if ("layout/fragment_main_service_0".equals(view.getTag())) {
            return new FragmentMainServiceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
