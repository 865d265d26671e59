/*
 * Adapter that produces a bordered, center-cropped ImageView for each Pictures entry, which
 * ImageDownloader fills from the entry's thumbnail.
 */
package com.valreto.android.vistazo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Pictures;
import com.valreto.android.vistazo.util.ImageDownloader;
import com.valreto.android.vistazo.util.ImageQueueLoader;

import java.util.List;

/**
 * Thumbnail Image Adapter
 */
public class ThumbnailImageAdapter extends BaseAdapter {

  private final String TAG = ThumbnailImageAdapter.class.getSimpleName();
  private ImageQueueLoader imageLoader = new ImageQueueLoader();
  private ImageView image;
  private Context mContext;
  private List<Pictures> picList;

  public ThumbnailImageAdapter(Context c, List<Pictures> ppList) {
    mContext = c;
    picList = ppList;
  }

  public int getCount() {
    return picList.size();
  }

  public Object getItem(int position) {
    // Unlike the other adapters, the items are the Pictures themselves and the ids are their
    // positions.
    return picList.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    
    // A new ImageView is made on every call and convertView is never reused; the image field only
    // holds the latest one.
    image = new ImageView(mContext);
    
    // Positions past the end fall back to the first picture; for example, with 3 pictures,
    // position 5 shows picture 0.
    int index = (position >= getCount()) ? 0 : position;
     
    ImageDownloader imageDown = new ImageDownloader();
    imageDown.download(picList.get(index).getThumbnail(), image, mContext);
    
    image.setAdjustViewBounds(true);
    image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.MATCH_PARENT));
    image.setScaleType(ImageView.ScaleType.CENTER_CROP);

    image.setBackgroundColor(mContext.getResources().getColor(R.color.vistazo_images_stroke));
    // The one-pixel padding lets the stroke-colored background show as a thin frame around the
    // image.
    image.setPadding(1, 1, 1, 1);
    return image;
  }
  

}
