/*
 * Holds process-wide static settings: the application context set by init, which ResourceUtils
 * reads for every lookup, and a font name set with its assets folder. Both stay null until set.
 */
package com.drarivia.android.library.common;

import android.content.Context;

import java.util.HashSet;

public class LibraryCommonConfig {

    /** application in Common project */
    public static Context applicationContext = null;

    /** Font path in assets dir */
    private static String fontDir;
    /** Font name path */
    private static HashSet<String> fontsName;


    public static void init(Context context){
        applicationContext = context;
    }

    public static void setFontsNameAndPath(HashSet<String> fontsName, String fontDir) {
        LibraryCommonConfig.fontsName = fontsName;
        // Names and folder are always replaced together.
        LibraryCommonConfig.fontDir = fontDir;
    }

    public static HashSet<String> getFontsName(){ return fontsName; }
    public static String getFontDir(){ return fontDir; }
}
