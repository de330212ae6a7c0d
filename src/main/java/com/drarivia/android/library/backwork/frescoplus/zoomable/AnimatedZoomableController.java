/*
 * Turns touch gestures and zoom requests into a single view-space Matrix that the hosting view
 * draws with. Each down, pointer-down and pointer-up event saves the current transform, the finger
 * centre and the finger span. Each move rebuilds the transform from that saved state: it scales by
 * the span ratio about the saved centre, translates by how far the centre has moved, then clamps
 * the result. zoomToPoint builds a target matrix and clamps it the same way, then either sets it
 * at once or interpolates toward it with a ValueAnimator; a new touch or reset cancels that
 * animation. Image and view bounds must be set before clamping or mapping give usable results.
 */
package com.drarivia.android.library.backwork.frescoplus.zoomable;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Pinch to zoom and drag to pan, within limits: the scale stays between MIN_SCALE and MAX_SCALE
 * and the image keeps covering the view where it is large enough. zoomToPoint animates a zoom
 * that keeps one image point under one view point.
 */
public class AnimatedZoomableController implements ZoomableController {

    /**
     * Bit flags for limit() and zoomToPoint, combined with |; LIMIT_ALL is 7 and applies all
     * three.
     */
    public static final int LIMIT_TRANSLATION_X = 1;
    public static final int LIMIT_TRANSLATION_Y = 2;
    public static final int LIMIT_SCALE = 4;
    public static final int LIMIT_ALL = LIMIT_TRANSLATION_X | LIMIT_TRANSLATION_Y | LIMIT_SCALE;

    /**
     * limit() clamps the MSCALE_X entry to this range, so 1 is the unzoomed transform and 2 is
     * twice that.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 2.0f;

    /**
     * getTransform hands out this same instance, so holders of it see every later change.
     */
    private final Matrix mTransform = new Matrix();
    /**
     * The transform, finger centre and finger span saved by startGesture; each move starts again
     * from these.
     */
    private final Matrix mStartTransform = new Matrix();
    private final RectF mImageBounds = new RectF();
    private final RectF mViewBounds = new RectF();
    private final PointF mStartCenter = new PointF();
    private float mStartDistance;
    private boolean mEnabled = true;
    /**
     * Set only by touch moves: true when the last move had to be clamped.
     */
    private boolean mWasTransformCorrected;
    private Listener mListener;
    /**
     * Non-null from zoomToPoint's animated branch until stopAnimation clears it.
     */
    private ValueAnimator mAnimator;

