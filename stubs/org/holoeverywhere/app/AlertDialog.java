/*
 * Replacement for HoloEverywhere's AlertDialog (not served): the platform's AlertDialog and its
 * Builder under HoloEverywhere's name.
 */
package org.holoeverywhere.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
