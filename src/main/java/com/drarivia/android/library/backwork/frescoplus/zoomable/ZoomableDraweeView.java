/*
 * Hosts a zoom controller and draws the drawee through its matrix. The controller's listener
 * invalidates the view, and each onDraw first sends the hierarchy's image bounds and the view size
 * to the controller, then draws under its transform. Touches reach the controller first. The
 * default hierarchy fits the image to the centre.
 */
package com.drarivia.android.library.backwork.frescoplus.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeView;

/**
 * A DraweeView that zooms and pans its image through a ZoomableController (by default an
 * AnimatedZoomableController): touches go to the controller and its transform is applied when
 * drawing.
 */
public class ZoomableDraweeView extends DraweeView<GenericDraweeHierarchy> {

    private final RectF mImageBounds = new RectF();
    private final RectF mViewBounds = new RectF();
    /**
     * One controller for each view; getZoomableController returns this same instance.
     */
    private final ZoomableController mZoomableController = new AnimatedZoomableController();

    private final ZoomableController.Listener mZoomableListener = new ZoomableController.Listener() {
        @Override
        public void onTransformChanged(Matrix transform) {
            // The redraw makes onDraw pick up the new matrix.
            invalidate();
        }
    };

    public ZoomableDraweeView(Context context) {
        super(context);
        init(null);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init(null) installs the built-in FIT_CENTER hierarchy in place of any set up by the
        // super constructor.
        init(null);
    }

    public ZoomableDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
        init(hierarchy);
    }

    private void init(GenericDraweeHierarchy hierarchy) {
        if (hierarchy == null) {
            hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();
        }
        setHierarchy(hierarchy);
        // The listener links controller changes to redraws.
        mZoomableController.setListener(mZoomableListener);
    }

    public ZoomableController getZoomableController() {
        return mZoomableController;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds are refreshed on every draw, so limits follow size and image changes; before the
        // first draw the controller's bounds are empty.
        updateBounds();
        // The save and restore keep the zoom matrix confined to the drawee's own drawing.
        int saveCount = canvas.save();
        canvas.concat(mZoomableController.getTransform());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The controller consumes every event while enabled, so super.onTouchEvent runs only when
        // it is disabled.
        if (mZoomableController.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateBounds() {
        getHierarchy().getActualImageBounds(mImageBounds);
        // Until an image is laid out its bounds are empty, and the whole view is used instead.
        if (mImageBounds.isEmpty()) {
            mImageBounds.set(0, 0, getWidth(), getHeight());
        }
        mViewBounds.set(0, 0, getWidth(), getHeight());
        mZoomableController.setImageBounds(mImageBounds);
        mZoomableController.setViewBounds(mViewBounds);
    }
}
