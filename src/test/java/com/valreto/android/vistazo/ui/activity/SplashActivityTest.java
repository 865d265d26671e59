/*
 * Robolectric tests for the launch screen. Each starts SplashActivity against the backend data
 * that AppTestBase serves, then checks what the load put in VistazoService's model, which versions
 * it stored in LocalInfo and which screen it opened next. The first test checks the parsed
 * catalogue after the hand-off to SecondSplashActivity. The second compares served() request
 * counts across launches to show that only a changed version brings a new download. The third
 * serves a folder with no category data and checks the no-connection dialog.
 */
package com.valreto.android.vistazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.valreto.android.vistazo.AppTestBase;
import com.valreto.android.vistazo.model.Category;
import com.valreto.android.vistazo.model.VistazoModel;
import com.valreto.android.vistazo.service.VistazoService;
import com.valreto.android.vistazo.util.LocalInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {

    @Test
    public void launchLoadsTheCatalogueAndOpensTheSecondSplash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        // The model is read only after nextStarted hands back the next intent, so the load that
        // the launch began has finished.
        Intent next = nextStarted(splash);

        assertEquals(SecondSplashActivity.class.getName(), next.getComponent().getClassName());
        VistazoModel model = VistazoService.getVistazoModel();
        // These counts and names come from the JSON in the served data folder, so editing those
        // files means editing these asserts.
        assertEquals(5, model.getCategories().size());
        Category donas = model.getCategories().get(1);
        assertEquals("Donas", donas.getName());
        assertEquals("Original glaseada", donas.getSubCategory().get(0).getProducts().get(0).getName());
        assertEquals(3, model.getContacts().size());
        // Longitude is a double, so it is compared within 1e-9 rather than exactly.
        assertEquals(-90.5069, model.getContacts().get(0).getLocationPoint().getLongitude(), 1e-9);
    }

    @Test
    public void onlyChangedVersionsAndSplashDatesAreDownloadedAgain() {
        // The first launch runs to its end, so versions 3 and 7 are stored before the second
        // splash reads them.
        nextStarted(Robolectric.setupActivity(SplashActivity.class));
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals("3", LocalInfo.getCategoryVersion(splash));
        assertEquals("7", LocalInfo.getProductVersion(splash));
        // These are snapshots of the request counts, taken before the second launch finishes.
        int categories = served("/ws/category/");
        int images = served("/ws/images/splash_mdpi.png");

        nextStarted(splash);
        assertEquals(categories, served("/ws/category/"));
        assertEquals(images, served("/ws/images/splash_mdpi.png"));

        // Lowering the stored product version to 6 makes the next launch see a change. That costs
        // exactly one more category/ request, and the version goes back to 7.
        LocalInfo.setProductVersion(splash, "6");
        nextStarted(Robolectric.setupActivity(SplashActivity.class));
        assertEquals(categories + 1, served("/ws/category/"));
        assertEquals("7", LocalInfo.getProductVersion(splash));
    }

    @Test
    public void noCategoriesShowTheNoConnectionDialogWhoseOkFinishesAndKeepTheOldVersions() throws IOException {
        Path data = Files.createTempDirectory("nocategories");
        // With no category.json, category/ answers 404 while the version and splash data still
        // load.
        for (String name : new String[] {"version.json", "splash_android.json"}) {
            Files.copy(new File("stubs/data", name).toPath(), data.resolve(name));
        }
        serve(data.toFile());
        try {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            AlertDialog dialog = null;
            // Polls up to 500 rounds of idle(20) until a dialog shows. If none appears, dialog
            // stays null and the message check fails.
            for (int i = 0; i < 500 && dialog == null; i++) {
                idle(20);
                dialog = ShadowAlertDialog.getLatestAlertDialog();
            }
            assertEquals("No hay conexión. Intente de nuevo más tarde.", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0);
            assertTrue(splash.isFinishing());
            // The failed load leaves the category version unset instead of storing the served one.
            assertEquals("", LocalInfo.getCategoryVersion(splash));
        } finally {
            // Restores the full data folder even on failure, so later tests see the normal
            // catalogue.
            serve(new File("stubs/data"));
        }
    }
}
