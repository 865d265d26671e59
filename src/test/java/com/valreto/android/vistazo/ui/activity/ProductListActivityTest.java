package com.valreto.android.vistazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.valreto.android.vistazo.AppTestBase;
import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest extends AppTestBase {

    @Test
    public void productsShowAndATapOpensTheProductDetail() {
        MainCatalogActivity catalogue = openCatalogue();
        shadowOf((GridView) catalogue.findViewById(R.id.category_grid)).performItemClick(1);
        ProductListActivity list = start(shadowOf(catalogue).getNextStartedActivity());
        GridView grid = (GridView) list.findViewById(R.id.category_grid);

        assertEquals("BEBIDAS", ((TextView) list.findViewById(R.id.category_name)).getText().toString());
        assertEquals("Chocolate caliente", ((TextView) grid.getChildAt(1).findViewById(R.id.item_name)).getText().toString());

        shadowOf(grid).performItemClick(0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailItem.class.getName(), detail.getComponent().getClassName());
        assertEquals("Cafe", ((Product) detail.getSerializableExtra("itemObj")).getName());
        assertEquals("Bebidas", detail.getStringExtra("title"));
    }
}
