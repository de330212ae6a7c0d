/*
 * Receives the decor, its current state constant and the overscroll offset.
 */
package com.drarivia.android.library.ui.overscroll;

public interface IOverScrollUpdateListener {
    public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);
}
