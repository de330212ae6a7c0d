/*
 * Binds the phone number text of the logged-in header to an observable LoginModel. setLoginModel
 * registers the model as observed field 0. A property change on the model then reaches
 * onFieldChange, which sets the same dirty bit that a new model sets. executeBindings reads
 * getPhoneNumber again at that time, so the text follows the model's current value.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The logged-in header of the mine tab: it shows the phone number of the LoginModel it observes.
 */
public class ItemMineIconBinding extends ViewDataBinding {

    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView textPhone;
    private com.drarivia.android.railfi.model.LoginModel mLoginModel;

    /** Bit 0x2: a full rebind; bit 0x1: loginModel. */
    private long mDirtyFlags = -1;

    public ItemMineIconBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which updateRegistration fills with the
        // LoginModel at slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textPhone = (android.widget.TextView) bindings[1];
        this.textPhone.setTag(null);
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
            case 6:
                setLoginModel((com.drarivia.android.railfi.model.LoginModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setLoginModel(com.drarivia.android.railfi.model.LoginModel LoginModel) {
        // This replaces any earlier registration in slot 0, so changes on the previous model no
        // longer reach this binding.
        updateRegistration(0, LoginModel);
        this.mLoginModel = LoginModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observed LoginModel: a whole change (0) or its phoneNumber (11) rebinds the text.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 11)) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true marks this binding as needing a rebind. Other fields return false and
            // cause none.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.drarivia.android.railfi.model.LoginModel loginModel = mLoginModel;
        // Mask 0x3 is the model bit 0x1 plus the full bit 0x2. For example, a phone number change
        // sets 0x1, and 0x1 & 0x3 = 0x1, so the text is rebound. A null model sets a null text.
        if ((dirtyFlags & 0x3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textPhone, loginModel == null ? null : loginModel.getPhoneNumber());
        }
    }

    public static ItemMineIconBinding bind(View view, DataBindingComponent bindingComponent) {
        // Binding goes ahead only when the root carries this layout's tag; otherwise it throws
        // with the tag it found.
        if ("layout/item_mine_icon_0".equals(view.getTag())) {
            return new ItemMineIconBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
