/*
 * Lists the contacts held by the shared VistazoService model as an accordion. Tapping a row
 * expands its info section with a scale animation and collapses every other row, and tapping an
 * open row collapses it. Map and call buttons inside an expanded section route back to onClick.
 * There the row owning the tapped button is found by scanning the list's children, and either the
 * map screen opens with that row's index or that contact's number is dialled. A header view
 * separately toggles one info layout. The two animations are built once in init and reused for
 * every row.
 */
package com.valreto.android.vistazo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Contact;
import com.valreto.android.vistazo.service.VistazoService;
import com.valreto.android.vistazo.ui.adapter.ContactListAdapter;
import com.valreto.android.vistazo.ui.widget.NonScrollableListView;

import java.util.List;

public class ContactInfoActivity extends VistazoBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String VIEW_NAME = "/ContantInfoView";
    private List<Contact> contacts;
    private ContactListAdapter adapter;
    /**
     * Both scale only on the vertical axis, from zero height to full and back, each over 200 ms.
     */
    ScaleAnimation animExpand, animCollapse;
    private boolean firstLaunch;
    /**
     * Header toggle state; starts false, so the first header click shows the info layout.
     */
    private boolean isShowing;
    private NonScrollableListView list;
    private LinearLayout contactInfoLinearLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contact_info_layout);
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

    private void init() {
        animExpand = new ScaleAnimation(1f, 1f, 0f, 1f);
        animExpand.setDuration(200);

        animCollapse = new ScaleAnimation(1f, 1f, 1f, 0f);
        animCollapse.setDuration(200);

        list = (NonScrollableListView) findViewById(R.id.contacts_option_list);
        list.setOnItemClickListener(this);

        contactInfoLinearLayout = (LinearLayout) findViewById(R.id.contant_info_layout);

        LinearLayout contactList = (LinearLayout) findViewById(R.id.contact_list_layout);

        contactList.setOnClickListener(this);


        // Without a loaded model or contacts, the list keeps no adapter and no row is expanded.
        if (VistazoService.getVistazoModel() != null) {
            if (VistazoService.getVistazoModel().getContacts() != null) {

                contacts = VistazoService.getVistazoModel().getContacts();
                adapter = new ContactListAdapter(this, contacts);
                if (adapter != null) {
                    list.setAdapter(adapter);
                }
                // Expand the first contact on launch
                if (list.getChildCount() > 0) {
                    firstLaunch = true;
                    // Calls the click handler directly with a null parent, which the handler never
                    // reads; only the row view and position 0 matter.
                    onItemClick(null, list.getChildAt(0), 0, list.getChildAt(0).getId());
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // One listener serves the header and the per-row map and call buttons, which onItemClick
        // registers each time it expands a row.
        if (v.getId() == R.id.contact_list_layout) {
            if (isShowing) {
                isShowing = false;
                contactInfoLinearLayout.setVisibility(View.GONE);
            } else {
                isShowing = true;
                contactInfoLinearLayout.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.map_contact_btn) {
            showMap(v);
        } else if (v.getId() == R.id.call_contact_btn) {
            makeCall(v);
        }
    }

    private void showMap(View view) {
        // Matches by identity: each row's map button is looked up and compared with the clicked
        // view, and the matching child index i becomes itemPos, which the map screen uses as an
        // index into the same contacts list.
        for (int i = 0; i < list.getChildCount(); i++) {
            RelativeLayout l = (RelativeLayout) list.getChildAt(i);
            for (int childIndex = 0; childIndex < l.getChildCount(); childIndex++) {
                if (l.getChildAt(childIndex).getId() == R.id.contant_info_layout) {
                    LinearLayout map = (LinearLayout) l.getChildAt(childIndex).findViewById(R.id.map_contact_btn);
                    if (map == view) {
                        final Intent intent = new Intent(this, MapViewContactActivity.class);
                        intent.putExtra("itemPos", i);
                        startActivity(intent);
                        return;
                    }
                }
            }
        }
    }

    private void makeCall(View view) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RelativeLayout l = (RelativeLayout) list.getChildAt(i);
            for (int childIndex = 0; childIndex < l.getChildCount(); childIndex++) {
                if (l.getChildAt(childIndex).getId() == R.id.contant_info_layout) {
                    LinearLayout phoneCall = (LinearLayout) l.getChildAt(childIndex).findViewById(R.id.call_contact_btn);
                    if (phoneCall == view) {
                        // ACTION_CALL places the call directly instead of opening the dialer; the
                        // number comes from the contact at the same index as the matched row.
                        final Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + contacts.get(i).getPhone()));
                        startActivity(intent);
                        return;
                    }
                }
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without calling the base implementation.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every item as unhandled and does not call the base handler.
        return false;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Excludes AdapterView.INVALID_POSITION, which is -1.
        if (position > -1) {
            LinearLayout phoneCall = null;
            LinearLayout map = null;
            RelativeLayout contactV = (RelativeLayout) view;
            for (int i = 0; i < contactV.getChildCount(); i++) {
                if (contactV.getChildAt(i).getId() == R.id.contant_info_layout) {
                    // A hidden section is expanded: shown, animated open, its buttons wired to
                    // this activity, the arrow turned up, and all other rows collapsed.
                    if (contactV.getChildAt(i).getVisibility() == View.GONE) {
                        contactV.getChildAt(i).setVisibility(View.VISIBLE);
                        contactV.getChildAt(i).startAnimation(animExpand);
                        phoneCall = (LinearLayout) contactV.getChildAt(i).findViewById(R.id.call_contact_btn);
                        map = (LinearLayout) contactV.getChildAt(i).findViewById(R.id.map_contact_btn);
                        phoneCall.setOnClickListener(this);
                        map.setOnClickListener(this);
                        ImageView indicator = (ImageView) view.findViewById(R.id.contact_arrow_indicator);
                        indicator.setImageResource(R.drawable.arrow_up);
                        hideInfo(position);

                        view.invalidate();
                    } else {
                        // Collapse path: the animation starts now and the section is set GONE 180
                        // ms later, so with the 200 ms animation the view disappears just before
                        // the shrink finishes.
                        delayAnimation(contactV.getChildAt(i));
                        contactV.getChildAt(i).startAnimation(animCollapse);
                        ImageView indicator = (ImageView) view.findViewById(R.id.contact_arrow_indicator);
                        indicator.setImageResource(R.drawable.arrow_down);
                    }
                }
            }
        }
    }

    /***
     * Hides the view once the collapse animation has run.
     */
    private void delayAnimation(final View view) {
        // A Handler created on the UI thread posts the runnable back to that thread, so the
        // visibility change runs where views may be touched.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, 180);
    }

    /**
     * Collapses the info of every contact except the one at pos.
     */
    private void hideInfo(int pos) {
        // Counts by adapter size but reads views by child index, as the click handler does; every
        // row except pos gets the delayed hide and collapse animation, even one already closed.
        for (int childIndex = 0; childIndex < adapter.getCount(); childIndex++) {
            View view = list.getChildAt(childIndex);
            if (childIndex != pos) {
                delayAnimation(view.findViewById(R.id.contant_info_layout));
                view.findViewById(R.id.contant_info_layout).startAnimation(animCollapse);
                view.invalidate();
            }
        }
        // Tells the list its data changed so it rebinds its rows through the adapter after the
        // collapses have been scheduled.
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }

}
