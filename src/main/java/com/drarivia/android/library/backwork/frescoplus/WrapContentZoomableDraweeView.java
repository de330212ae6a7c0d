/*
 * A zoomable Fresco drawee view whose height follows the loaded image's shape. setZoomableImageURI
 * builds a controller that reports both intermediate and final images to one shared listener. Each
 * report sets the layout height to WRAP_CONTENT and the aspect ratio to the image's width over its
 * height. Fresco then derives the height from the laid-out width.
 */
package com.drarivia.android.library.backwork.frescoplus;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.drarivia.android.library.backwork.frescoplus.zoomable.ZoomableDraweeView;

/**
 * Simple (not full-featured) subclass of ZoomableDraweeView that wraps content, based
 * on the aspect ratio of the image being shown.
 */
public class WrapContentZoomableDraweeView extends ZoomableDraweeView {

    /**
     * One listener instance is reused by every controller this view builds, so progressive and
     * final images both resize the view.
     */
    private final ControllerListener listener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            updateViewSize(imageInfo);
        }

        @Override
        public void onFinalImageSet(
                String id,
                @Nullable ImageInfo imageInfo,
                @Nullable Animatable animatable) {
            updateViewSize(imageInfo);
        }
    };

    public WrapContentZoomableDraweeView(Context context) {
        super(context);
    }

    public WrapContentZoomableDraweeView(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentZoomableDraweeView(
            Context context,
            GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public void setZoomableImageURI(Uri uri) {
        DraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setControllerListener(listener)
                        .setUri(uri)
                        .setOldController(getController())
                        .build();
        setController(controller);
    }

    /**
     * getLayoutParams() is dereferenced, so the view must already have layout params. A null
     * ImageInfo leaves the size unchanged. A 1200x800 image gives an aspect ratio of 1.5.
     */
    void updateViewSize(@Nullable ImageInfo imageInfo) {
        if (imageInfo != null) {
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
        }
    }
}
