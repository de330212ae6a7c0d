/*
 * Turns the stock horizontal SeekBar on its side. Measurement and size use swapped width and
 * height, so the base class lays its track along the view's height. Drawing rotates the canvas a
 * quarter turn so the track's start is at the bottom. Touches are mapped from y to progress here,
 * and the result is reported as if from the user.
 */
package com.drarivia.android.railfi.controller.verticalseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: 0 at the bottom, max at the top. Dragging along it reports progress
 * from the user.
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height are swapped, so the base class sizes its horizontal track to this
        // view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base class measures with the specs swapped; then the measured sides are swapped back
        // to give a tall view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating by -90 and then shifting by -height puts the base class's left edge at the
        // bottom and its right edge at the top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Reruns the swapped size pass after each progress change, so the thumb is placed against
        // the vertical length.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Worked example: height 200 with padding 10 at top and bottom gives a track of
                // 180. A touch at y = 100 gives fromBottom = 200 - 10 - 100 = 90, so with max 100,
                // progress = round(100 × 90 / 180) = 50.
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                float fromBottom = getHeight() - getPaddingBottom() - event.getY();
                // A view with no room for a track yields 0 instead of dividing by zero or a
                // negative number.
                int progress = height <= 0 ? 0 : Math.round(getMax() * fromBottom / height);
                // Clamping covers touches in the padding or outside the view. With the numbers
                // above, y = 5 gives 185 / 180 × 100 = 103, which is clamped to 100.
                setProgressFromUser(Math.max(0, Math.min(getMax(), progress)));
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are consumed but leave the progress as it
                // is.
                return true;
        }
    }

    /** Sets the progress as the user's own, so the listener hears fromUser = true. */
    private void setProgressFromUser(int progress) {
        try {
            // Calls ProgressBar's non-public setProgressInternal through reflection, with fromUser
            // = true and animate = false.
            java.lang.reflect.Method method = android.widget.ProgressBar.class
                    .getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
            method.setAccessible(true);
            method.invoke(this, progress, true, false);
        } catch (ReflectiveOperationException e) {
            // If the method cannot be found or called, this plain setProgress is used instead, and
            // listeners then hear fromUser = false.
            setProgress(progress);
        }
        // Rerun here because the reflective path skips the setProgress override and its size pass.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
