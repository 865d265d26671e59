/*
 * Drives CategoryActivity as a user reaches it from the catalogue. openDonas taps the first
 * catalogue cell and builds the activity from the intent that tap started. The first test checks
 * the subcategory grid and where its taps lead. The second reads the breadcrumb path from the
 * analytics events logged under the "GoogleAnalytics" tag, since the event text is the only place
 * the path shows.
 */
package com.valreto.android.vistazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.valreto.android.vistazo.AppTestBase;
import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Category;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest extends AppTestBase {

    /** The subcategories of Donas, opened by a tap on the catalogue. */
    private static ActivityController<CategoryActivity> openDonas() {
        MainCatalogActivity catalogue = openCatalogue();
        // Cell 0 of the catalogue is Donas, and the intent its tap starts carries the category and
        // its path.
        shadowOf((GridView) catalogue.findViewById(R.id.category_grid)).performItemClick(0);
        // setup() takes the activity through create, start, resume and visible, so the grid is
        // laid out before its children are read.
        return Robolectric.buildActivity(CategoryActivity.class, shadowOf(catalogue).getNextStartedActivity()).setup();
    }

    @Test
    public void subcategoriesShowSortedAndTapsGoDeeperOrToTheProducts() {
        ActivityController<CategoryActivity> controller = openDonas();
        CategoryActivity donas = controller.get();
        GridView grid = (GridView) donas.findViewById(R.id.category_grid);

        assertEquals("DONAS", ((TextView) donas.findViewById(R.id.category_name)).getText().toString());
        // Rellenas comes before Clasicas, so the order checked is not alphabetical by name.
        assertEquals("Rellenas", ((TextView) grid.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        assertEquals("Clasicas", ((TextView) grid.getChildAt(1).findViewById(R.id.item_name)).getText().toString());

        // Rellenas has subcategories of its own, so its tap opens another CategoryActivity.
        // Clasicas holds products, so its tap opens ProductListActivity.
        shadowOf(grid).performItemClick(0);
        Intent deeper = shadowOf(donas).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), deeper.getComponent().getClassName());
        assertEquals("Rellenas", ((Category) deeper.getSerializableExtra("itemObj")).getName());

        shadowOf(grid).performItemClick(1);
        Intent products = shadowOf(donas).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("Clasicas", ((Category) products.getSerializableExtra("itemObj")).getName());
        controller.pause().stop().destroy();
    }

    @Test
    public void theBreadcrumbFollowsTheScreensOnTheStack() {
        ActivityController<CategoryActivity> controller = openDonas();
        CategoryActivity donas = controller.get();
        GridView grid = (GridView) donas.findViewById(R.id.category_grid);

        shadowOf(grid).performItemClick(0);
        // Each tap logs the path of the tapped category, built from the screens currently open,
        // followed by "null".
        assertEquals("Categories OnClick /Donas/Rellenas null", lastEvent());
        ActivityController<CategoryActivity> rellenas = Robolectric.buildActivity(CategoryActivity.class,
                shadowOf(donas).getNextStartedActivity()).setup();
        shadowOf((GridView) rellenas.get().findViewById(R.id.category_grid)).performItemClick(0);
        assertEquals("Categories OnClick /Donas/Rellenas/Crema null", lastEvent());

        // Destroying the Rellenas screen removes its segment from the path. The next tap from
        // Donas therefore logs /Donas/Clasicas, not a path continued from /Donas/Rellenas/Crema.
        rellenas.pause().stop().destroy();
        shadowOf(grid).performItemClick(1);
        assertEquals("Categories OnClick /Donas/Clasicas null", lastEvent());
        controller.pause().stop().destroy();
    }

    private static String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GoogleAnalytics");
        String msg = logs.get(logs.size() - 1).msg;
        // Returns the text after " event "; 7 is that marker's length, so "x event Categories ..."
        // yields "Categories ...".
        return msg.substring(msg.indexOf(" event ") + 7);
    }
}
