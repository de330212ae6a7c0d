/*
 * Binds one video list item, a clickable row holding an image and a title, to a MediaModel and a
 * click listener. Instances come from bind or inflate, which check the root view's layout tag.
 * setModel and setListener store a value, set a dirty bit and request a rebind. executeBindings
 * later reads and clears those bits and pushes only the changed values into the views, with the
 * bits guarded by this object's lock.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.RailfiBindingAdapter;
import com.drarivia.android.railfi.model.MediaModel;

public class ItemVideoNormalBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	private OnClickListenerImpl mAndroidViewViewOnCl;

	/**
	 * Dirty bits: 1 means the listener changed, 2 the model, 4 everything; invalidateAll in the
	 * constructor replaces the initial all-ones value with 4.
	 */
	private long mDirtyFlags = -1L;

	private View.OnClickListener mListener;

	private MediaModel mModel;

	private final LinearLayout mboundView0;
	public final SimpleDraweeView simpleDraweeview;
	public final TextView titleText;

	public ItemVideoNormalBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Collects the layout's three tagged views in order: 0 is the root row, 1 the image, 2 the
		// title; their tags are then cleared.
		Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.mboundView0 = ((LinearLayout) bindings[0]);
		this.mboundView0.setTag(null);
		this.simpleDraweeview = ((SimpleDraweeView) bindings[1]);
		this.simpleDraweeview.setTag(null);
		this.titleText = ((TextView) bindings[2]);
		this.titleText.setTag(null);
		setRootTag(root);
		// Flag 4 makes the first binding pass write the listener, image and title even if no
		// setter has run yet.
		invalidateAll();
	}

	public static ItemVideoNormalBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ItemVideoNormalBinding bind(View view, DataBindingComponent bindingComponent) {
		// Only a root inflated from item_video_normal carries this tag; any other view throws here
		// instead of failing later on a cast.
		if ("layout/item_video_normal_0".equals(view.getTag())) {
			return new ItemVideoNormalBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}

	public static ItemVideoNormalBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ItemVideoNormalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.item_video_normal, null, false), bindingComponent);
	}

	public static ItemVideoNormalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ItemVideoNormalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		return (ItemVideoNormalBinding) DataBindingUtil.inflate(inflater, R.layout.item_video_normal, root,
				attachToRoot, bindingComponent);
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		// Copies and clears the flags under the lock, so a setter running during this pass sets
		// fresh bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		String titleModel = null;
		View.OnClickListener listener = this.mListener;

		MediaModel model = this.mModel;

		java.lang.String ImageUrlModel = null;
		View.OnClickListener androidViewViewOnCli = null;
		// Mask 5 matches a listener change or a full invalidate; with a null listener the row's
		// click listener is set to null.
		if (((5L & dirtyFlags) != 0) && (listener != null)) {
			if (this.mAndroidViewViewOnCl == null) {
				this.mAndroidViewViewOnCl = new OnClickListenerImpl();
			}
			androidViewViewOnCli = this.mAndroidViewViewOnCl.setValue(listener);
		}

		// Mask 6 matches a model change or a full invalidate; a null model leaves title and URL
		// null and both views are bound with null. Example: invalidateAll then setModel gives
		// flags 6, so 5&6 and 6&6 are nonzero and all three views update.
		if (((6L & dirtyFlags) != 0) && (model != null)) {
			titleModel = model.title;
			ImageUrlModel = model.imageUrl;
		}

		if ((dirtyFlags & 5) != 0)
			this.mboundView0.setOnClickListener(androidViewViewOnCli);
		if ((dirtyFlags & 6) != 0) {
			RailfiBindingAdapter.loadImageFromUrl(this.simpleDraweeview, ImageUrlModel, 340, 200);
			TextViewBindingAdapter.setText(this.titleText, titleModel);
		}
	}

	public MediaModel getModel() {
		return this.mModel;
	}

	public View.OnClickListener getListener() {
		return this.mListener;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		switch (variableId) {
		// These ids match the ones the setters pass to notifyPropertyChanged; any other id returns
		// false.
		case 5:
			setListener((View.OnClickListener) variable);
			return true;
		case 9:
			setModel((MediaModel) variable);
			return true;
		}
		return false;
	}

	public void setListener(View.OnClickListener Listener) {
		this.mListener = Listener;
		synchronized (this) {
			this.mDirtyFlags |= 1;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	public void setModel(MediaModel Model) {
		this.mModel = Model;
		synchronized (this) {
			this.mDirtyFlags |= 2;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}

	public static class OnClickListenerImpl implements android.view.View.OnClickListener {
		private android.view.View.OnClickListener value;

		@Override
		public void onClick(View arg0) {
			this.value.onClick(arg0);
		}

		public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
			this.value = value;
			// Returns null for a null listener so the row gets no click listener rather than a
			// wrapper whose onClick would call null.
			return (value == null) ? null : this;
		}
	}
}