    @Override
    public float getScaleFactor() {
        float[] values = new float[9];
        mTransform.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean isIdentity() {
        return mTransform.isIdentity();
    }

    @Override
    public Matrix getTransform() {
        return mTransform;
    }

    @Override
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        // Disabling also drops any zoom and running animation, so re-enabling starts from
        // identity.
        if (!enabled) {
            reset();
        }
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public void setImageBounds(RectF imageBounds) {
        mImageBounds.set(imageBounds);
    }

    @Override
    public void setViewBounds(RectF viewBounds) {
        mViewBounds.set(viewBounds);
    }

    @Override
    public boolean wasTransformCorrected() {
        return mWasTransformCorrected;
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void reset() {
        // The animation is cancelled first so a later frame can't write its old values over the
        // reset.
        stopAnimation();
        mTransform.reset();
        notifyTransform();
    }

    /** A point of the view, as a fraction (0..1) of the image's width and height. */
    public PointF mapViewToImage(PointF viewPoint) {
        float[] point = {viewPoint.x, viewPoint.y};
        Matrix inverse = new Matrix();
        // If the transform can't be inverted, invert leaves inverse as identity. Example: image x
        // bounds 0..100, scale 2, no translation; view x 100 maps back to 50, which gives 0.5.
        mTransform.invert(inverse);
        inverse.mapPoints(point);
        return new PointF((point[0] - mImageBounds.left) / mImageBounds.width(),
                (point[1] - mImageBounds.top) / mImageBounds.height());
    }

    /**
     * Zooms to the scale with imagePoint under viewPoint, kept in the limits that limitFlags
     * names, over durationMs (0: at once); onDone runs at the end.
     */
    public void zoomToPoint(float scale, PointF imagePoint, PointF viewPoint, int limitFlags, long durationMs,
            final Runnable onDone) {
        Matrix target = new Matrix();
        target.setScale(scale, scale);
        // The fractional image point is turned into coordinates: with image x bounds 0..200 and
        // imagePoint.x 0.5 this gives 100, and a scale of 2 maps it to 200.
        float[] point = {mImageBounds.left + imagePoint.x * mImageBounds.width(),
                mImageBounds.top + imagePoint.y * mImageBounds.height()};
        target.mapPoints(point);
        // Continuing the example, a viewPoint.x of 150 gives a shift of -50, so 2·100−50 lands on
        // 150.
        target.postTranslate(viewPoint.x - point[0], viewPoint.y - point[1]);
        // Clamping can move the image point off viewPoint, for example near the image edges.
        limit(target, limitFlags);
        stopAnimation();
        // Zero or negative durations apply the target at once and run onDone before returning.
        if (durationMs <= 0) {
            mTransform.set(target);
            notifyTransform();
            if (onDone != null) {
                onDone.run();
            }
            return;
        }
        // The start values are taken once, so frames go from the transform at call time and not
        // from later changes.
        final float[] from = new float[9];
        final float[] to = new float[9];
        mTransform.getValues(from);
        target.getValues(to);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMs);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                float[] values = new float[9];
                for (int i = 0; i < 9; i++) {
                    // Each of the nine matrix entries is interpolated on its own, linearly in the
                    // animated fraction.
                    values[i] = from[i] + (to[i] - from[i]) * fraction;
                }
                mTransform.setValues(values);
                notifyTransform();
                // Runs only on a frame that reaches 1; cancel produces no such frame, so an
                // interrupted zoom never runs onDone.
                if (fraction >= 1f && onDone != null) {
                    onDone.run();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            // Returning false lets the view pass the event to its own handling.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Any change in the number of pointers saves a new start state, so the centre and
                // span stay continuous when fingers join or leave; touching also stops a running
                // zoom.
                stopAnimation();
                startGesture(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Rebuilt from the saved start state each move, so clamping on one move does not
                // pile up over the next ones.
                Matrix next = new Matrix(mStartTransform);
                PointF center = center(event, -1);
                int pointers = event.getPointerCount();
                // One finger only pans. A saved span of 0 (one pointer at the last rebase) skips
                // scaling; for example, a span of 100 growing to 150 gives a ratio of 1.5.
                if (pointers > 1 && mStartDistance > 0) {
                    float ratio = distance(event, -1) / mStartDistance;
                    next.postScale(ratio, ratio, mStartCenter.x, mStartCenter.y);
                }
                next.postTranslate(center.x - mStartCenter.x, center.y - mStartCenter.y);
                mWasTransformCorrected = limit(next, LIMIT_ALL);
                mTransform.set(next);
                notifyTransform();
                return true;
            // Up, cancel and other events are consumed and leave the transform as it is.
            default:
                return true;
        }
    }

    /** The gesture restarts from the current transform with the pointers that stay down. */
    private void startGesture(MotionEvent event) {
        // A pointer-up event still lists the leaving pointer, so its index is left out of the new
        // centre and span.
        int leaving = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        mStartTransform.set(mTransform);
        mStartCenter.set(center(event, leaving));
        mStartDistance = distance(event, leaving);
    }

    /**
     * skip of -1 counts every pointer; with no pointers counted the result is (0,0).
     */
    private static PointF center(MotionEvent event, int skip) {
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        return count == 0 ? new PointF() : new PointF(x / count, y / count);
    }

    /**
     * Measures only the first two pointers that are not skipped; returns 0 with fewer than two.
     */
    private static float distance(MotionEvent event, int skip) {
        int first = -1;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) {
                continue;
            }
            if (first < 0) {
                first = i;
            } else {
                return (float) Math.hypot(event.getX(i) - event.getX(first), event.getY(i) - event.getY(first));
            }
        }
        return 0;
    }

    /** Brings the transform into the limits; true if it had to change. */
    private boolean limit(Matrix transform, int limitFlags) {
        boolean changed = false;
        // Out-of-range scales are rescaled about the view centre. Example: 2.5 becomes 2 through a
        // factor of 0.8.
        if ((limitFlags & LIMIT_SCALE) != 0) {
            float[] values = new float[9];
            transform.getValues(values);
            float scale = values[Matrix.MSCALE_X];
            float limited = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
            if (limited != scale) {
                PointF pivot = new PointF(mViewBounds.centerX(), mViewBounds.centerY());
                transform.postScale(limited / scale, limited / scale, pivot.x, pivot.y);
                changed = true;
            }
        }
        // The translation check uses the image rect after any scale correction.
        RectF shown = new RectF();
        transform.mapRect(shown, mImageBounds);
        float dx = (limitFlags & LIMIT_TRANSLATION_X) != 0
                ? offset(shown.left, shown.right, mViewBounds.left, mViewBounds.right) : 0;
        float dy = (limitFlags & LIMIT_TRANSLATION_Y) != 0
                ? offset(shown.top, shown.bottom, mViewBounds.top, mViewBounds.bottom) : 0;
        if (dx != 0 || dy != 0) {
            transform.postTranslate(dx, dy);
            changed = true;
        }
        return changed;
    }

    /** The shift that centres an image smaller than the view, or closes a gap at an edge. */
    private static float offset(float imageStart, float imageEnd, float viewStart, float viewEnd) {
        // Example on view 0..400: image 0..300 is narrower and moves by 200−150=50; image 20..520
        // moves by −20; image −50..450 moves by 0.
        if (imageEnd - imageStart < viewEnd - viewStart) {
            return (viewStart + viewEnd) / 2 - (imageStart + imageEnd) / 2;
        }
        if (imageStart > viewStart) {
            return viewStart - imageStart;
        }
        if (imageEnd < viewEnd) {
            return viewEnd - imageEnd;
        }
        return 0;
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * Skipped when no listener is set.
     */
    private void notifyTransform() {
        if (mListener != null) {
            mListener.onTransformChanged(mTransform);
        }
    }
}
