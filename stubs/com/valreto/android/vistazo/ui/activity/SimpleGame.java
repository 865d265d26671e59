/*
 * Stand-in for the game that the catalogue opens for "Doughnut Jumper"; the game itself is not
 * in the sources. A plain screen that says so.
 */
package com.valreto.android.vistazo.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class SimpleGame extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Doughnut Jumper");
        setContentView(text);
    }
}
