/*
 * Shows the banner layout in a screen that turns off the base activity's filter widget each time
 * the options menu is created, before handing menu creation to the base class.
 */
package com.valreto.android.vistazo.ui.activity;

import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.valreto.android.vistazo.krispykreme_basic.R;

public class BannerActivity extends VistazoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_layout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setEnableFilterWidget(false);
        return super.onCreateOptionsMenu(menu);
    }
}
