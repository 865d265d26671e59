/*
 * Reads and writes, in one private preferences file, what the app recorded about its downloaded
 * data: the category and product versions, the second splash's version and file path, and a
 * download-needed flag. Each setter commits at once on the calling thread, so a read right after
 * it sees the new value.
 */
package com.valreto.android.vistazo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app keeps between launches of the data it downloaded, in SharedPreferences. A value
 * never stored reads as "".
 */
public class LocalInfo {

    /**
     * All keys live in this one file, so renaming it would make every stored value read as unset.
     */
    private static final String PREFS = "vistazo_local_info";
    private static final String CATEGORY_VERSION = "category_version";
    private static final String PRODUCT_VERSION = "product_version";
    private static final String DOWNLOAD_NEEDED = "download_needed";
    private static final String SECOND_SPLASH_VERSION = "second_splash_version";
    private static final String SECOND_SPLASH_PATH = "second_splash_path";

    public static String getCategoryVersion(Context context) {
        return get(context, CATEGORY_VERSION);
    }

    public static void setCategoryVersion(Context context, String version) {
        put(context, CATEGORY_VERSION, version);
    }

    public static String getProductVersion(Context context) {
        return get(context, PRODUCT_VERSION);
    }

    public static void setProductVersion(Context context, String version) {
        put(context, PRODUCT_VERSION, version);
    }

    public static void setDownloadNeeded(Context context, boolean needed) {
        prefs(context).edit().putBoolean(DOWNLOAD_NEEDED, needed).commit();
    }

    public static String getSecondSplashVersion(Context context) {
        return get(context, SECOND_SPLASH_VERSION);
    }

    public static void setSecondSplashVersion(Context context, String version) {
        put(context, SECOND_SPLASH_VERSION, version);
    }

    public static String getSecondSplashPath(Context context) {
        return get(context, SECOND_SPLASH_PATH);
    }

    public static void setSecondSplashPath(Context context, String path) {
        put(context, SECOND_SPLASH_PATH, path);
    }

    /**
     * An unset key reads as "", not null. So on a first launch a stored version compares unequal
     * to any non-empty version fetched from the server.
     */
    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        // commit() writes synchronously before it returns, so a caller on the main thread waits on
        // the disk.
        prefs(context).edit().putString(key, value).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
