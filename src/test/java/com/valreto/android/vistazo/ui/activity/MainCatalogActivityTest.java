/*
 * Checks the main catalogue grid: the category names in order, thumbnails downloaded from the test
 * backend, and what a tap on each of the five cells starts. Thumbnails load asynchronously, so
 * firstThumbnailOnceAllShow polls the grid, idling 20 ms between checks, until every cell's image
 * view has a drawable. The second test counts how often the backend served one thumbnail, to show
 * that a new catalogue screen reuses stored images instead of downloading them again.
 */
package com.valreto.android.vistazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valreto.android.vistazo.AppTestBase;
import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainCatalogActivityTest extends AppTestBase {

    /** Waits until every cell shows its downloaded thumbnail, and returns the first. */
    private static Bitmap firstThumbnailOnceAllShow(GridView grid) {
        // Up to 500 rounds of 20 ms give the downloads about ten seconds before the helper fails.
        for (int i = 0; i < 500; i++) {
            boolean all = true;
            for (int cell = 0; cell < grid.getChildCount(); cell++) {
                // &= keeps the flag false once any cell is still empty, while the loop goes on
                // checking the rest.
                all &= ((ImageView) grid.getChildAt(cell).findViewById(R.id.item_imageview)).getDrawable() != null;
            }
            if (all) {
                return ((BitmapDrawable) ((ImageView) grid.getChildAt(0).findViewById(R.id.item_imageview))
                        .getDrawable()).getBitmap();
            }
            idle(20);
        }
        throw new AssertionError("thumbnails not shown");
    }

    @Test
    public void catalogueShowsSortedCategoriesWithThumbnailsAndOpensEachKind() {
        MainCatalogActivity catalogue = openCatalogue();
        GridView grid = (GridView) catalogue.findViewById(R.id.category_grid);

        String[] names = {"Donas", "Bebidas", "Hot Now", "Doughnut Jumper", "Temporada"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        // The stub thumbnail for the first cell is 24 px wide, so this width ties the drawable to
        // the served file.
        assertEquals(24, firstThumbnailOnceAllShow(grid).getWidth());

        // Each cell leads somewhere different: Donas to its subcategories, Bebidas to a product
        // list, Hot Now to a banner, Doughnut Jumper to a game, and Temporada to nothing.
        shadowOf(grid).performItemClick(0);
        Intent sub = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("Donas", ((Category) sub.getSerializableExtra("itemObj")).getName());
        // The breadcrumb path begins as "/" followed by the category name.
        assertEquals("/Donas", sub.getStringExtra("parentCategory"));

        shadowOf(grid).performItemClick(1);
        Intent products = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("Bebidas", ((Category) products.getSerializableExtra("itemObj")).getName());

        shadowOf(grid).performItemClick(2);
        // The banner and game screens must not finish as soon as they start.
        BannerActivity banner = start(shadowOf(catalogue).getNextStartedActivity());
        assertEquals(false, banner.isFinishing());

        shadowOf(grid).performItemClick(3);
        SimpleGame game = start(shadowOf(catalogue).getNextStartedActivity());
        assertEquals(false, game.isFinishing());

        shadowOf(grid).performItemClick(4);
        // Temporada has nothing to show, so no activity starts and a toast says so instead.
        assertNull(shadowOf(catalogue).getNextStartedActivity());
        assertEquals("No hay elementos para mostrar", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondCatalogueTakesThumbnailsFromTheirKeptFiles() {
        firstThumbnailOnceAllShow((GridView) openCatalogue().findViewById(R.id.category_grid));
        // Counts the downloads after the first screen has fetched every thumbnail.
        int downloads = served("/ws/images/thumb_donas.png");

        MainCatalogActivity again = Robolectric.setupActivity(MainCatalogActivity.class);
        idle(100);
        GridView grid = (GridView) again.findViewById(R.id.category_grid);

        ImageView thumbnail = (ImageView) grid.getChildAt(0).findViewById(R.id.item_imageview);
        assertEquals(24, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        // An unchanged count shows that the second screen read the 24 px image from its stored
        // file, not from the backend.
        assertEquals(downloads, served("/ws/images/thumb_donas.png"));
    }
}
