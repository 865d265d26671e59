/*
 * Tests the product grid of a category that holds products, opened as the catalogue opens it, by
 * tapping the Bebidas cell. The first test checks the title and what a product tap sends to
 * ProductDetailItem. The second calls the adapter's getView directly with a reused row, to check
 * that a product without pictures keeps no thumbnail from the row's earlier product.
 */
package com.valreto.android.vistazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valreto.android.vistazo.AppTestBase;
import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest extends AppTestBase {

    /** The products of Bebidas, opened by a tap on the catalogue. */
    private static ProductListActivity openBebidas() {
        MainCatalogActivity catalogue = openCatalogue();
        // Cell 1 of the catalogue is Bebidas, which holds products rather than subcategories.
        shadowOf((GridView) catalogue.findViewById(R.id.category_grid)).performItemClick(1);
        return start(shadowOf(catalogue).getNextStartedActivity());
    }

    @Test
    public void productsShowAndATapOpensTheProductDetail() {
        ProductListActivity list = openBebidas();
        GridView grid = (GridView) list.findViewById(R.id.category_grid);

        assertEquals("BEBIDAS", ((TextView) list.findViewById(R.id.category_name)).getText().toString());
        assertEquals("Chocolate caliente", ((TextView) grid.getChildAt(1).findViewById(R.id.item_name)).getText().toString());

        shadowOf(grid).performItemClick(0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailItem.class.getName(), detail.getComponent().getClassName());
        assertEquals("Cafe", ((Product) detail.getSerializableExtra("itemObj")).getName());
        // The category name travels as "title", and the detail screen shows it upper-cased.
        assertEquals("Bebidas", detail.getStringExtra("title"));
    }

    @Test
    public void aRowRecycledForAProductWithoutPicturesDropsTheEarlierThumbnail() {
        GridView grid = (GridView) openBebidas().findViewById(R.id.category_grid);
        // Passing null builds a fresh row, whose thumbnail loads asynchronously; the loop waits up
        // to about ten seconds for it.
        View row = grid.getAdapter().getView(0, null, grid);
        ImageView image = (ImageView) row.findViewById(R.id.item_imageview);
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            idle(20);
        }
        assertNotNull(image.getDrawable());

        // The same row is reused for product 1, which has no pictures. idle(100) gives any late
        // load for product 0 time to land, so the null check would catch a leftover image.
        grid.getAdapter().getView(1, row, grid);
        idle(100);
        assertNull(image.getDrawable());
        assertEquals("Chocolate caliente", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
    }
}
