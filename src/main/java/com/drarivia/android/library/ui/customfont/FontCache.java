/*
 * Resolves font names to Typeface objects loaded from the application's assets. The static
 * getTypeface goes through a single shared instance built from
 * LibraryCommonConfig.applicationContext. A name is first looked up in fontsCache. If it is absent
 * there, the font is loaded only when the name is non-empty and listed in
 * LibraryCommonConfig.getFontsName(). Load failures are logged and yield null.
 */
package com.drarivia.android.library.ui.customfont;

import android.content.Context;
import android.graphics.Typeface;

import com.drarivia.android.library.common.LibraryCommonConfig;
import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.library.common.log.GLogger;

import java.util.HashMap;
import java.util.HashSet;

public class FontCache {

    private static FontCache instance;

    /**
     * Always the application context, taken in the constructor.
     */
    private Context context;

    /**
     * Shared monitor guarding instance creation and font loading.
     */
    static private Object lock = new Object();

    /**
     * Keyed by font name; getFontByName consults it before loading.
     */
    HashMap<String, Typeface> fontsCache = new HashMap<String, Typeface>();

    public static Typeface getTypeface(String font) {
        return FontCache.getInstance(LibraryCommonConfig.applicationContext).getFontByName(font);
    }

    private FontCache(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * The first call creates the instance from ctx; later calls return that instance and ignore
     * their argument.
     */
    public static FontCache getInstance(Context ctx) {
        if (instance == null) {
            synchronized (lock) {
                instance = new FontCache(ctx);
            }
        }
        return instance;
    }

    public Typeface getFontByName(String font) {
        Typeface tf = fontsCache.get(font);
        if (tf == null) {
            final HashSet<String> fontsName = LibraryCommonConfig.getFontsName();
            final String fontDir = LibraryCommonConfig.getFontDir();
            // The asset path is fontDir followed directly by the name, so fontDir must end with a
            // separator: "fonts/" plus "a.ttf" gives "fonts/a.ttf".
            if (!StringUtils.isEmpty(font) && (fontsName != null) && fontsName.contains(font)) {
                tf = initTypeFace(fontDir, font);
            } else {
                tf = null;
            }
        }
        return tf;
    }

    private synchronized Typeface initTypeFace(String asset, String font) {
        synchronized (lock) {
            Typeface tf = null;
            try {
                // Any exception from loading, such as a missing asset, is caught, and the method
                // then returns null.
                tf = Typeface.createFromAsset(context.getAssets(), asset + font);
            } catch (Exception e) {
                GLogger.e("cxy", "");
            }
            return tf;
        }
    }

}
