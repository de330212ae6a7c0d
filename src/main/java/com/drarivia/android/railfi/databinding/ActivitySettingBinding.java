/*
 * Wraps the settings layout, exposing the host field and the save button, and routes save clicks
 * to a SettingActivity.Presenter. setPresenter stores the presenter, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2. executeBindings clears the flags under the lock,
 * and if either bit is set, puts on the save button a listener that forwards to presenter.onClick,
 * or no listener when the presenter is null.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The settings screen: the host field; the save button calls presenter.onClick.
 */
public class ActivitySettingBinding extends ViewDataBinding {

    private final android.widget.LinearLayout mboundView0;
    public final android.widget.EditText edit;
    public final android.widget.TextView save;
    private com.drarivia.android.railfi.ui.activity.SettingActivity.Presenter mPresenter;

    /** Bit 0x2: a full rebind; bit 0x1: presenter. */
    private long mDirtyFlags = -1;

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the edit field and the save button, indexed as cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.edit = (android.widget.EditText) bindings[1];
        this.edit.setTag(null);
        this.save = (android.widget.TextView) bindings[2];
        this.save.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces a pending 0x1 with 0x2; the save listener is still rebuilt because
            // executeBindings tests both bits.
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
            // Id 12 matches the id setPresenter passes to notifyPropertyChanged; any other id
            // returns false.
            case 12:
                setPresenter((com.drarivia.android.railfi.ui.activity.SettingActivity.Presenter) variable);
                return true;
            default:
                return false;
        }
    }

    public void setPresenter(com.drarivia.android.railfi.ui.activity.SettingActivity.Presenter Presenter) {
        // Stored outside the lock; only the dirty bit is set inside it.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Captured as a final local so the listener built below keeps this presenter; a later
        // setPresenter takes effect only at the next rebind.
        final com.drarivia.android.railfi.ui.activity.SettingActivity.Presenter presenter = mPresenter;
        // Example: after setPresenter alone the flags are 0x1, and 0x1 & 0x3 = 1, so the listener
        // is rebuilt; a pass with flags 0 skips this block.
        if ((dirtyFlags & 0x3) != 0) {
            // A new wrapper is created on each pass, and a null presenter clears any earlier
            // listener instead of installing one that would dereference null.
            this.save.setOnClickListener(presenter == null ? null : new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    presenter.onClick(view);
                }
            });
        }
    }

    public static ActivitySettingBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_setting_0".equals(view.getTag())) {
            return new ActivitySettingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
