/*
 * A Button that can show a custom typeface, chosen by name either from the fontTextView_fontName
 * attribute of the FontTextView styleable when inflated from XML, or through setCustomFont at
 * runtime. Each name is resolved through FontCache.getTypeface. A typeface is set only when a
 * non-null one comes back, so a null, empty or unknown name leaves the current font in place.
 */
package com.drarivia.android.library.ui.customfont;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.drarivia.android.library.ui.R;

public class FontButton extends Button {

    /**
     * Code-only constructor: no attributes are read, so the default typeface stays until
     * setCustomFont is called.
     */
    public FontButton(Context context) {
        super(context);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        processFont(context, attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        processFont(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FontButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        processFont(context, attrs);
    }

    public void setCustomFont(String fontName) {
        applyFont(fontName);
    }

    private void processFont(Context context, AttributeSet attrs) {
        // Reads from the FontTextView styleable, so this button takes its font name from the same
        // attribute name used in that styleable.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        String fontName = attributeArray.getString(R.styleable.FontTextView_fontTextView_fontName);
        applyFont(fontName);
        // Returns the TypedArray to the framework's pool; it must not be read after this call.
        attributeArray.recycle();
    }

    private void applyFont(String fontName) {
        Typeface customFont = FontCache.getTypeface(fontName);
        // Null comes back for names that are empty, not configured, or failed to load, and in that
        // case the existing typeface is kept.
        if (customFont != null) {
            setTypeface(customFont);
        }
    }
}
