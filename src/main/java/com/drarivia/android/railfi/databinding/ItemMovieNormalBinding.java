/*
 * Binds a clickable row to a media model and a click listener. The root LinearLayout takes the
 * listener, an image view is loaded from the model's image URL, and a text view shows its title.
 * Setters store a value, set a dirty bit and ask for a rebind; executeBindings later reads and
 * clears the bits under the object's lock and updates only the views whose bits are set. Bit 0x1
 * marks the listener, 0x2 the model and 0x4 a full refresh, which the constructor sets so the
 * first pass fills every view. Instances come from the static inflate and bind methods, which
 * require the layout's root tag.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.RailfiBindingAdapter;

public class ItemMovieNormalBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final SimpleDraweeView simpleDraweeview;

    public final TextView titleText;

    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1;

    public ItemMovieNormalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Collects the three tagged views into an array indexed by binding slot: 0 is the root, 1
        // the image, 2 the title. Each view's binding tag is cleared once the view is found.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.simpleDraweeview = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.simpleDraweeview.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them in. 0x4 alone matches both masks in
            // executeBindings (0x4 & 0x5 and 0x4 & 0x6 are both nonzero), so every view is
            // rewritten.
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
                setModel((com.drarivia.android.railfi.model.MediaModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets only the listener bit, so the next pass updates the click handler and leaves the title
     * and image untouched.
     */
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
    public void setModel(com.drarivia.android.railfi.model.MediaModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public com.drarivia.android.railfi.model.MediaModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setter running during the pass then
        // sets its bit afterward and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        java.lang.String modelTitle = null;
        java.lang.String modelImageUrl = null;
        com.drarivia.android.railfi.model.MediaModel model = mModel;
        android.view.View.OnClickListener androidViewViewOnCli = null;

        // Example: after only setModel, dirtyFlags is 0x2. Since 0x2 & 0x5 is 0, the listener
        // branch is skipped; since 0x2 & 0x6 is 2, the title and image are rebound.
        if (((dirtyFlags & 0x5) != 0)) {

            // With a null listener the local stays null, and the root's click listener is cleared
            // below. Otherwise the single cached wrapper is reused and pointed at the new
            // listener.
            if (listener != null) {
                // read listener::onClick
                if (mAndroidViewViewOnCl == null) {
                    mAndroidViewViewOnCl = new OnClickListenerImpl();
                }
                androidViewViewOnCli = mAndroidViewViewOnCl.setValue(listener);

            }
        }
        if (((dirtyFlags & 0x6) != 0)) {

                // A null model leaves the title and URL null, and both are still passed to the
                // views.
                if (model != null) {
                    // read model.title
                    modelTitle = model.title;
                    // read model.imageUrl
                    modelImageUrl = model.imageUrl;
                }
        }
        if ((dirtyFlags & 0x5) != 0) {

                this.mboundView0.setOnClickListener(androidViewViewOnCli);
        }
        if ((dirtyFlags & 0x6) != 0) {

                // Loads the image through the project's adapter, passing the numbers 220 and 320
                // as they stand.
                RailfiBindingAdapter.loadImageFromUrl(this.simpleDraweeview, modelImageUrl, 220, 320);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private android.view.View.OnClickListener mListener;
    private com.drarivia.android.railfi.model.MediaModel mModel;

    /**
     * Forwards clicks to the listener held in value. setValue returns null for a null listener, so
     * a view is never handed a wrapper with nothing to call.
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

    public static ItemMovieNormalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMovieNormalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil, which resolves the layout to this
        // class. The overloads without a parent inflate detached and go through bind.
        return (ItemMovieNormalBinding)DataBindingUtil.inflate(inflater, R.layout.item_movie_normal, root, attachToRoot, bindingComponent);
    }
    public static ItemMovieNormalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMovieNormalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_movie_normal, null, false), bindingComponent);
    }
    public static ItemMovieNormalBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMovieNormalBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag matches this layout's marker; any other view, including
        // one with a null tag, makes bind throw.
        if ("layout/item_movie_normal_0".equals(view.getTag())) {
            return new ItemMovieNormalBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
