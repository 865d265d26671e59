/*
 * Replacement for HoloEverywhere's Toast (not served): the platform's Toast under
 * HoloEverywhere's name.
 */
package org.holoeverywhere.widget;

import android.content.Context;

public class Toast extends android.widget.Toast {

    public Toast(Context context) {
        super(context);
    }
}
