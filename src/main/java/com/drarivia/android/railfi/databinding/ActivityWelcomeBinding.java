/*
 * Binds the activity_welcome layout, whose root FrameLayout holds two view stubs, normal and ad,
 * each wrapped in a ViewStubProxy. The proxies are linked to this binding, so a stub that is later
 * inflated gets its own binding. executeBindings forwards each rebind to the binding of every
 * inflated stub. The click listener variable is accepted but never stored, so nothing else is
 * bound.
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

public class ActivityWelcomeBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds the normal stub and slot 2 the ad stub; the constructor reads each proxy's
        // stub from these indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.normal, 1);
        sViewsWithIds.put(R.id.ad, 2);
    }
    // views
    @NonNull
    public final android.databinding.
            ViewStubProxy ad;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.databinding.
            ViewStubProxy normal;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityWelcomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 plus the two stubs.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ad = new android.databinding.
                ViewStubProxy((android.view.ViewStub) bindings[2]);
        // Linking the proxy lets the layout inflated from the stub be bound with this binding's
        // component and be reached through getBinding.
        this.ad.setContainingBinding(this);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.normal = new android.databinding.
                ViewStubProxy((android.view.ViewStub) bindings[1]);
        this.normal.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. setClickListener stores nothing, so no
                // variable bit exists.
                mDirtyFlags = 0x2L;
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
        // the click listener variable is accepted but not bound
        if (1 != variableId) {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The body is empty, so the listener is discarded and getClickListener returns null.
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
        // The flags are cleared but not tested: every rebind reaches both stubs whichever bit was
        // set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // stubs only have a binding once inflated
        if (ad.getBinding() != null) {
            // A stub that has not been inflated has no binding and is skipped. Each inflated one
            // runs its pending bindings now, the ad stub before the normal one.
            ad.getBinding().executePendingBindings();
        }
        if (normal.getBinding() != null) {
            normal.getBinding().executePendingBindings();
        }
    }
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Creating the binding through DataBindingUtil with the layout id lets the result be
        // attached to root when requested.
        return (ActivityWelcomeBinding)DataBindingUtil.<ActivityWelcomeBinding>inflate(inflater, R.layout.activity_welcome, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_welcome, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from activity_welcome fails this tag check and throws a
        // RuntimeException.
        if (!"layout/activity_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWelcomeBinding(bindingComponent, view);
    }

}
