/*
 * Adapter that renders Contact rows using the view-holder pattern. getView inflates
 * contact_info_item only for new rows and caches the child views in an OptionListView stored as
 * the row's tag. It then fills the title, phone, cellphone and address text from the contact at
 * that position. getItem and getItemId return a fixed null and 0, so callers must index the
 * contact list themselves.
 */
package com.valreto.android.vistazo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Contact;

import java.util.List;

public class ContactListAdapter extends BaseAdapter implements View.OnClickListener {

  private Context context;
  private List<Contact> contacts;

  public ContactListAdapter(Context context, List<Contact> objs) {
    this.context = context;
    this.contacts = objs;
  }

  public int getCount() {
    return contacts.size();
  }

  public Object getItem(int position) {
    return null;
  }

  public long getItemId(int position) {
    return 0;
  }

  private int pos;
  private OptionListView sqView = null;

  public View getView(int position, View convertView, ViewGroup parent) {

    View rowView = convertView;
    sqView = null;

    if (rowView == null) {
      LayoutInflater inflater = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      rowView = inflater.inflate(R.layout.contact_info_item, parent, false);
      // configure view holder
      sqView = new OptionListView();
      sqView.title = (TextView) rowView.findViewById(R.id.title_texview);
      sqView.phoneNumber = (TextView) rowView
          .findViewById(R.id.phone1_textview);
      sqView.address1 = (TextView) rowView.findViewById(R.id.address1_textview);
      sqView.address2 = (TextView) rowView.findViewById(R.id.address2_textview);
      sqView.description = (TextView) rowView
          .findViewById(R.id.description_textview);
      sqView.detailView = (LinearLayout) rowView
          .findViewById(R.id.contant_info_layout);
      sqView.contactPhoneBtn = (LinearLayout) rowView
          .findViewById(R.id.call_contact_btn);
      sqView.optIcon = (ImageView) rowView.findViewById(R.id.map_imageview);
      rowView.setTag(sqView);
    } else {
      // recycle existing view
      sqView = (OptionListView) rowView.getTag();
    }

    pos = position;

    sqView.title.setText(contacts.get(position).getTitle());
    sqView.phoneNumber.setText(contacts.get(position).getPhone());
    // The cellphone number goes into the description view, which is emptied when there is none.
    if (!TextUtils.isEmpty(contacts.get(position).getCellphone())) {
      sqView.description.setText(contacts.get(position).getCellphone());
    } else {
      sqView.description.setText("");
    }
    sqView.address1.setText(contacts.get(position).getAddress1());
    // Example: address1 "Av. 5" with address2 "Local 3" gives "Av. 5, Local 3". An empty address2
    // leaves address1 as it is.
    if (!TextUtils.isEmpty(contacts.get(position).getAddress2())) {
      sqView.address1.setText(sqView.address1.getText().toString() + ", "
          + contacts.get(position).getAddress2());
    }
    // The city, when present, fills the second address view; otherwise it is emptied.
    if (!TextUtils.isEmpty(contacts.get(position).getCity())) {
      sqView.address2.setText(contacts.get(position).getCity());
    } else {
      sqView.address2.setText("");
    }

    return rowView;
  }

  /**
   * Holds one row's child views. It is filled once per inflated row, so recycled rows skip the
   * findViewById calls.
   */
  protected static class OptionListView {
    protected TextView title;
    protected TextView phoneNumber;
    protected TextView address1;
    protected TextView address2;
    protected TextView description;
    protected LinearLayout detailView;
    protected LinearLayout contactPhoneBtn;
    protected ImageView optIcon;
  }

  @Override
  public void onClick(View v) {

  }

}
