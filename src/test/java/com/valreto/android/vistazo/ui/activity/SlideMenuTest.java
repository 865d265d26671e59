/*
 * Tests the sliding menu of the catalogue, held by the ListFragment in menu_frame, and the about
 * screen it opens. pick taps one option in the menu's list and returns the intent that tap
 * started, so tests can see where an option leads without starting it. The filter action item
 * shows and hides the menu frame.
 */
package com.valreto.android.vistazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valreto.android.vistazo.AppTestBase;
import com.valreto.android.vistazo.krispykreme_basic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The right-hand sliding menu of the catalogue screens, and the about page it opens. */
@RunWith(RobolectricTestRunner.class)
public class SlideMenuTest extends AppTestBase {

    private static Intent pick(MainCatalogActivity catalogue, int position) {
        ListView options = ((ListFragment) catalogue.getSupportFragmentManager().findFragmentById(R.id.menu_frame))
                .getListView();
        shadowOf(options).performItemClick(position);
        return shadowOf(catalogue).getNextStartedActivity();
    }

    @Test
    public void theFilterItemTogglesTheMenuWhoseOptionsOpenTheirScreens() {
        MainCatalogActivity catalogue = openCatalogue();
        assertFalse(catalogue.findViewById(R.id.menu_frame).isShown());

        // The filter item shows the menu; idle(0) runs the posted work so the frame is visible
        // before the check.
        shadowOf(catalogue).clickMenuItem(R.id.menu_filter);
        idle(0);
        assertTrue(catalogue.findViewById(R.id.menu_frame).isShown());
        ListView options = ((ListFragment) catalogue.getSupportFragmentManager().findFragmentById(R.id.menu_frame))
                .getListView();
        assertEquals("Tiendas", ((TextView) options.getChildAt(1).findViewById(R.id.option_name)).getText().toString());

        // Option 0 reopens the catalogue itself, and options 1 to 3 lead to the stores, the
        // registration form and the about screen.
        assertEquals(MainCatalogActivity.class.getName(), pick(catalogue, 0).getComponent().getClassName());
        assertEquals(ContactInfoActivity.class.getName(), pick(catalogue, 1).getComponent().getClassName());
        Intent registration = pick(catalogue, 2);
        assertEquals(RegistrationActivity.class.getName(), registration.getComponent().getClassName());
        // The intent carries no extras, so the form opens the way a registration from the menu
        // does, and only closes after sending.
        assertNull(registration.getExtras());
        assertEquals(AboutActivity.class.getName(), pick(catalogue, 3).getComponent().getClassName());

        shadowOf(catalogue).clickMenuItem(R.id.menu_filter);
        assertFalse(catalogue.findViewById(R.id.menu_frame).isShown());
    }

    @Test
    public void aboutLinksItsTextAndItsButtonOpensTheWebsite() {
        AboutActivity about = start(pick(openCatalogue(), 3));

        // LinkMovementMethod makes the links inside the text clickable.
        assertTrue(((TextView) about.findViewById(R.id.link_text)).getMovementMethod() instanceof LinkMovementMethod);
        ViewGroup page = (ViewGroup) about.findViewById(R.id.link_text).getParent();
        // The button is the second child of the text's parent layout, and it sends ACTION_VIEW
        // with the website address.
        page.getChildAt(1).performClick();
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.catalog-app.example", browser.getDataString());
    }
}
