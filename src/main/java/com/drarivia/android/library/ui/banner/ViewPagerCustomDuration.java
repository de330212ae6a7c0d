/*
 * Replaces ViewPager's private scroller, by reflection, with one that stretches each scroll's
 * duration by a factor, and gates both touch handling and interception behind a paging flag. If
 * the reflection fails, mScroller stays null and setScrollDurationFactor does nothing, while the
 * paging flag still works.
 */
package com.drarivia.android.library.ui.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager whose page scrolls last a factor longer, and whose paging by touch can be turned off.
 */
public class ViewPagerCustomDuration extends ViewPager {

    private ScrollerCustomDuration mScroller;
    private boolean mPagingEnabled = true;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        postInitViewPager();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    /** Puts a scroller with a settable duration in place of ViewPager's own. */
    private void postInitViewPager() {
        try {
            // The private fields are reached by name; the static interpolator is read with
            // get(null) and reused, so only the duration changes.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            mScroller = new ScrollerCustomDuration(getContext(), (Interpolator) interpolator.get(null));
            scroller.set(this, mScroller);
        } catch (Exception e) {
            mScroller = null;
        }
    }

    public void setScrollDurationFactor(double scrollFactor) {
        if (mScroller != null) {
            // Example: a factor of 2 turns a 250 ms scroll into 500 ms.
            mScroller.factor = scrollFactor;
        }
    }

    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When paging is off, super is not called and false is returned, so swipes don't move
        // pages.
        return mPagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting also leaves the touches to the child views.
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    private static class ScrollerCustomDuration extends Scroller {
        /**
         * The default of 1 keeps ViewPager's own durations.
         */
        double factor = 1;

        ScrollerCustomDuration(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The cast truncates: 333 × 1.5 = 499.5 becomes 499.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
