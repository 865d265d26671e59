/*
 * Stores one boolean, whether the user has registered, in its own private preferences file,
 * separate from LocalInfo's. It reads false until it is set, and each write commits synchronously
 * before returning.
 */
package com.valreto.android.vistazo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether this user has registered, kept in SharedPreferences.
 */
public class UserSession {

    private static final String PREFS = "vistazo_user_session";
    private static final String REGISTERED = "user_registered";

    public static boolean isUserRegistered(Context context) {
        return prefs(context).getBoolean(REGISTERED, false);
    }

    public static void setUserRegistered(Context context, boolean registered) {
        prefs(context).edit().putBoolean(REGISTERED, registered).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
