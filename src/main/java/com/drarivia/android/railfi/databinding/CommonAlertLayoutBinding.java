/*
 * Keeps references to the views of common_alert_layout: title and msg text views, a buttons row of
 * negative, neutral and positive text views, and image views named as splits between them. Two
 * variables are declared, a GameModel and a module click listener. setVariable accepts both, but
 * their setters store nothing and their getters return null. Every view is therefore left for the
 * caller to fill in through the public fields, and executeBindings only clears the dirty flag.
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

public class CommonAlertLayoutBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to a slot from 1 to 9, and the constructor reads each public field
        // from its matching slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.msg, 2);
        sViewsWithIds.put(R.id.splite, 3);
        sViewsWithIds.put(R.id.buttons, 4);
        sViewsWithIds.put(R.id.negative, 5);
        sViewsWithIds.put(R.id.button_split1, 6);
        sViewsWithIds.put(R.id.neutral, 7);
        sViewsWithIds.put(R.id.button_split2, 8);
        sViewsWithIds.put(R.id.positive, 9);
    }
    // views
    @Nullable
    public final android.widget.ImageView buttonSplit1;
    @Nullable
    public final android.widget.ImageView buttonSplit2;
    @Nullable
    public final android.widget.LinearLayout buttons;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    public final android.widget.TextView msg;
    @Nullable
    public final android.widget.TextView negative;
    @Nullable
    public final android.widget.TextView neutral;
    @Nullable
    public final android.widget.TextView positive;
    @Nullable
    public final android.widget.ImageView splite;
    @Nullable
    public final android.widget.TextView title;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CommonAlertLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 plus the nine views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.buttonSplit1 = (android.widget.ImageView) bindings[6];
        this.buttonSplit2 = (android.widget.ImageView) bindings[8];
        this.buttons = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared. The nine id views are found by id and keep whatever tags
        // they have.
        this.mboundView0.setTag(null);
        this.msg = (android.widget.TextView) bindings[2];
        this.negative = (android.widget.TextView) bindings[5];
        this.neutral = (android.widget.TextView) bindings[7];
        this.positive = (android.widget.TextView) bindings[9];
        this.splite = (android.widget.ImageView) bindings[3];
        this.title = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, and nothing in this class sets any other bit.
                // hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial value of -1, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // both declared variables are accepted but not bound
        if (2 != variableId && 10 != variableId) {
            // Ids 2 and 10 return true even though nothing is stored, and every other id returns
            // false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The body is empty, so the model is discarded and getGameModel keeps returning null.
     */
    public void setGameModel(@Nullable com.drarivia.android.railfi.model.GameModel GameModel) {
    }
    @Nullable
    public com.drarivia.android.railfi.model.GameModel getGameModel() {
        return null;
    }
    /**
     * The listener is discarded as well; clicks on the buttons have to be wired through the public
     * view fields.
     */
    public void setModuleClickListener(@Nullable View.OnClickListener ModuleClickListener) {
    }
    @Nullable
    public View.OnClickListener getModuleClickListener() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags under the lock resets hasPendingBindings to false; no view is
            // updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static CommonAlertLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonAlertLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Creating the binding through DataBindingUtil with the layout id lets the caller choose
        // the parent and whether to attach.
        return (CommonAlertLayoutBinding)DataBindingUtil.<CommonAlertLayoutBinding>inflate(inflater, com.drarivia.android.railfi.R.layout.common_alert_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommonAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonAlertLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.drarivia.android.railfi.R.layout.common_alert_layout, null, false), bindingComponent);
    }
    @NonNull
    public static CommonAlertLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonAlertLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's tag, including a missing tag, throws a
        // RuntimeException.
        if (!"layout/common_alert_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonAlertLayoutBinding(bindingComponent, view);
    }

}
