/*
 * Callback through which a screen receives a VistazoModel so it can refresh its views.
 */
package com.valreto.android.vistazo.ui.activity;

import com.valreto.android.vistazo.model.VistazoModel;

public interface IUpdateActivity {
    public void updateUI(VistazoModel vistazoModel);

}
