/*
 * Tests the product detail screen and the image viewer it opens. openDetail opens the catalogue,
 * then walks the category tree held by VistazoService name by name. It starts ProductDetailItem
 * with the product at the given index and the category's name as title, the same extras
 * ProductListActivity sends. Images arrive asynchronously, so heightOnceShown polls an ImageView
 * until it holds a bitmap of the expected width. The stub pictures are 48×32 and 32×48, so width
 * and height together tell which picture is shown.
 */
package com.valreto.android.vistazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valreto.android.vistazo.AppTestBase;
import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Category;
import com.valreto.android.vistazo.model.Product;
import com.valreto.android.vistazo.service.VistazoService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailItemTest extends AppTestBase {

    /** The detail screen as ProductListActivity opens it for the product at this index of the category at this path. */
    private static ProductDetailItem openDetail(int index, String... path) {
        openCatalogue();
        // The model is read only after the catalogue has opened and loaded it.
        List<Category> level = VistazoService.getVistazoModel().getCategories();
        Category category = null;
        for (String name : path) {
            // Each name descends one level: "Donas", "Clasicas" selects Clasicas inside Donas.
            category = named(level, name);
            level = category.getSubCategory();
        }
        return start(new Intent().setClassName("com.valreto.android.vistazo.krispykreme_basic",
                ProductDetailItem.class.getName())
                .putExtra("itemObj", category.getProducts().get(index)).putExtra("title", category.getName()));
    }

    private static Category named(List<Category> categories, String name) {
        for (Category category : categories) {
            if (category.getName().equals(name)) {
                return category;
            }
        }
        throw new AssertionError("no category " + name);
    }

    /** Waits for the image view to show a bitmap of this width, and returns its height. */
    static int heightOnceShown(ImageView view, int width) {
        // 200 polls of 20 ms allow about four seconds.
        for (int i = 0; i < 200; i++) {
            // Matching on width skips a bitmap left over from the previous picture until the new
            // one replaces it.
            if (view.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width) {
                return ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight();
            }
            idle(20);
        }
        throw new AssertionError("no bitmap " + width + " px wide shown");
    }

    @Test
    public void detailShowsTheProductAndAPressedThumbnailPicksTheBigImage() {
        ProductDetailItem detail = openDetail(0, "Donas", "Clasicas");

        // The category title is shown in upper case.
        assertEquals("CLASICAS", ((TextView) detail.findViewById(R.id.category_name)).getText().toString());
        assertEquals("Original glaseada", ((TextView) detail.findViewById(R.id.product_name)).getText().toString());
        // The price 8.0 is shown after a "Q " prefix.
        assertEquals("Q 8.0", ((TextView) detail.findViewById(R.id.product_price)).getText().toString());
        assertEquals("La de siempre", ((TextView) detail.findViewById(R.id.product_description)).getText().toString());
        ImageView big = (ImageView) detail.findViewById(R.id.product_image);
        // The first picture is 48 px wide and 32 px high.
        assertEquals(32, heightOnceShown(big, 48));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.gallery_hrz_scrollview).getVisibility());
        LinearLayout gallery = (LinearLayout) detail.findViewById(R.id.gallery_images_layout);
        assertEquals(2, gallery.getChildCount());

        // The thumbnail is marked pressed before its click, as a real touch would, because this
        // test picks the big image through the pressed thumbnail.
        gallery.getChildAt(1).setPressed(true);
        gallery.getChildAt(1).performClick();
        // The second picture has the transposed size, 32 px wide and 48 px high.
        assertEquals(48, heightOnceShown(big, 32));

        big.performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageVierActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("Original glaseada", ((Product) viewer.getSerializableExtra("itemObj")).getName());
        // The viewer gets the whole product and position 1, the picture last picked rather than
        // the first.
        assertEquals(1, viewer.getIntExtra("position", -1));
    }

    @Test
    public void aSinglePictureShowsNoThumbnailStrip() {
        ProductDetailItem detail = openDetail(1, "Donas", "Clasicas");

        // With a single picture the thumbnail strip is GONE, and its 40 by 40 image goes straight
        // into the big view.
        assertEquals(View.GONE, detail.findViewById(R.id.gallery_hrz_scrollview).getVisibility());
        assertEquals(40, heightOnceShown((ImageView) detail.findViewById(R.id.product_image), 40));
    }

    @Test
    public void theViewerShowsTheLargePictureAtThePositionItIsSent() {
        ProductDetailItem detail = openDetail(0, "Donas", "Clasicas");
        LinearLayout gallery = (LinearLayout) detail.findViewById(R.id.gallery_images_layout);
        gallery.getChildAt(1).setPressed(true);
        gallery.getChildAt(1).performClick();
        detail.findViewById(R.id.product_image).performClick();

        ImageVierActivity viewer = start(shadowOf(detail).getNextStartedActivity());

        // The viewer's image has the second picture's size, so it opened at position 1.
        assertEquals(48, heightOnceShown((ImageView) viewer.findViewById(R.id.viewer_image), 32));
    }

    @Test
    public void tappingTheBigImageOfAProductWithoutPicturesShowsTheToastAndOpensNothing() {
        ProductDetailItem detail = openDetail(1, "Bebidas");

        // This product has no pictures, so the click shows a toast and starts no viewer.
        detail.findViewById(R.id.product_image).performClick();

        assertEquals("No hay im\ufffd\ufffd\ufffdgenes disponibles", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
