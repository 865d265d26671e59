/*
 * Holds the back-end base address and the path constants that service classes join to it, plus a
 * helper that appends query parameters to a URL.
 */
package com.valreto.android.vistazo.service.http.util;

import android.net.Uri;
import android.util.Log;

import com.valreto.android.vistazo.app.VistazoApplication;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class VistazoBackEndHelper {

        public static final String PARAM_ID = "id";

        /**
         * Read once from the application's property configuration when this class is first
         * initialized; URL_SEARCH_SERVICE below captures the value it has at that moment.
         */
        public static String URL_BASE = VistazoApplication.getInstance()
                        .getPropertyConfig("com.epiphany.company.SERVICE_HOST");

        public static final String URI_VERSION_SERVICE = "/version/";
        public static final String URI_CONTACT_SERVICE = "/contact/";
        public static final String URI_SECOND_SPLASH = "/splash/android/";
        public static final String URI_CATEGORY_SERVICE = "/category/";
        public static final String URI_PRODUCT_SERVICE = "/products/";

        public static final String URL_SEARCH_SERVICE = URL_BASE + URI_PRODUCT_SERVICE
                        + "?s=";
        private final String TAG = VistazoBackEndHelper.class.getSimpleName();

        public VistazoBackEndHelper() {
        }

        /**
         * Appends each pair in list order as an encoded query parameter, so /products/ with the
         * pair id and 5 ends in /products/?id=5. Any exception, such as a null list or a null
         * pair, is logged and null is returned.
         */
        public String getHttpParameters(String url, List<BasicNameValuePair> params) {
                Uri.Builder uri = null;
                try {
                        uri = Uri.parse(url).buildUpon();
                        for (BasicNameValuePair par : params) {
                                uri.appendQueryParameter(par.getName(), par.getValue());
                        }
                        Log.d(TAG, "URL:" + uri.build().toString());
                        return uri.build().toString();
                } catch (Exception e) {
                        Log.e(TAG, e.toString());
                }
                return null;
        }
}
