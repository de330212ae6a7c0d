/*
 * Subclasses ScrollView without adding behavior; the two constructors pass straight through, and
 * the second lets it be inflated from XML attributes.
 */
package com.drarivia.android.railfi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The home tab's scroll view. */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
