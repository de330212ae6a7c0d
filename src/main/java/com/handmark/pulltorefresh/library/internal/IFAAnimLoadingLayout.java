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

public class IFAAnimLoadingLayout extends LoadingLayout {
	
	private int mDrawableId;
	private Float scale;

	public IFAAnimLoadingLayout(Context context, PullToRefreshBase.Mode mode,
			PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
		
		ViewGroup.LayoutParams lp = mHeaderImage.getLayoutParams();

		SimpleDraweeView headImage = (SimpleDraweeView) mHeaderImage;

		// Without ptrDrawable, the library's default_ptr_flip is used.
		mDrawableId = attrs.getResourceId(
				R.styleable.PullToRefresh_ptrDrawable, R.drawable.default_ptr_flip);
		// At density 3.0 both sides come out as 90 px.
		lp.width = dpToPixel(30,context);
		lp.height = dpToPixel(30,context);
		mHeaderImage.setLayoutParams(lp);
		Uri uri = Uri.parse("res:///" + mDrawableId);
		headImage.setImageURI(uri);
	}

	/**
	 * Called from the super constructor, before mDrawableId is set.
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
		// getAnimatable returns null when the loaded image is not animated, and then nothing is
		// started.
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
		// The instanceof check makes reset skip quietly when the header is not a drawee view.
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
	   * truncates, e.g. 15 dp at density 1.75 gives 26.25 and returns 26.
	   */
	  public int dpToPixel(int dp , Context context) {
	        if(scale == null) {
	            scale = context.getResources().getDisplayMetrics().density;
	        }
	        return (int) (dp * scale);
	    }
}
