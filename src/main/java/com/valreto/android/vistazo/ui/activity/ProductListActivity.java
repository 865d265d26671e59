/*
 * Shows the products of one category, received as the "itemObj" extra, in a grid. Tapping a cell
 * records a tracker event with the product name and opens ProductDetailItem with that product and
 * the category name as its title. The same category list feeds both the grid adapter and the click
 * lookup, so grid positions map directly to list indexes.
 */
package com.valreto.android.vistazo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Category;
import com.valreto.android.vistazo.model.Product;
import com.valreto.android.vistazo.ui.adapter.ProductListImageAdapter;

public class ProductListActivity extends VistazoBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private static final String VIEW_NAME = "/ProductView";
	private static final String PRODUCT_EVENT_TARGET = "Products";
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
			category = (Category) b.getSerializable("itemObj");
		}

		categoriesGridView = (GridView) findViewById(R.id.category_grid);
		categoriesGridView.setOnItemClickListener(this);

		// The header name and the grid adapter are set only when the category has a product list;
		// otherwise the grid stays empty.
		if (category.getProducts() != null) {
			((TextView) findViewById(R.id.category_name)).setText(category
					.getName().toUpperCase());
			categoriesGridView.setAdapter(new ProductListImageAdapter(this,
					category.getProducts()));
		}
	}

	@Override
	public void onClick(View view) {

		// The filter button is matched but has no action; only the back button closes the screen.
		if (view.getId() == R.id.nav_filter_btn) {
			// the filter button does nothing here
		} else if (view.getId() == R.id.nav_back_btn) {
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		mTracker.sendView(VIEW_NAME);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Position indexes the same list handed to ProductListImageAdapter in init.
		Product selected = category.getProducts().get(position);
		
		mTracker.sendEvent(PRODUCT_EVENT_TARGET, "OnClick",
				selected.getName(), null);
		Log.d("**DEBUG-**","Sending "+selected.getName());
		Intent p = new Intent(this, ProductDetailItem.class);
		p.putExtra("itemObj", selected);
		// ProductDetailItem uppercases this title into its header and skips it when it is empty.
		p.putExtra("title", category.getName());
		startActivity(p);
	}
}
