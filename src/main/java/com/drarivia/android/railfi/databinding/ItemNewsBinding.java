/*
 * Binds a clickable news row to a news model and a click listener. The listener goes onto the root
 * layout through a reusable wrapper. The model's keywords and publication time fill two unnamed
 * text views, its title fills the title view, and its image URL is loaded into the image through
 * the project's adapter. Setters record dirty bits (0x1 listener, 0x2 model, 0x4 full refresh) and
 * request a rebind; executeBindings consumes the bits and updates only the affected views. The
 * constructor requests a full refresh, so the first pass writes every view.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.RailfiBindingAdapter;

public class ItemNewsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final SimpleDraweeView simpleDraweeview;

    public final TextView titleText;

    private final RelativeLayout mboundView0;

    private final TextView mboundView3;

    private final TextView mboundView4;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x4; either way,
     * hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1;

    public ItemNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Locates five tagged views: 0 root, 1 image, 2 title, 3 keywords, 4 publication time.
        // Their tags are cleared once they are found.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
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
            // 0x4 passes both masks in executeBindings, since 0x4 & 0x5 = 4 and 0x4 & 0x6 = 4, so
            // the listener and all model views are refreshed.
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
                setModel((com.drarivia.android.railfi.model.NewsModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets only bit 0x1, so the next pass touches the click handler and skips the four
     * model-driven views.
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
    public void setModel(com.drarivia.android.railfi.model.NewsModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public com.drarivia.android.railfi.model.NewsModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one locked step. A setter that runs after the read adds
        // its bit to a fresh set and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        java.lang.String modelTitle = null;
        java.lang.String modelPublicationTime = null;
        java.lang.String modelKeywords = null;
        com.drarivia.android.railfi.model.NewsModel model = mModel;
        java.lang.String modelImageUrl = null;
        android.view.View.OnClickListener androidViewViewOnCli = null;

        // Example: after setListener alone, dirtyFlags is 0x1. Since 0x1 & 0x5 = 1, this branch
        // runs; since 0x1 & 0x6 = 0, the model reads and view updates are skipped.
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

                // A null model leaves all four strings null. They are still written, which clears
                // the texts and passes a null URL to the image loader.
                if (model != null) {
                    // read model.title
                    modelTitle = model.title;
                    // read model.publicationTime
                    modelPublicationTime = model.publicationTime;
                    // read model.keywords
                    modelKeywords = model.keywords;
                    // read model.imageUrl
                    modelImageUrl = model.imageUrl;
                }
        }
        if ((dirtyFlags & 0x5) != 0) {

                // A null listener yields null here, so the root loses its click listener.
                this.mboundView0.setOnClickListener(androidViewViewOnCli);
        }
        if ((dirtyFlags & 0x6) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelKeywords);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelPublicationTime);
                // Passes the numbers 228 and 180 to the adapter as they stand.
                RailfiBindingAdapter.loadImageFromUrl(this.simpleDraweeview, modelImageUrl, 228, 180);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private android.view.View.OnClickListener mListener;
    private com.drarivia.android.railfi.model.NewsModel mModel;

    /**
     * Holds the listener that clicks are forwarded to. setValue returns the wrapper only for a
     * non-null listener and null otherwise.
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

    public static ItemNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemNewsBinding)DataBindingUtil.inflate(inflater, R.layout.item_news, root, attachToRoot, bindingComponent);
    }
    public static ItemNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemNewsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_news, null, false), bindingComponent);
    }
    public static ItemNewsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemNewsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker by throwing RuntimeException.
        if ("layout/item_news_0".equals(view.getTag())) {
            return new ItemNewsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
