/*
 * Shows one level of the category tree as a grid. The Category passed in the intent supplies
 * either sorted subcategories or products, and tapping a cell opens a deeper CategoryActivity for
 * a subcategory with children, or a ProductListActivity otherwise. A static StringBuilder shared
 * by every instance holds the breadcrumb path sent with analytics events. Each instance appends
 * the "/name" it receives as parentCategory in init and cuts the last "/..." segment in onDestroy,
 * so the path grows as screens open and shrinks as they close.
 */
package com.valreto.android.vistazo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Category;
import com.valreto.android.vistazo.ui.adapter.ImageAdapter;
import com.valreto.android.vistazo.ui.adapter.ProductListImageAdapter;
import com.valreto.android.vistazo.util.CategoryComparator;

import java.util.Collections;

public class CategoryActivity extends VistazoBaseActivity implements AdapterView.OnItemClickListener {
    private static final String CATEGORY_EVENT_TARGET = "Categories";
    private static final String VIEW_NAME = "/CategoryView";
    /**
     * Static, so it outlives each activity and is shared across the stack of category screens;
     * e.g. opening A then B gives "/A/B", and destroying B leaves "/A".
     */
    private static StringBuilder catQueueTrace = new StringBuilder();
    private GridView categoriesGridView;
    private Category category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sub_category_layout);

        init();
    }

    private void init() {
        getSlideMenu();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Without the itemObj extra, category stays null, the header is not set and the grid
            // gets no adapter.
            category = (Category) b.getSerializable("itemObj");
            String parentCategory = b.getString("parentCategory");
            if (parentCategory != null) {
                catQueueTrace.append(parentCategory);
            }
        }
        categoriesGridView = (GridView) findViewById(R.id.category_grid);
        categoriesGridView.setOnItemClickListener(this);

        if (category != null) {
            TextView categoryName = (TextView) findViewById(R.id.category_name);
            categoryName.setText(category.getName().toUpperCase());
            // Subcategories take precedence over products, so a category holding both shows only
            // subcategories; the sort reorders the Category's own list in place, which keeps
            // positions in onItemClick matching the adapter.
            if (category.getSubCategory() != null) {
                Collections.sort(category.getSubCategory(), new CategoryComparator());
                categoriesGridView.setAdapter(new ImageAdapter(this, category.getSubCategory()));
            } else if (category.getProducts() != null) {
                categoriesGridView.setAdapter(new ProductListImageAdapter(this, category.getProducts()));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent on every start, so coming back to this screen from a child counts as another view.
        mTracker.sendView(VIEW_NAME);
    }

    @Override
    protected void onDestroy() {
        // Deletes from the last "/" to the end, undoing the one segment this instance appended;
        // e.g. "/A/B" becomes "/A".
        if (catQueueTrace.length() > 0) {
            catQueueTrace.delete(catQueueTrace.lastIndexOf("/"), catQueueTrace.length());
        }
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // A product grid has no subcategories; selected is then null and the product branch runs.
        Category selected = category.getSubCategory() != null ? category.getSubCategory().get(position) : null;

        // The event names the path with the selected entry, or the path alone for a product; the
        // trace itself gets "/name" only through the parentCategory extra in the child, which
        // removes it again when destroyed.
        mTracker.sendEvent(CATEGORY_EVENT_TARGET, "OnClick", catQueueTrace + (selected != null ? "/" + selected.getName() : ""), null);

        // A subcategory with its own children opens another level of this activity, passing
        // "/name" so the new screen extends the trace.
        if (selected != null && selected.getSubCategory() != null) {
            Intent subCategory = new Intent(this, CategoryActivity.class);
            subCategory.putExtra("item", position);
            subCategory.putExtra("itemObj", category.getSubCategory().get(position));
            subCategory.putExtra("parentCategory", "/" + selected.getName());
            startActivity(subCategory);
        } else if (selected != null && selected.getProducts() != null) {
            Intent productList = new Intent(this, ProductListActivity.class);
            productList.putExtra("item", position);
            productList.putExtra("itemObj", category.getSubCategory().get(position));
            startActivity(productList);
        } else if (category.getProducts() != null) {
            Intent productList = new Intent(this, ProductListActivity.class);
            productList.putExtra("item", position);
            productList.putExtra("itemObj", category);
            startActivity(productList);
        } else {
            // Shown when the tapped entry leads to neither subcategories nor products.
            Toast.makeText(this, "No hay elementos para mostrar", Toast.LENGTH_SHORT).show();
        }
    }


}
