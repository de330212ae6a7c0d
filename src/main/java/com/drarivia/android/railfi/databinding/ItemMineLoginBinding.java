/*
 * Wires the logged-out header's login text view to a Presenter. setPresenter stores the presenter,
 * flags bit 0x1 and asks for a rebind. executeBindings then puts a fresh click listener on the
 * view that forwards each click to presenter.onClick, or removes the listener when the presenter
 * is null. Nothing is observed, so onFieldChange never causes a rebind.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The logged-out header of the mine tab: the login button calls presenter.onClick.
 */
public class ItemMineLoginBinding extends ViewDataBinding {

    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView buttonLoginCheck;
    private com.drarivia.android.railfi.ui.fragment.MainActivityMineFragment.Presenter mPresenter;

    /** Bit 0x2: a full rebind; bit 0x1: presenter. */
    private long mDirtyFlags = -1;

    public ItemMineLoginBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed-field slots, since the presenter is not watched for changes.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.buttonLoginCheck = (android.widget.TextView) bindings[1];
        this.buttonLoginCheck.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Id 12 is the only variable; every other id returns false.
            case 12:
                setPresenter((com.drarivia.android.railfi.ui.fragment.MainActivityMineFragment.Presenter) variable);
                return true;
            default:
                return false;
        }
    }

    public void setPresenter(com.drarivia.android.railfi.ui.fragment.MainActivityMineFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies listeners of property 12 and then queues the rebind that rebuilds the
        // click wrapper.
        notifyPropertyChanged(12);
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
        final com.drarivia.android.railfi.ui.fragment.MainActivityMineFragment.Presenter presenter = mPresenter;
        if ((dirtyFlags & 0x3) != 0) {
            // A new wrapper is built each time this branch runs. It captures the local presenter
            // copy, so a later setPresenter has no effect on clicks until the next executeBindings
            // replaces the listener.
            this.buttonLoginCheck.setOnClickListener(presenter == null ? null : new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    presenter.onClick(view);
                }
            });
        }
    }

    public static ItemMineLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root without this layout's tag throws rather than being bound.
        if ("layout/item_mine_login_0".equals(view.getTag())) {
            return new ItemMineLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
