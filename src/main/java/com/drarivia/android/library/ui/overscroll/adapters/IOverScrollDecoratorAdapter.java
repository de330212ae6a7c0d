package com.drarivia.android.library.ui.overscroll.adapters;

import android.view.View;

/**
 * Adapts one kind of scrolling view for the decorator. It exposes only the view and its two
 * boundary checks, so the decorator needs nothing else about it.
 */
public interface IOverScrollDecoratorAdapter {
    /**
     * By contract, decorated view is required to react on overscroll.
     *
     * @return decorated view
     */
    View getView();

    /**
     * Overscroll decorator needs to know whether decorated view is in absolute start state,
     * in order to start glow/translation on start side.
     * <p/>
     * Absolute start state is when the decorated view cannot consume any scroll motion to its start side.
     * <p/>
     * Beware, that during dragging is still allowed to consume (by absolute end state).
     *
     * @return true if decorated view is in absolute start state, false otherwise
     */
    boolean isInAbsoluteStart();

    /**
     * Overscroll decorator needs to know whether decorated view is in absolute end state,
     * in order to start glow/translation on end side.
     * <p/>
     * Absolute end state is when the decorated view cannot consume any scroll motion to its end side.
     *
     * @return true if decorated view is in absolute end state, false otherwise
     */
    boolean isInAbsoluteEnd();
}
