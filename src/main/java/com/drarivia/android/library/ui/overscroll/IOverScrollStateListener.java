/*
 * Receives the decor together with its previous and new state constants.
 */
package com.drarivia.android.library.ui.overscroll;

public interface IOverScrollStateListener {
    void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState);
}
