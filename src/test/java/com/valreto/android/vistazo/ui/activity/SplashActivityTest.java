package com.valreto.android.vistazo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.valreto.android.vistazo.AppTestBase;
import com.valreto.android.vistazo.model.Category;
import com.valreto.android.vistazo.model.VistazoModel;
import com.valreto.android.vistazo.service.VistazoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {

    @Test
    public void launchLoadsTheCatalogueAndOpensTheSecondSplash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        Intent next = nextStarted(splash);

        assertEquals(SecondSplashActivity.class.getName(), next.getComponent().getClassName());
        VistazoModel model = VistazoService.getVistazoModel();
        assertEquals(5, model.getCategories().size());
        Category donas = model.getCategories().get(1);
        assertEquals("Donas", donas.getName());
        assertEquals("Original glaseada", donas.getSubCategory().get(0).getProducts().get(0).getName());
        assertEquals(3, model.getContacts().size());
        assertEquals(-90.5069, model.getContacts().get(0).getLocationPoint().getLongitude(), 1e-9);
    }
}
