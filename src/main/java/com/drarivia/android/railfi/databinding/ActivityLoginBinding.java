/*
 * Wraps the login layout and sends one click listener to the get-code button, the login button and
 * the agreement text. setClickListener stores the listener, sets dirty bit 0x1 and asks for a
 * rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the
 * lock, then, if either bit is set, installs the stored listener on all three views. The two edit
 * fields are exposed only for callers to read.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The login screen. clickListener goes to the get-code button, the login button and the agreement text.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    private final android.widget.LinearLayout mboundView0;
    public final com.drarivia.android.railfi.ui.view.CustomTitle title;
    public final android.widget.EditText loginActivityUserName;
    public final android.widget.EditText loginActivityPassword;
    public final android.widget.TextView loginActivityGetDynamicPassword;
    public final android.widget.TextView loginActivityLoginButton;
    public final android.widget.TextView textXieyi;
    private android.view.View.OnClickListener mClickListener;

    /** Bit 0x2: a full rebind; bit 0x1: clickListener. */
    private long mDirtyFlags = -1;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indexed 0 to 6: the root, the title, the two edit fields and the three
        // clickable texts, in the order cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (com.drarivia.android.railfi.ui.view.CustomTitle) bindings[1];
        this.title.setTag(null);
        this.loginActivityUserName = (android.widget.EditText) bindings[2];
        this.loginActivityUserName.setTag(null);
        this.loginActivityPassword = (android.widget.EditText) bindings[3];
        this.loginActivityPassword.setTag(null);
        this.loginActivityGetDynamicPassword = (android.widget.TextView) bindings[4];
        this.loginActivityGetDynamicPassword.setTag(null);
        this.loginActivityLoginButton = (android.widget.TextView) bindings[5];
        this.loginActivityLoginButton.setTag(null);
        this.textXieyi = (android.widget.TextView) bindings[6];
        this.textXieyi.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending 0x1 with 0x2; the listener is still reapplied because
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
            // Id 1 is the same id that setClickListener passes to notifyPropertyChanged; a
            // listener that is not an OnClickListener fails with ClassCastException in the cast.
            case 1:
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // The reference is stored outside the lock; only the dirty bit is set under it.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of id 1 before the rebind runs, so they may see the new getter value
        // while the views still carry the old listener.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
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
            // Flags are reset inside the lock, so a setter call made after this point marks a new
            // pending rebind rather than being lost.
            mDirtyFlags = 0;
        }
        // Read once into a local so all three views get the same listener even if setClickListener
        // runs during this pass.
        final android.view.View.OnClickListener clickListener = mClickListener;
        // Example: after only setClickListener the flags are 0x1, and 0x1 & 0x3 = 1, so listeners
        // are set; after invalidateAll they are 0x2, and 0x2 & 0x3 = 2, so they are set too.
        if ((dirtyFlags & 0x3) != 0) {
            // A null listener is passed through as is, removing any listener set earlier.
            this.loginActivityGetDynamicPassword.setOnClickListener(clickListener);
            this.loginActivityLoginButton.setOnClickListener(clickListener);
            this.textXieyi.setOnClickListener(clickListener);
        }
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
