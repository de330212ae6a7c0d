/*
 * Binds the activity_login_advertise layout. The static inflate and bind methods create an
 * instance whose constructor maps the view tree, keeps the root RelativeLayout and asks for a
 * first rebind. The only variable accepted, the click listener, is stored nowhere. A rebind
 * therefore just clears the dirty flag and never changes a view.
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

public class ActivityLoginAdvertiseBinding extends ViewDataBinding  {

    /**
     * Both lookups are null because the layout includes no other layouts and has no views found by
     * id, so mapBindings only needs the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityLoginAdvertiseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 1 sizes the bindings array for the root alone, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then links the root view to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full invalidation. No other bit is ever set, because no
                // variable is stored.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // the click listener variable is accepted but not bound
        if (1 != variableId) {
            // Any id other than 1 returns false, telling the caller the variable does not belong
            // to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The body is empty, so the listener is dropped and getClickListener keeps returning null.
     */
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock is the only work done, which makes
        // hasPendingBindings false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityLoginAdvertiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginAdvertiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLoginAdvertiseBinding)DataBindingUtil.<ActivityLoginAdvertiseBinding>inflate(inflater, com.drarivia.android.railfi.R.layout.activity_login_advertise, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginAdvertiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through bind for the
        // tag check.
        return bind(inflater.inflate(com.drarivia.android.railfi.R.layout.activity_login_advertise, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginAdvertiseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginAdvertiseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this exact tag. Any other view, including
        // one with no tag, throws.
        if (!"layout/activity_login_advertise_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginAdvertiseBinding(bindingComponent, view);
    }

}
