package com.valreto.android.vistazo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;

/**
 * Downloads images and keeps each in the app's files under a name made from its URL, so the URL
 * finds it again.
 */
public class ImageUtil {

    private static final String TAG = ImageUtil.class.getSimpleName();

    /**
     * Downloads the image, keeps it for getBitmapFromFile and returns it; null when the URL is
     * null or the download fails.
     */
    public static Bitmap readBitmapFromNetwork(URL url) {
        if (url == null) {
            return null;
        }
        try {
            byte[] image = JsonHelper.download(url, JsonHelper.keptCopy(url.toString()));
            return BitmapFactory.decodeByteArray(image, 0, image.length);
        } catch (IOException e) {
            Log.e(TAG, url + ": " + e);
        }
        return null;
    }

    /**
     * Returns the kept image of this URL, or null when there is none.
     */
    public static Bitmap getBitmapFromFile(String url) {
        if (url == null) {
            return null;
        }
        try {
            File file = JsonHelper.keptCopy(url);
            return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }
}
