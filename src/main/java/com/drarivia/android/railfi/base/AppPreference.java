/*
 * Stores app settings in one private SharedPreferences file named app_config, reached through a
 * lazily created singleton built from the application context. Static getters and setters for each
 * setting map fixed keys onto the typed commit and get helpers. Each helper opens a fresh editor
 * and writes synchronously with commit, returning whether the write succeeded. Getters supply
 * defaults when a key is absent, such as an empty string for text values. getInstance reads the
 * context from RailfiApplication.sInstance, so that instance has to exist before the first call.
 */
package com.drarivia.android.railfi.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.FloatRange;
import android.text.TextUtils;

import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.library.common.log.GLogger;

import java.util.Locale;

/**
 * hold your application configure.
 */
public final class AppPreference {

    private final static String PREFERENCE_NAME = "app_config";
    private static AppPreference sInstance;
    /**
     * This field is static but is assigned in the private constructor, so the instance helpers can
     * use it only after getInstance has created the singleton.
     */
    private static SharedPreferences sSharedPreferences = null;
    /**
     * Holds the editor of the latest write; every commit helper replaces it with a new editor
     * before writing.
     */
    private static SharedPreferences.Editor sEditor = null;
    private static Object sLock = new Object();

    private static final String KEY_HOST = "key_host";
    private static final String USER_CONNECT_ID = "netConnectId";


    private static final String KEY_PHONE_NUMBER = "phone_number";

    private static final String KEY_VIDEO_MUTE = "video_mute";
    private static final String KEY_VIDEO_SOUNDVOLUME = "video_soundVolume";

    private static final String KEY_LANGUAGE_HASSET = "selectedLanguage_hasSet";
    private static final String KEY_LANGUAGE_SELECTED = "selectedLanguage_lang";


    private static final String KEY_APP_START_PIC = "app_start_pic";
    private static final String KEY_APP_VIDEO_PIC = "app_video_pic";
    private static final String KEY_APP_VIDEO_PIC_LINK = "app_video_pic_link";
    private static final String KEY_APP_START_PIC_DURATION = "app_start_pic_duration";
    private static final String KEY_APP_START_PIC_SKIPPABLE = "app_start_pic_skippable";
    private static final String KEY_APP_START_PIC_LINK = "app_start_pic_link_url";
    private static final String KEY_APP_FIRST_IN = "app_first_in";




