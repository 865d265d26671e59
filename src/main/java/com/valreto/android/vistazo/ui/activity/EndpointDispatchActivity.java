/*
 * Decides the first screen: the catalog when UserSession reports a registered user, otherwise
 * registration with a source extra. It then finishes itself, so Back from the next screen doesn't
 * return here.
 */
package com.valreto.android.vistazo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valreto.android.vistazo.util.UserSession;

public class EndpointDispatchActivity extends Activity {
    private static final int SOURCE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onDispatchActivity();
    }

    private void onDispatchActivity() {
        Intent intent;
        if (UserSession.isUserRegistered(this)) {
            intent = new Intent(this, MainCatalogActivity.class);
            startActivity(intent);
        } else {
            intent = new Intent(this, RegistrationActivity.class);
            intent.putExtra("source", SOURCE);
            startActivity(intent);
        }
        finish();
    }
}
