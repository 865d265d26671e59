package com.valreto.android.vistazo.util;

import android.util.Log;

import com.valreto.android.vistazo.app.VistazoApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches a URL's body over HTTP and keeps a copy of it per URL in the app's files.
 */
public class JsonHelper {

    private static final String TAG = JsonHelper.class.getSimpleName();

    /**
     * With forceDownload false and a kept copy, returns the copy without going to the network;
     * otherwise downloads and keeps the body. Returns null when the download fails.
     */
    public static String getStringJson(String url, boolean forceDownload) {
        try {
            File copy = keptCopy(url);
            if (!forceDownload && copy.exists()) {
                return new String(readAll(new FileInputStream(copy)), "UTF-8");
            }
            return new String(download(new URL(url), copy), "UTF-8");
        } catch (IOException e) {
            Log.e(TAG, url + ": " + e);
        }
        return null;
    }

    /**
     * The file in the app's files that keeps the body of this URL.
     */
    static File keptCopy(String url) throws UnsupportedEncodingException {
        return new File(VistazoApplication.getInstance().getFilesDir(), URLEncoder.encode(url, "UTF-8"));
    }

    /**
     * Downloads the URL's body and keeps it in the given file.
     */
    static byte[] download(URL url, File copy) throws IOException {
        byte[] body = readAll(url.openStream());
        OutputStream out = new FileOutputStream(copy);
        try {
            out.write(body);
        } finally {
            out.close();
        }
        return body;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
