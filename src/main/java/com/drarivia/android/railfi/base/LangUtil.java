package com.drarivia.android.railfi.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.drarivia.android.library.common.StringUtils;

import java.util.Locale;

/**
 * <p>Description: 多语言工具类.
 * <ul>获得默认语言，切换语言，根据语言获得区域设置</ul>
 * </p>
 */
public final class LangUtil {


    private LangUtil() { }

    /**
     * 获取默认语言。<br>
     * 不支持的语言返回英文。
     *
     * @param context Application上下文
     * @return 语言
     */
    public static Locale getDefaultLang(Context context) {
        // A saved preference takes priority over the system locale; an unknown saved value or an
        // unsupported system language falls back to English.
        Locale vReturn = null;
        boolean hasSet = AppPreference.hasLangSet();
        if (hasSet) {
            String lang = AppPreference.getLang();
            vReturn = getLocalByLang(lang);
            if (vReturn == null) {
                vReturn = Locale.ENGLISH;
            }
        } else {
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            vReturn = config.locale;
            boolean isSupport = isSupportLang(vReturn.getLanguage());
            if (!isSupport) {
                vReturn = Locale.ENGLISH;
            }
        }
        return vReturn;
    }

    /**
     * 切换语言.
     *
     * @param lang An ISO 639 alpha-2 或 alpha-3 语言编码, 或一个更复杂的ISO 639上一些“忽略不计”变化
     * @param force 是否强制切换
     * @param context Application上下文 可为空
     * @param needNotify 通知其他界面需要切换语言
     * @return true代表切换成功,false为失败
     */
    public static boolean switchLanguage(String lang, boolean force, Context context, boolean needNotify) {
        // An empty or unsupported code returns false without changing anything.
        boolean bReturn = false;
        if (!StringUtils.isEmpty(lang)) {
            Locale locale = getLocalByLang(lang);
            if (locale != null) {
                bReturn = switchLanguage(locale, force, context, needNotify);
            }
        }
        return bReturn;
    }

    /**
     * 切换语言
     *
     * @param locale a  resource Locale object 的国家/地区劫数据
     * @param force 是否强制切换
     * @param context Application上下文 可为空
     * @param needNotify 通知其他界面需要切换语言
     * @return true代表切换成功,false为失败
     */
    public static boolean switchLanguage(Locale locale, boolean force, Context context, boolean needNotify) {
        boolean bReturn = false;
        if (locale != null && context != null) {
            if (isSupportLang(locale)) {
                // Skipped when the language already matches the saved one (case-insensitive)
                // unless force is set; it then returns false even though that language is current.
                if (!locale.getLanguage().equalsIgnoreCase(AppPreference.getLang()) || force) {
                    Resources resources = context.getResources();
                    Configuration config = resources.getConfiguration();
                    DisplayMetrics dm = resources.getDisplayMetrics();
                    // Changes the shared Resources configuration in place; success is whatever
                    // AppPreference.setLang reports.
                    config.locale = locale;
                    resources.updateConfiguration(config, dm);
                    bReturn = AppPreference.setLang(locale, needNotify);
                }
            }
        }
        return bReturn;
    }

    /**
     * 判断给定语言对象是否被支持。
     *
     * @param locale locale 要判断的语言对象
     * @return true 支持，否则false
     */
    private static boolean isSupportLang(Locale locale) {
        return (locale == null) ? false : isSupportLang(locale.getLanguage());
    }

    /**
     * 判断给定语言是否被支持。
     *
     * @param lang 要判断的语言Code
     * @return true 支持，否则false
     */
    private static boolean isSupportLang(String lang) {
        boolean bReturn = false;
        if (!StringUtils.isEmpty(lang)) {
            Locale locale = getLocalByLang(lang);
            if (locale != null) {
                bReturn = true;
            }
        }

        return bReturn;
    }

    /**
     * 根据语言获得区域设置
     *
     * @param lang 语言
     * @return Locale 区域设置
     */
    private static Locale getLocalByLang(String lang) {
        // Only the language code is compared, so "zh" maps to Locale.CHINESE and "en" to
        // Locale.ENGLISH; every other code gives null and counts as unsupported.
        Locale vReturn = null;
        if (!StringUtils.isEmpty(lang)) {
            if (lang.equalsIgnoreCase(Locale.CHINESE.getLanguage())) {
                vReturn = Locale.CHINESE;
            } else if (lang.equalsIgnoreCase(Locale.ENGLISH.getLanguage())) {
                vReturn = Locale.ENGLISH;
            }
        }
        return vReturn;
    }
}
