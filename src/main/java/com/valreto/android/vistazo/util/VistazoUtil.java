package com.valreto.android.vistazo.util;

import android.text.TextUtils;

import com.valreto.android.vistazo.app.VistazoApplication;

public class VistazoUtil {

    /**
     * True once the app's config names the service host to load the catalogue from.
     */
    public static boolean appIsReadyToProduction() {
        return !TextUtils.isEmpty(VistazoApplication.getInstance()
                .getPropertyConfig("com.epiphany.company.SERVICE_HOST"));
    }
}
