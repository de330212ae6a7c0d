/*
 * Null-tolerant helpers that set a TextView's text and a badge's visibility and count label.
 */
package com.drarivia.android.library.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ViewUtil {

    public static void setTextViewContent(TextView textView, CharSequence content) {
        // Null or empty content leaves the current text unchanged instead of clearing it.
        if (textView != null && !TextUtils.isEmpty(content)) {
            textView.setText(content);
        }
    }

    public static void setBadgeViewCount(BadgeView badgeView, int count) {
        if (badgeView != null) {
            if (count == 0) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
                // Counts 1 to 99 show as digits, and 100 or more show "99+". Negative counts also
                // take this branch, so -3 shows "-3".
                if (count < 100) {
                    badgeView.setText(count + "");
                } else {
                    badgeView.setText("99+");
                }
            }
        }
    }


}
