/*
 * Adapter that shows each Category's thumbnail and name in category_item_layout, reusing rows
 * through a ProductItem holder kept in the view tag. When ImageUtil finds a local file for the
 * thumbnail value, that bitmap is shown. Otherwise a new ImageDownloader fetches the image into
 * the row's SquareImageView.
 */
package com.valreto.android.vistazo.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Category;
import com.valreto.android.vistazo.ui.widget.SquareImageView;
import com.valreto.android.vistazo.util.ImageDownloader;
import com.valreto.android.vistazo.util.ImageQueueLoader;
import com.valreto.android.vistazo.util.ImageUtil;

import java.util.List;

public class ImageAdapter extends BaseAdapter{
    
    private Context mContext;
    private List<Category> categories;
    private ProductItem sqView = null;    
    private ImageQueueLoader imageLoader = new ImageQueueLoader();
    private final String TAG = ImageAdapter.class.getSimpleName();
    public ImageAdapter(Context context, List<Category> categories) {
        mContext = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return a fixed null and 0, so item lookups through the adapter
        // view yield nothing; callers index the category list directly.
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
        
        // The same thumbnail value serves as both the file lookup key and the download source.
        Bitmap cachedImage = ImageUtil.getBitmapFromFile(categories.get(position).getThumbnail());
        if(cachedImage !=null)
        {
            sqView.itemImageView.setImageBitmap(cachedImage);
        }else
        {
            ImageDownloader imageDown = new ImageDownloader();
            imageDown.download(categories.get(position).getThumbnail(), sqView.itemImageView, mContext);  
        }        
        
        sqView.itemName.setText(categories.get(position).getName());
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
