/*
 * Shows one product handed over in the intent extras: its name, its price when above zero, its
 * description, a large square image and, when the product has two or more pictures, a horizontal
 * strip of thumbnails. init builds the whole screen once from the "itemObj" and "title" extras.
 * onClick then serves three kinds of tap: the back button closes the screen, a thumbnail swaps the
 * large image and remembers its index, and the large image opens the full image viewer at that
 * index. showBigImage is the single place where a picture URL reaches the large image view.
 */
package com.valreto.android.vistazo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Pictures;
import com.valreto.android.vistazo.model.Product;
import com.valreto.android.vistazo.ui.adapter.ThumbnailImageAdapter;
import com.valreto.android.vistazo.ui.widget.SquareImageView;
import com.valreto.android.vistazo.util.ImageDownloader;
import com.valreto.android.vistazo.util.ImageQueueLoader;
import com.valreto.android.vistazo.util.ImageUtil;

import org.holoeverywhere.widget.Toast;

public class ProductDetailItem extends VistazoBaseActivity implements View.OnClickListener{
	
	/**
	 * Reported to the tracker in onStart, so a view is counted each time the screen becomes
	 * visible again, not only on creation.
	 */
	private static final String VIEW_NAME = "/ProductDetailView";
	private SquareImageView productImage;
	private LinearLayout gallerylayout;
	private ImageQueueLoader imageLoader = new ImageQueueLoader();
	/**
	 * Index into the product's picture list of the thumbnail last chosen. It stays 0 until a
	 * thumbnail is tapped, so the viewer opens on the first picture by default.
	 */
	private int imageToShow;
	private Product productItem;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail_layout);
		
		init();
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
	
	/**
	 * Everything below the header depends on productItem. Without an "itemObj" extra the layout
	 * stays as inflated and productImage stays null.
	 */
	private void init(){
		getSlideMenu();
		Bundle b = getIntent().getExtras();
		if(b != null){
			productItem = (Product)b.getSerializable("itemObj");
			String title = b.getString("title");
			if(!TextUtils.isEmpty(title)){
			((TextView)findViewById(R.id.category_name)).setText(title.toUpperCase());
			}
		}
		
		if (productItem != null) {
			Display display = getWindowManager().getDefaultDisplay();
			int swidth = display.getWidth();
			
			productImage = (SquareImageView) findViewById(R.id.product_image);
			productImage.setOnClickListener(this);
			ViewGroup.LayoutParams params = productImage.getLayoutParams();
			params.width = ViewGroup.LayoutParams.FILL_PARENT;
			// The image is made roughly square from the screen width. For example, a 480 px wide
			// display gives a 460 px tall image.
			params.height = swidth- 20;
			productImage.setLayoutParams(params);
			
			((TextView)findViewById(R.id.product_name)).setText(productItem.getName());
			if(productItem.getPrice() > 0.0d){
			((TextView)findViewById(R.id.product_price)).setText(getString(R.string.price_currency_label)+" "+productItem.getPrice());
			}
			((TextView)findViewById(R.id.product_description)).setText(productItem.getDescription());
			
			
			if (productItem.getPictures() != null && productItem.getPictures().size() > 0) {
				showBigImage(productItem.getPictures().get(0).getLarge());
				// With a single picture only the large image is shown and the thumbnail strip
				// stays hidden.
				if (productItem.getPictures().size() > 1) {
					(findViewById(R.id.gallery_hrz_scrollview)).setVisibility(View.VISIBLE);
					gallerylayout = (LinearLayout) findViewById(R.id.gallery_images_layout);
					ThumbnailImageAdapter adapter = new ThumbnailImageAdapter(this, productItem.getPictures());
					for (int i = 0; i < adapter.getCount(); i++) {
						View item = adapter.getView(i, gallerylayout, null);
						// The first thumbnail starts with 4 px padding, the same value onClick
						// gives the selected thumbnail (others get 1). This marks picture 0 as
						// selected, matching the large image shown above.
						if (i == 0) {
							item.setPadding(4, 4, 4, 4);
						}
						LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						itemParams.setMargins(0, 0, 10, 0);
						// Thumbnails share this activity as their listener, so onClick tells them
						// apart from productImage by identity.
						item.setOnClickListener(this);
						gallerylayout.addView(item,itemParams);

					}
				}
			}
		}
	}

	/**
	 * A null or empty URL leaves the current image untouched. The URL is first tried as a local
	 * file, and only when no bitmap comes back is the downloader asked to fill productImage.
	 */
	private void showBigImage(String imageUrl){
		if (!TextUtils.isEmpty(imageUrl)) {
			Bitmap image = ImageUtil.getBitmapFromFile(imageUrl);
			if (image != null) {
				productImage.setImageBitmap(image);
			} else {
				ImageDownloader imageDown = new ImageDownloader();
				imageDown.download(imageUrl,productImage, ProductDetailItem.this);
			}
		}
	}
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.nav_back_btn) {
			finish();
		} else if(view != productImage){
			// The tapped child is found by its pressed state, not by the view passed in. Its
			// position in the layout equals its index in the picture list because the thumbnails
			// were added in list order.
			LinearLayout gallery = (LinearLayout) view.getParent();
			for (int i = 0; i < gallery.getChildCount(); i++) {
				if (gallery.getChildAt(i).isPressed()) {
					gallery.getChildAt(i).setPadding(4, 4, 4, 4);
					imageToShow = i;
					showBigImage(productItem.getPictures().get(i).getLarge());
				} else {
					gallery.getChildAt(i).setPadding(1, 1, 1, 1);
				}
			}
			gallery.invalidate();
		}else{
			// Reached only when productImage is tapped; a product may come without pictures.
			if(productItem.getPictures() != null && productItem.getPictures().size() > 0){
				// The viewer gets the whole product plus the remembered index rather than a single
				// URL.
				Intent i = new Intent(this, ImageVierActivity.class);
				i.putExtra("itemObj", productItem);
				i.putExtra("position", imageToShow);
				startActivity(i);
			}else{
				Toast.makeText(this, "No hay im\ufffd\ufffd\ufffdgenes disponibles", Toast.LENGTH_LONG).show();
			}
		}
	}
}
