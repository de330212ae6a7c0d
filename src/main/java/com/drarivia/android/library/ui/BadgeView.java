package com.drarivia.android.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A small TextView that shows a count (see ViewUtil.setBadgeViewCount). */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
