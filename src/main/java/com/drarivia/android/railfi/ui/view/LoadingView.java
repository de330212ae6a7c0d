/*
 * Swaps placeholder views in and out of a caller's FrameLayout: an animated loading image, an
 * empty-state view and a network-error view, each inflated once in the constructor.
 * showLoadingAnimation adds the animation view. The empty and error methods first call
 * removeLoadingViews and then add their own view. The retry listener is attached to a text inside
 * the error view, so it can be set at any time after construction.
 */
package com.drarivia.android.railfi.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.railfi.R;

public class LoadingView {
    private Context mContext;

    private SimpleDraweeView mAnima;
    private AnimationDrawable mAnimation;

    private FrameLayout mParentView;
    private View mAnimationView;
    private View mEmptyView;
    private View mNetErrorView;

    public LoadingView(Context context, FrameLayout parentView){
        mContext = context;
        // Inflating with a null root drops the layout's root params, so the views get FrameLayout
        // defaults when they are added.
        mAnimationView = LayoutInflater.from(context).inflate(R.layout.item_loading_animation,null);
        mAnima = (SimpleDraweeView)mAnimationView.findViewById(R.id.image_loading);

        mEmptyView = LayoutInflater.from(context).inflate(R.layout.item_loading_empty,null);
        mNetErrorView = LayoutInflater.from(context).inflate(R.layout.item_loading_net_error,null);

        mParentView = parentView;
    }

    public void showLoadingAnimation(){
        // The train drawable becomes a resource URI so Fresco can load it and autoplay it as an
        // animation.
        Uri uri = Uri.parse(ResourceUtils.getUriByDrawableResId(R.drawable.train)) ;

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true) //自动播放gif动画
                .build();
        mAnima.setController(controller);

        // A view can have only one parent, so calling this while the animation view is still
        // attached makes addView throw.
        mParentView.addView(mAnimationView);
    }

    public void removeLoadingViews(){
        // Nothing is removed when the parent has zero or one children, and only children whose id
        // matches the animation view's id are removed.
        int size = mParentView.getChildCount();
        if(size > 1){
            for(int i=0;i<size;i++){
                View childView = mParentView.getChildAt(i);
                if(childView != null && mAnimationView != null){
                    if(childView.getId() == mAnimationView.getId()){
                        mParentView.removeView(childView);
                    }
                }
            }
        }
    }

    public void showLoadingEmptyView(){
        removeLoadingViews();
        mParentView.addView(mEmptyView);
    }

    public void showLoadingNetErrorView(){
        removeLoadingViews();
        mParentView.addView(mNetErrorView);
    }
    public void setNetRetryListener(View.OnClickListener listener){
        if(listener != null) {
            TextView textRetry = (TextView) mNetErrorView.findViewById(R.id.text_retry);
            textRetry.setOnClickListener(listener);
        }

    }
}