    /**
     * A null context is rejected immediately with a RuntimeException rather than failing later
     * inside getSharedPreferences.
     */
    private AppPreference(Context context) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        sSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists. The second null
     * test inside the lock stops two racing first calls from both constructing one.
     */
    public static AppPreference getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AppPreference(RailfiApplication.sInstance
                            .getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * set user connect id
     * @param id connect id
     * @return set result
     */
    public static boolean setConnectId(String id){
        // Null or empty ids are refused with false, and nothing is written.
        return StringUtils.isEmpty(id)? false:getInstance().commitString(USER_CONNECT_ID,id);
    }

    public static String getConnectId(){
        return getInstance().getString(USER_CONNECT_ID,"");
    }

    public static boolean hasMute() {
        return getInstance().getBoolean(KEY_VIDEO_MUTE, false);
    }

    public static boolean setMute(boolean value) {
        return getInstance().commitBoolean(KEY_VIDEO_MUTE, value);
    }

    /**
     * Negative values return false without writing. Other values are stored in string form; for
     * example, 0.5f is saved as "0.5".
     */
    public static boolean setSoundVolume(@FloatRange(from = 0f, to = 1f) float volume) {
        GLogger.e("cxy", "testVolume:setSoundVolume:volume" + volume);
        if (volume < 0) {
            return false;
        } else {
            String vol = String.valueOf(volume);
            return getInstance().commitString(KEY_VIDEO_SOUNDVOLUME, vol);
        }
    }

    /**
     * Defaults to 1 when nothing is stored. A stored string such as "0.5" is parsed back to 0.5f,
     * and a non-numeric string would make Float.parseFloat throw NumberFormatException.
     */
    public static float getSoundVolume() {
        float volume = 1;
        String vol = getInstance().getString(KEY_VIDEO_SOUNDVOLUME, "");
        GLogger.e("cxy", "testVolume:getSoundVolume:value" + vol);
        if (StringUtils.isNotEmpty(vol)) {
            volume = Float.parseFloat(vol);
        }
        return volume;
    }

    /**
     * set the ip
     * @param ip
     * @return set result
     */
    public static boolean setIp(String ip){
        return getInstance().commitString(KEY_HOST,ip);
    }

    /**
     * query local ip infor from preference.
     * @return current idp address,return "" if no ip address was setted.
     */
    public static String getIp(){
        return getInstance().getString(KEY_HOST,"");
    }

    public static boolean setPhoneNumber(String phoneNumber) {
        return getInstance().commitString(KEY_PHONE_NUMBER, phoneNumber);
    }

    public static String getPhoneNumber() {
        return getInstance().getString(KEY_PHONE_NUMBER, "");
    }

    /**
     * remove a key-value pair.
     *
     * @param key
     * @return remove result
     */
    public boolean removeKey(String key) {
        // Like every write here, commit blocks until the change is persisted and returns whether
        // it succeeded.
        sEditor = sSharedPreferences.edit();
        sEditor.remove(key);
        return sEditor.commit();
    }

    /**
     * clear all.
     *
     * @return remove result
     */
    public boolean removeAll() {
        // Clears every key in app_config, including the language, volume and start-picture
        // settings.
        sEditor = sSharedPreferences.edit();
        sEditor.clear();
        return sEditor.commit();
    }

    public boolean commitString(String key, String value) {
        sEditor = sSharedPreferences.edit();
        sEditor.putString(key, value);
        return sEditor.commit();
    }

    public String getString(String key, String defaultValue) {
        return sSharedPreferences.getString(key, defaultValue);
    }

    public boolean commitInt(String key, int value) {
        sEditor = sSharedPreferences.edit();
        sEditor.putInt(key, value);
        return sEditor.commit();
    }

    public int getInt(String key, int defaultValue) {
        return sSharedPreferences.getInt(key, defaultValue);
    }

    public boolean commitLong(String key, long value) {
        sEditor = sSharedPreferences.edit();
        sEditor.putLong(key, value);
        return sEditor.commit();
    }

    public long getLong(String key, long defaultValue) {
        return sSharedPreferences.getLong(key, defaultValue);
    }

    public boolean commitBoolean(String key, boolean value) {
        sEditor = sSharedPreferences.edit();
        sEditor.putBoolean(key, value);
        return sEditor.commit();
    }

    /**
     * Returns a boxed Boolean, which the static boolean getters unbox on return.
     */
    public Boolean getBoolean(String key, boolean defaultValue) {
        return sSharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean hasLangSet() {
        boolean hasSet = getInstance().getBoolean(KEY_LANGUAGE_HASSET, false);
        return hasSet;
    }

    public static boolean setLangSet(boolean hasSet) {
        return getInstance().commitBoolean(KEY_LANGUAGE_HASSET, hasSet);
    }

    /**
     * Defaults to the English language code, "en", when no language has been saved.
     */
    public static String getLang() {
        return getInstance().getString(KEY_LANGUAGE_SELECTED, Locale
                .ENGLISH.getLanguage());
    }


    /**
     * Only the locale's language code is saved; for example, a locale for Chinese in China stores
     * "zh". A null locale returns false without writing.
     */
    public static boolean setLang(
            Locale loc, boolean isChanged) {
        if (loc == null) {
            return false;
        } else {
            return getInstance().commitString(KEY_LANGUAGE_SELECTED,
                    loc.getLanguage());
        }
    }

    /**
     * Empty or null paths are refused with false, which leaves any earlier stored path in place.
     * The two video picture setters below follow the same rule.
     */
    public static boolean setAppStartPic(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        return getInstance().commitString(KEY_APP_START_PIC, filePath);
    }

    public static String getAppStartPic() {
        return getInstance().getString(KEY_APP_START_PIC, "");
    }

    public static boolean setAppVideoPic(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        return getInstance().commitString(KEY_APP_VIDEO_PIC, filePath);
    }

    public static String getAppVideoPic() {
        return getInstance().getString(KEY_APP_VIDEO_PIC, "");
    }

    public static boolean setAppVideoPicLink(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        return getInstance().commitString(KEY_APP_VIDEO_PIC_LINK, filePath);
    }

    public static String getAppVideoPicLink() {
        return getInstance().getString(KEY_APP_VIDEO_PIC_LINK, "");
    }

    public static boolean setAppStartPicDuration(long duration) {
        return getInstance().commitLong(KEY_APP_START_PIC_DURATION, duration);
    }

    public static long getAppStartPicDuration() {
        // Zero when no duration has been saved.
        return getInstance().getLong(KEY_APP_START_PIC_DURATION, 0);
    }

    public static boolean setAppStartPicSkippable(boolean skippable) {
        return getInstance().commitBoolean(KEY_APP_START_PIC_SKIPPABLE, skippable);
    }

    public static boolean getAppStartPicSkippable() {
        return getInstance().getBoolean(KEY_APP_START_PIC_SKIPPABLE, false);
    }

    /**
     * Unlike the picture setters, this does no emptiness check, so an empty link overwrites a
     * stored one.
     */
    public static boolean setAppStartPicLink(String link) {
        return getInstance().commitString(KEY_APP_START_PIC_LINK, link);
    }

    public static String getAppStartPicLink() {
        return getInstance().getString(KEY_APP_START_PIC_LINK, "");
    }

    public static boolean setAppFirstIn(boolean isFirstIn) {
        return getInstance().commitBoolean(KEY_APP_FIRST_IN, isFirstIn);
    }

    public static boolean getAppFirstIn() {
        // Defaults to true, so the app counts as a first launch until setAppFirstIn(false) is
        // stored.
        return getInstance().getBoolean(KEY_APP_FIRST_IN, true);
    }

}
