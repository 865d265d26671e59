/*
 * Fills the sliding menu with one row per screen and opens the matching activity when a row is
 * tapped. Row labels come from the slide_menu_options array, and icons and target screens come
 * from the two arrays here, all matched by index.
 */
package com.valreto.android.vistazo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.ui.activity.AboutActivity;
import com.valreto.android.vistazo.ui.activity.ContactInfoActivity;
import com.valreto.android.vistazo.ui.activity.MainCatalogActivity;
import com.valreto.android.vistazo.ui.activity.RegistrationActivity;
import com.valreto.android.vistazo.ui.adapter.OptionListAdapter;

/**
 * The sliding menu's list: the screens that nothing else opens, in the order of the
 * slide_menu_options names. Registration opens with no extras, so as source 2.
 */
public class SlideMenuFragment extends ListFragment {

    /**
     * Must keep the same length and order as ICONS and slide_menu_options. For example, position 2
     * opens RegistrationActivity, and a row past this array's end would throw on click.
     */
    private static final Class<?>[] SCREENS = {MainCatalogActivity.class, ContactInfoActivity.class,
            RegistrationActivity.class, AboutActivity.class};
    private static final int[] ICONS = {R.drawable.menu_catalog, R.drawable.menu_contacts,
            R.drawable.menu_registration, R.drawable.menu_about};

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here because getActivity() is attached by this point and supplies both the
        // adapter's context and the resources.
        setListAdapter(new OptionListAdapter(getActivity(),
                getResources().getStringArray(R.array.slide_menu_options), ICONS));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        startActivity(new Intent(getActivity(), SCREENS[position]));
    }
}
