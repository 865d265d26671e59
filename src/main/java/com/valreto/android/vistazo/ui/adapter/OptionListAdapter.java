/*
 * Adapter for a fixed list of options, where each row shows an icon and a name taken from two
 * parallel arrays. The row views are cached in an OptionListView kept as the row's tag.
 */
package com.valreto.android.vistazo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valreto.android.vistazo.krispykreme_basic.R;

public class OptionListAdapter extends BaseAdapter{
    
    private Context context;
    private String[] optNameList;
    private int[] optIconList;
    private OptionListView sqView = null;
    public OptionListAdapter(Context context, String[] optList, int[] optIcons) {
        this.context = context;
        optNameList = optList;
        optIconList = optIcons;
    }

    @Override
    public int getCount() {
        // The name array sets the row count; the icon array may be shorter.
        return optNameList.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View rowView = convertView;
    sqView = null;

    if (rowView == null) {
      LayoutInflater inflater = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      rowView = inflater.inflate(R.layout.opt_list, parent, false);
      // configure view holder
      sqView = new OptionListView();
      sqView.optName = (TextView) rowView.findViewById(R.id.option_name);
      sqView.optIcon = (ImageView) rowView.findViewById(R.id.option_icon);
      rowView.setTag(sqView);
    } else {
      // recycle existing view
      sqView = (OptionListView) rowView.getTag();
    }
    
    // Example: three names and two icons give three rows, and position 2 gets only its name and an
    // empty icon view. The name check passes for every position, because getCount uses the name
    // array.
    if (position < optIconList.length) {
      sqView.optIcon.setImageResource(optIconList[position]);
    } else {
      sqView.optIcon.setImageDrawable(null);
    }
       
    if (position < optNameList.length) {
      sqView.optName.setText(optNameList[position]);
    }

    return rowView;
  }

  
  protected static class OptionListView {
    protected TextView optName;
    protected ImageView optIcon;
  }

}
