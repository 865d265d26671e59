/*
 * Shows the about screen. It sets the background, action-bar and content layouts before calling
 * the base onCreate, makes links inside the link text view respond to taps, and opens the
 * configured website in a browser when the link button is clicked.
 */
package com.valreto.android.vistazo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.valreto.android.vistazo.krispykreme_basic.R;

public class AboutActivity extends VistazoBaseActivity {

    private static final String VISTAZO_WEBSITE = "http://www.catalog-app.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All three layout setters run before super.onCreate, while the other activities here call
        // super first and then set their content view.
        setBackgroundLayout(R.drawable.about_navbar_2x);
        setActionBarLayout(R.layout.hightlight_actionbar_layout);
        setContentView(R.layout.about_layout);
        super.onCreate(savedInstanceState);

        init();

    }


    public void init() {
        setEnableFilterWidget(false);
        TextView link = (TextView) findViewById(R.id.link_text);
        // LinkMovementMethod makes link spans in this text respond to taps; without it the links
        // are drawn but clicking them does nothing.
        link.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void onButtonLinkClick(View v) {
        // An ACTION_VIEW intent carrying only a web URI lets the system choose which app opens it.
        Intent browser = new Intent(Intent.ACTION_VIEW);
        browser.setData(Uri.parse(VISTAZO_WEBSITE));
        startActivity(browser);
    }

}
