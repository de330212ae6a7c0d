/*
 * Binds a service shortcut icon to an icon model and a click listener. The root LinearLayout takes
 * the listener, an ImageView is loaded from the model's icon string, and a TextView shows its
 * title. Setters store their value, set a dirty bit (0x1 listener, 0x2 model) and request a
 * rebind, while invalidateAll sets 0x4 to refresh everything. executeBindings takes and clears the
 * bits under the lock, then updates the model views before the click handler, each only when its
 * mask matches.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.RailfiBindingAdapter;

public class ItemServiceJumpIconBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final ImageView itemImage;

    public final TextView itemText;

    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit, so pending bindings are reported from the start; the constructor then
     * replaces the value with 0x4.
     */
    private long mDirtyFlags = -1;

    public ItemServiceJumpIconBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Locates three tagged views: 0 root, 1 icon image, 2 title text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemImage = (ImageView) bindings[1];
        this.itemImage.setTag(null);
        this.itemText = (TextView) bindings[2];
        this.itemText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 satisfies both masks, 0x5 and 0x6, so a full refresh rewrites the image, the
            // text and the click handler.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 5 :
                setListener((android.view.View.OnClickListener) variable);
                break;
            case 9 :
                setModel((com.drarivia.android.railfi.model.JumpIconModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }
    /**
     * Marks bit 0x2 only, so the next pass reloads the icon and title and leaves the click handler
     * as it is.
     */
    public void setModel(com.drarivia.android.railfi.model.JumpIconModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public com.drarivia.android.railfi.model.JumpIconModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets a setter that runs during the pass
        // raise its bit for a following rebind rather than having it erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        java.lang.String modelIcon = null;
        java.lang.String modelTitle = null;
        com.drarivia.android.railfi.model.JumpIconModel model = mModel;
        android.view.View.OnClickListener androidViewViewOnCli = null;

        // Example: with dirtyFlags 0x3 from both setters, 0x3 & 0x5 = 1 and 0x3 & 0x6 = 2, so both
        // branches run in one pass.
        if (((dirtyFlags & 0x5) != 0)) {

            if (listener != null) {
                // read listener::onClick
                if (mAndroidViewViewOnCl == null) {
                    mAndroidViewViewOnCl = new OnClickListenerImpl();
                }
                androidViewViewOnCli = mAndroidViewViewOnCl.setValue(listener);

            }
        }
        if (((dirtyFlags & 0x6) != 0)) {

                // A null model leaves the icon and title null, and both are still passed to the
                // image loader and the text view.
                if (model != null) {
                    // read model.icon
                    modelIcon = model.icon;
                    // read model.title
                    modelTitle = model.title;
                }
        }
        if ((dirtyFlags & 0x6) != 0) {

                // Hands the icon string to the adapter's loadImageFromUri, which takes no size
                // arguments.
                RailfiBindingAdapter.loadImageFromUri(this.itemImage, modelIcon);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, modelTitle);
        }
        if ((dirtyFlags & 0x5) != 0) {

                // With a null listener the wrapper is skipped and null is set, which removes any
                // earlier click listener.
                this.mboundView0.setOnClickListener(androidViewViewOnCli);
        }
    }
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private android.view.View.OnClickListener mListener;
    private com.drarivia.android.railfi.model.JumpIconModel mModel;

    /**
     * setValue returns null for a null listener and the wrapper otherwise, so a view receives this
     * object only when it has a listener to forward to.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

    public static ItemServiceJumpIconBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemServiceJumpIconBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemServiceJumpIconBinding)DataBindingUtil.inflate(inflater, R.layout.item_service_jump_icon, root, attachToRoot, bindingComponent);
    }
    public static ItemServiceJumpIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemServiceJumpIconBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the result through bind, which throws unless the
        // root carries this layout's tag.
        return bind(inflater.inflate(R.layout.item_service_jump_icon, null, false), bindingComponent);
    }
    public static ItemServiceJumpIconBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemServiceJumpIconBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if ("layout/item_service_jump_icon_0".equals(view.getTag())) {
            return new ItemServiceJumpIconBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
