/*
 * Shows one contact from the shared VistazoService model on a Google Map. init reads the itemPos
 * extra and the contact list. Once Play services report SUCCESS, onResume fetches the map from the
 * layout's SupportMapFragment, enables the my-location layer, centres the camera on that contact
 * at zoom 15 and adds an orange marker with its title and first address line. Other Play services
 * states show a toast naming the state. Setup runs only while the map field is null, so later
 * resumes keep the existing camera and marker.
 */
package com.valreto.android.vistazo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Contact;
import com.valreto.android.vistazo.service.VistazoService;

import java.util.List;

public class MapViewContactActivity extends VistazoBaseActivity implements GoogleMap.InfoWindowAdapter,
        GoogleMap.OnInfoWindowClickListener {
    private static final String VIEW_NAME = "/MapContactView";
    /**
     * This activity's map fragment, looked up on each init.
     */
    private SupportMapFragment mapFragment;
    private List<Contact> contacts;
    /**
     * Index into contacts from the itemPos extra; it stays 0 when the intent has no extras,
     * because getInt returns 0 for a missing key and the int field defaults to 0.
     */
    private int contactPos;
    private static final float ZOOM_LEVEL = 15f;
    private GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_view_v2_layout);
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void init() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            contactPos = b.getInt("itemPos");
        }
        // Found by id in the inflated layout; the map itself is not requested until onResume.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        initData();
    }

    private void initData() {
        if (VistazoService.getVistazoModel() != null) {
            if (VistazoService.getVistazoModel().getContacts() != null) {
                contacts = VistazoService.getVistazoModel().getContacts();
            }
        }
    }

    private void setupGoogleMaps() {

        // getMap can return null while the map is not available, leaving map null so the next
        // onResume checks services and tries again.
        if (map == null) {

            map = mapFragment.getMap();
            if (map != null) {

                map.setMyLocationEnabled(true);

                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                if (contactPos > -1) {
                    // Camera and marker are skipped when init found no contacts in the model.
                    if (contacts != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(contacts
                            .get(contactPos).getLocationPoint().getLatitude(),
                            contacts.get(contactPos).getLocationPoint().getLongitude()), ZOOM_LEVEL));
                    addMarkers();
                    }
                }
            }
        }
    }


    /**
     * Adds a single marker for the selected contact, titled with its title, with its first address
     * line as the snippet and placed at its location point.
     */
    private void addMarkers() {
        if (contacts != null) {
            Contact contact = contacts.get(contactPos);
            if (contact != null) {
                MarkerOptions marker = new MarkerOptions();
                marker.title(contact.getTitle());
                marker.snippet(contact.getAddress1());
                marker.position(new LatLng(contact.getLocationPoint().getLatitude(),
                        contact.getLocationPoint().getLongitude()));
                marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                map.addMarker(marker);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (map == null) {
            // Checked only while the map is unset; status codes not listed in the switch do
            // nothing.
            int googlePlayServiceStatusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
            switch (googlePlayServiceStatusCode) {
                case ConnectionResult.SUCCESS:
                    setupGoogleMaps();
                    break;
                case ConnectionResult.SERVICE_MISSING:
                    Toast.makeText(this, "SERVICE_MISSING", Toast.LENGTH_SHORT).show();
                    break;
                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                    Toast.makeText(this, "SERVICE_VERSION_UPDATE_REQUIRED", Toast.LENGTH_SHORT).show();

                    break;
                case ConnectionResult.SERVICE_DISABLED:
                    Toast.makeText(this, "SERVICE_DISABLED", Toast.LENGTH_SHORT).show();
                    break;
                case ConnectionResult.SERVICE_INVALID:
                    Toast.makeText(this, "SERVICE_INVALID", Toast.LENGTH_SHORT).show();
                    break;

            }
        }else{
            GoogleMapOptions op = new GoogleMapOptions();
            op.zOrderOnTop(true);
            SupportMapFragment.newInstance(op);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every item as unhandled and does not call the base handler.
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null from both InfoWindowAdapter methods makes the Maps library fall back to
        // its default info window whenever this adapter is in use.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }
}
