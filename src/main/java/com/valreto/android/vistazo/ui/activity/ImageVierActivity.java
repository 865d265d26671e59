/*
 * Full-screen viewer for one product picture. It reads the product and the picture index from the
 * starting intent and shows the kept file for the large URL if one exists; otherwise it downloads
 * the image into the view in the background.
 */
package com.valreto.android.vistazo.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Product;
import com.valreto.android.vistazo.util.ImageDownloader;
import com.valreto.android.vistazo.util.ImageUtil;

/**
 * Shows the large picture at "position" of the product sent as "itemObj", from its kept file or
 * downloaded.
 */
public class ImageVierActivity extends VistazoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_viewer_layout);

        Product product = (Product) getIntent().getSerializableExtra("itemObj");
        // Without a position extra the first picture, index 0, is used, and an index past the end
        // of the list throws.
        String url = product.getPictures().get(getIntent().getIntExtra("position", 0)).getLarge();
        ImageView image = (ImageView) findViewById(R.id.viewer_image);
        // A null large URL finds no kept file, and ImageDownloader then empties the view.
        Bitmap kept = ImageUtil.getBitmapFromFile(url);
        if (kept != null) {
            image.setImageBitmap(kept);
        } else {
            new ImageDownloader().download(url, image, this);
        }
    }
}
