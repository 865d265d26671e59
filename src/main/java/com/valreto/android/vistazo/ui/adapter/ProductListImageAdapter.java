/*
 * Adapter that shows each Product as a thumbnail and name, using the same category_item_layout and
 * holder scheme as ImageAdapter. Unlike ImageAdapter, it has no local-file lookup, so the first
 * picture's thumbnail is always handed to ImageDownloader.
 */
package com.valreto.android.vistazo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Product;
import com.valreto.android.vistazo.ui.widget.SquareImageView;
import com.valreto.android.vistazo.util.ImageDownloader;
import com.valreto.android.vistazo.util.ImageQueueLoader;

import java.util.List;

public class ProductListImageAdapter extends BaseAdapter{
    
    private Context mContext;
    private List<Product> products;
    private ProductItem sqView = null;    
    private ImageQueueLoader imageLoader = new ImageQueueLoader();
    private final String TAG = ProductListImageAdapter.class.getSimpleName();
    public ProductListImageAdapter(Context context, List<Product> products) {
        mContext = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        // Like the other adapters, getItem and getItemId return a fixed null and 0, so callers
        // read the product list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
  

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        sqView = null;
        		
        View rowView = convertView;
        
        if (rowView == null) {
          LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          rowView = inflater.inflate(R.layout.category_item_layout, parent, false);
          // configure view holder
          sqView = new ProductItem();
          sqView.itemImageView = (SquareImageView) rowView.findViewById(R.id.item_imageview);  
          sqView.itemName = (TextView)rowView.findViewById(R.id.item_name);
          rowView.setTag(sqView);
        } else {
          // recycle existing view
          sqView = (ProductItem) rowView.getTag();
        }    
        
        // A null product empties the row. A product with no pictures gets its name and no image;
        // ImageDownloader, given no URL, also drops a download still running for the row's earlier
        // product.
        if(products.get(position)!= null)
        {
            if(products.get(position).getPictures()!=null && products.get(position).getPictures().size()>0)
            {
                ImageDownloader imageDown = new ImageDownloader();
                // Only index 0 is used; for example, a product with three pictures shows only the
                // first one's thumbnail.
                imageDown.download(products.get(position).getPictures().get(0).getThumbnail(), sqView.itemImageView, mContext);  
            } else {
                new ImageDownloader().download(null, sqView.itemImageView, mContext);
            }
            sqView.itemName.setText(products.get(position).getName());
            
        } else {
            new ImageDownloader().download(null, sqView.itemImageView, mContext);
            sqView.itemName.setText("");
        }
        return rowView;
    }
    
    /**
     * Caches the image and name views of one inflated row.
     */
    protected static class ProductItem {
        protected SquareImageView itemImageView;
        protected TextView itemName;
    }
}
