package com.valreto.android.vistazo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads an image in the background (kept through ImageUtil) and sets it on the view. The view
 * is tagged with the URL, so a row recycled for another image meanwhile keeps the newer one; with
 * no URL the view is emptied.
 */
public class ImageDownloader {

    public void download(final String url, final ImageView view, Context context) {
        view.setTag(url);
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    return ImageUtil.readBitmapFromNetwork(new URL(url));
                } catch (MalformedURLException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null && url.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
