/*
 * Replacement for HoloEverywhere's Toast (not served): hands on to the platform's Toast.
 */
package org.holoeverywhere.widget;

import android.content.Context;

public class Toast extends android.widget.Toast {

    public Toast(Context context) {
        super(context);
    }

    public static android.widget.Toast makeText_2(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }
}
