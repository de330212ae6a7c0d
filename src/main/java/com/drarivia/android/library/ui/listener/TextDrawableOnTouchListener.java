/*
 * A touch listener that, on ACTION_DOWN over a TextView, checks whether the touch falls on the
 * right compound drawable. The hit area is widened by fuzz pixels on each side. A hit passes the
 * event to onRightDrawableTouch and returns its result; any other event returns false, so the
 * view's normal handling goes on.
 */
package com.drarivia.android.library.ui.listener;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Reports touches that land on the right compound drawable of a TextView.
 */
public abstract class TextDrawableOnTouchListener implements View.OnTouchListener {

    /**
     * Tolerance in pixels added beyond each edge of the hit area.
     */
    private int fuzz = 10;

    /**
     * Return true to consume the touch, false to let the view handle it.
     */
    public abstract boolean onRightDrawableTouch(TextView v,MotionEvent event);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && v instanceof TextView) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            TextView editText = (TextView) v;
            Drawable[] drawables = editText.getCompoundDrawables();
            // Compound drawables come in left, top, right, bottom order, so index 2 is the right
            // one.
            if (drawables[2] != null) {
                Rect bounds = drawables[2].getBounds();
                // The touch x is in view-local coordinates. With a width of 300, a drawable 40
                // wide and right padding 10, a hit needs x between 300-40-10=250 and
                // 300-10+10=300.
                if (x >= (v.getRight() - v.getLeft() - bounds.width()-fuzz) &&
                        x <= (v.getRight() - v.getLeft()- v.getPaddingRight() +fuzz)) {
                    // Vertically, the hit band covers the whole padded content height, widened by
                    // fuzz at top and bottom.
                    if(y >= (v.getPaddingTop()-fuzz)
                            && y <= (v.getHeight() - v.getPaddingBottom()+fuzz)){
                        return onRightDrawableTouch(editText, event);
                    }
                }
            }
        }
        return false;
    }
}
