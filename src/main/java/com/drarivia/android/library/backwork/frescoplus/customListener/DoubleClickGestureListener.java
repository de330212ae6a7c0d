/*
 * Toggles zoom on a zoomable drawee view when it is double-tapped, centred on the tapped point,
 * through the view's animated zoom controller.
 */
package com.drarivia.android.library.backwork.frescoplus.customListener;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drarivia.android.library.backwork.frescoplus.zoomable.AnimatedZoomableController;
import com.drarivia.android.library.backwork.frescoplus.zoomable.ZoomableDraweeView;

public class DoubleClickGestureListener extends GestureDetector.SimpleOnGestureListener {

    private AnimatedZoomableController zc;

    private final PointF mDoubleTapViewPoint = new PointF();
    private final PointF mDoubleTapImagePoint = new PointF();

    public DoubleClickGestureListener(ZoomableDraweeView view) {
        // The view's controller must be an AnimatedZoomableController, or this cast throws
        // ClassCastException.
        zc = (AnimatedZoomableController) view.getZoomableController();
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        PointF vp = new PointF(e.getX(), e.getY());

        // Mapping the tap into image coordinates lets the zoom keep that image spot under the
        // finger.
        PointF ip = zc.mapViewToImage(vp);

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDoubleTapViewPoint.set(vp);
                mDoubleTapImagePoint.set(ip);
                break;
            case MotionEvent.ACTION_UP:
                // Below 1.5x the view zooms to 2x. At 1.5x or more it returns to 1x, so a scale of
                // 2.0 zooms back out.
                if ( zc.getScaleFactor() < 1.5f) {
                    zc.zoomToPoint(2.0f, ip, vp, 7, 300, null);
                } else {
                    zc.zoomToPoint(1.0f, ip, vp, 7, 300, null);
                }
                break;
        }
        // Returning true consumes every double-tap event, including moves.
        return true;
    }
}
