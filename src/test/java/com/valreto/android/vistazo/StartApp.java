package com.valreto.android.vistazo;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.service.VistazoService;
import com.valreto.android.vistazo.ui.activity.SecondSplashActivity;
import com.valreto.android.vistazo.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app at its launcher, SplashActivity, under Robolectric against the backend
 * replacement that is already running (see README), and prints where it goes. Not one of the
 * tests: it runs only when named, with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = AppTestBase.runUntilStarted(splash, 15000);
        System.out.println("SplashActivity started " + next.getComponent().getClassName() + " with "
                + VistazoService.getVistazoModel().getCategories().size() + " categories and "
                + VistazoService.getVistazoModel().getContacts().size() + " contacts");
        SecondSplashActivity second = Robolectric.buildActivity(SecondSplashActivity.class, next).setup().get();
        BitmapDrawable background = (BitmapDrawable) second.findViewById(R.id.promoLayout).getBackground();
        System.out.println("SecondSplashActivity shows the downloaded splash, "
                + background.getBitmap().getWidth() + "x" + background.getBitmap().getHeight() + " px");
    }
}
