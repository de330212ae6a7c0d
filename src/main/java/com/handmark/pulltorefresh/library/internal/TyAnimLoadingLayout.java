/*
 * A Fresco-based pull-to-refresh loading layout that picks its image and size by pull direction.
 * Pulling from the end uses ptrDrawableEnd at 30 by 15 dp. Pulling from the start, and any other
 * mode, uses ptrDrawableStart at 120 by 35 dp. refreshingImpl starts the image's animation and
 * resetImpl stops it, while the other hooks are empty. mHeaderImage is cast to SimpleDraweeView,
 * so the header layout has to use that view type.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

public class TyAnimLoadingLayout extends LoadingLayout {
	
	/**
	 * Both ids are read in the constructor, but only the one for the current mode is loaded.
	 */
	private int mTopDrawableId;
	private int mBottomDrawableId;
	private Float scale;

	public TyAnimLoadingLayout(Context context, PullToRefreshBase.Mode mode,
			PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
		
		ViewGroup.LayoutParams lp = mHeaderImage.getLayoutParams();

		SimpleDraweeView headImage = (SimpleDraweeView) mHeaderImage;

		// Without these attributes, the library's default_ptr_flip is used.
		mTopDrawableId = attrs.getResourceId(
				R.styleable.PullToRefresh_ptrDrawableStart, R.drawable.default_ptr_flip);
		mBottomDrawableId = attrs.getResourceId(
				R.styleable.PullToRefresh_ptrDrawableEnd, R.drawable.default_ptr_flip);
		// The mode is fixed for the life of this layout, so the size and image chosen here never
		// change afterwards.
		switch (mode) {
			case PULL_FROM_END:
						// At density 2.0 this footer image becomes 60 by 30 px.
						lp.width = dpToPixel(30,context);
						lp.height = dpToPixel(15,context);
						mHeaderImage.setLayoutParams(lp);
						Uri uri = Uri.parse("res:///" + mBottomDrawableId);
						headImage.setImageURI(uri);
				break;
			case PULL_FROM_START:
			// Any mode other than PULL_FROM_END lands here, e.g. at density 2.0 the image is 240
			// by 70 px.
			default:
						lp.width = dpToPixel(120,context);
						lp.height = dpToPixel(35,context);
						mHeaderImage.setLayoutParams(lp);
						Uri guri = Uri.parse("res:///" + mTopDrawableId);
						headImage.setImageURI(guri);
				break;
			}
	}

	/**
	 * Called from the super constructor, before the ids above are set.
	 */
	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.default_ptr_flip;
	}

	@Override
	protected void onLoadingDrawableSet(Drawable imageDrawable) {
		// This is unused for this view. Leave empty
		
	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
		
		
	}

	@Override
	protected void pullToRefreshImpl() {
	// do nothing
	}

	@Override
	protected void refreshingImpl() {
		SimpleDraweeView headImage = (SimpleDraweeView)mHeaderImage;
		// getAnimatable returns null for an image that is not animated, and then refreshing shows
		// a still image.
		Animatable animatable = headImage.getController().getAnimatable();
		if(animatable != null){
            animatable.start();
        }	
	}

	@Override
	protected void releaseToRefreshImpl() {
		// nothing
	}

	@Override
	protected void resetImpl() {
		// The null checks let reset run safely before any image has loaded, when there is no
		// controller or animatable to stop.
		if (mHeaderImage instanceof SimpleDraweeView) {
        	SimpleDraweeView headImage = (SimpleDraweeView) mHeaderImage;
				DraweeController controller = headImage.getController();
				if(controller != null){
					Animatable animatable = controller.getAnimatable();
					if(animatable != null){
						animatable.stop();
					}
        		}
        	}
	}
	

	  /**
	   * The density is cached on the first call, so later calls ignore their context, and the cast
	   * truncates, e.g. 35 dp at density 1.5 gives 52.5 and returns 52.
	   */
	  public int dpToPixel(int dp , Context context) {
	        if(scale == null) {
	            scale = context.getResources().getDisplayMetrics().density;
	        }
	        return (int) (dp * scale);
	    }
}
