/*
 * A view with overscroll behaviour that exposes that view and accepts update and state listeners.
 */
package com.drarivia.android.library.ui.overscroll;

import android.view.View;

public interface IOverScrollDecor {
    View getView();

    void setOverScrollUpdateListener(IOverScrollUpdateListener listener);

    void setOverScrollStateListener(IOverScrollStateListener listener);
}
