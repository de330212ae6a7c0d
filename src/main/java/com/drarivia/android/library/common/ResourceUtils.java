package com.drarivia.android.library.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.File;

/** Used to solve the problem of Android Studio app module
 * can not directly access the resources in the library
 * */
public class ResourceUtils {

    /**
     * Every method here reads LibraryCommonConfig.applicationContext, so LibraryCommonConfig.init
     * must have run.
     */
    public static int getColor(int resId){
        return LibraryCommonConfig.applicationContext.getResources().getColor(resId);
    }
    public static Drawable getDrawable(int resId){
        return LibraryCommonConfig.applicationContext.getResources().getDrawable(resId);
    }
    public static String getString(int resId){
        return LibraryCommonConfig.applicationContext.getResources().getString(resId);
    }
    public static String[] getStringArray(int resId){
        return LibraryCommonConfig.applicationContext.getResources().getStringArray(resId);
    }
    public static int getDimensionPixelSize(int resId){
        return LibraryCommonConfig.applicationContext.getResources().getDimensionPixelSize(resId);
    }

    /** Get file uri of drawable in library<br>
     * May exist the hidden danger with used in other module that get other resId.
     * Use {@code getUriByDrawableResId(Context context, int resId)} is safety.
     * */
    @Deprecated public static String getUriByDrawableResId(int resId){
        return "res:///" + resId;
    }

    /** Get file uri by the specify context */
    public static String getUriByDrawableResId(Context context, int resId ){
        Resources r = context.getResources();

        String uri = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + r.getResourcePackageName(resId) + '/'
                + r.getResourceTypeName(resId) + '/'
                + r.getResourceEntryName(resId);

        return uri;
    }

    /** Get file uri in local */
    public static String getUriByLocalFile(File file){
        return "file://" + file.getAbsolutePath();
    }
}
