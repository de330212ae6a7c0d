/*
 * Stand-in for the data-binding runtime's TextViewBindingAdapter (not served by any registry):
 * setText as the binding classes call it.
 */
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text unless it is unchanged; null clears it. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && TextUtils.equals(text.toString(), old.toString()) && !(text instanceof android.text.Spanned)) {
            return;
        }
        view.setText(text);
    }
}
