/*
 * Connects a WelcomeActivity.Presenter to the ad layout so that taps on buttonIgnore reach the
 * presenter's onClick. setPresenter stores the presenter, sets bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2. When either bit is present, executeBindings attaches or clears the
 * listener on buttonIgnore. The ad image, icon and frame are exposed as fields but never written
 * here. Static inflate and bind methods create instances and reject views whose tag does not name
 * this layout.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemLaunchAdBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by resource id rather than by binding tag, each with its slot: icon_img in 2,
     * ad_img in 3, frame in 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.drarivia.android.railfi.R.id.icon_img, 2);
        sViewsWithIds.put(com.drarivia.android.railfi.R.id.ad_img, 3);
        sViewsWithIds.put(com.drarivia.android.railfi.R.id.frame, 4);
    }

    // views
    public final android.widget.RelativeLayout ad;
    public final com.facebook.drawee.view.SimpleDraweeView adImg;
    public final android.widget.TextView buttonIgnore;
    public final android.widget.FrameLayout frame;
    public final android.widget.ImageView iconImg;
    // variables
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private com.drarivia.android.railfi.ui.activity.WelcomeActivity.Presenter mPresenter;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLaunchAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots in total. The root (0) and buttonIgnore (1) are found by tag, and only those
        // tags are cleared. Slots 2 to 4 come from the id table and keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ad = (android.widget.RelativeLayout) bindings[0];
        this.ad.setTag(null);
        this.adImg = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.buttonIgnore = (android.widget.TextView) bindings[1];
        this.buttonIgnore.setTag(null);
        this.frame = (android.widget.FrameLayout) bindings[4];
        this.iconImg = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. Together with the presenter bit 0x1 it forms
                // the mask 0x3, so either one reruns the listener step.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked read matching the locked writes in the setter and in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 12 is recognised; other ids return false. A non-Presenter object under 12 fails
        // the cast.
        switch (variableId) {
            case 12 :
                setPresenter((com.drarivia.android.railfi.ui.activity.WelcomeActivity.Presenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * A null presenter is accepted; the next pass then sets a null listener on buttonIgnore.
     */
    public void setPresenter(com.drarivia.android.railfi.ui.activity.WelcomeActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public com.drarivia.android.railfi.ui.activity.WelcomeActivity.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a presenter set during this pass
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/expression variables
        com.drarivia.android.railfi.ui.activity.WelcomeActivity.Presenter presenter = mPresenter;
        android.view.View.OnClickListener androidViewViewOnCli = null;
        OnClickListenerImpl androidViewViewOnCliInJavaLangObjectNullablepresenter = null;

        // A wrapper is made only for a non-null presenter; it is created once and retargeted on
        // later passes.
        if ((dirtyFlags & 0x3L) != 0) {
            if (presenter != null) {
                androidViewViewOnCliInJavaLangObjectNullablepresenter = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(presenter));
            }
        }
        androidViewViewOnCli = androidViewViewOnCliInJavaLangObjectNullablepresenter;
        // A null wrapper here removes any click handler on buttonIgnore.
        if ((dirtyFlags & 0x3L) != 0) {

            this.buttonIgnore.setOnClickListener(androidViewViewOnCli);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.drarivia.android.railfi.ui.activity.WelcomeActivity.Presenter value;
        /**
         * Returns null for a null presenter so no listener is installed; otherwise returns this
         * wrapper.
         */
        public OnClickListenerImpl setValue(com.drarivia.android.railfi.ui.activity.WelcomeActivity.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to the presenter; the wrapper is only installed after a
            // non-null setValue.
            this.value.onClick(arg0);
        }
    }
    public static ItemLaunchAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLaunchAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated view is
        // added to it.
        return (ItemLaunchAdBinding)DataBindingUtil.<ItemLaunchAdBinding>inflate(inflater, com.drarivia.android.railfi.R.layout.item_launch_ad, root, attachToRoot, bindingComponent);
    }
    public static ItemLaunchAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLaunchAdBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and unattached, then checked through bind.
        return bind(inflater.inflate(com.drarivia.android.railfi.R.layout.item_launch_ad, null, false), bindingComponent);
    }
    public static ItemLaunchAdBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLaunchAdBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must be tagged layout/item_launch_ad_0. The constructor clears that tag, so
        // binding the same view twice fails with RuntimeException.
        if (!"layout/item_launch_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLaunchAdBinding(bindingComponent, view);
    }
}
