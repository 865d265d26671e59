/*
 * Exercises the contacts screen as the sliding menu reaches it. openContacts opens the catalogue,
 * starts ContactInfoActivity and taps its header to show the list. Rows expand into detail panels
 * whose hiding runs on a 180 ms delay, so tests advance the main looper with settle before
 * checking visibility. The map test starts the map activity from the intent a row's button sends,
 * and checks the camera and marker through lines logged under the "GoogleMap" tag.
 */
package com.valreto.android.vistazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valreto.android.vistazo.AppTestBase;
import com.valreto.android.vistazo.krispykreme_basic.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ContactInfoActivityTest extends AppTestBase {

    /** The contacts screen as the sliding menu opens it, with its list shown through the header. */
    private static ContactInfoActivity openContacts() {
        openCatalogue();
        ContactInfoActivity contacts = start(new Intent().setClassName("com.valreto.android.vistazo.krispykreme_basic",
                ContactInfoActivity.class.getName()));
        // The header toggles the list, so this click shows it; idle(100) lets the rows lay out.
        contacts.findViewById(R.id.contact_list_layout).performClick();
        idle(100);
        return contacts;
    }

    /** Runs the panels' 180 ms delayed hiding. */
    private static void settle() {
        // 200 ms is just past the 180 ms delay, so every pending hide has run before the panels
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int panel(ListView list, int row) {
        return list.getChildAt(row).findViewById(R.id.contant_info_layout).getVisibility();
    }

    @Test
    public void contactsListTheirDetailsAndCallTheTappedOne() {
        ContactInfoActivity contacts = openContacts();
        ListView list = (ListView) contacts.findViewById(R.id.contacts_option_list);
        View centro = list.getChildAt(0);

        assertEquals("Centro", text(centro, R.id.title_texview));
        assertEquals("5551000", text(centro, R.id.phone1_textview));
        // description_textview holds the contact's second phone number, not a description.
        assertEquals("5552000", text(centro, R.id.description_textview));
        assertEquals("Guatemala", text(centro, R.id.address2_textview));

        // The row is opened first so that its panel, with the call button, is shown.
        shadowOf(list).performItemClick(0);
        centro.findViewById(R.id.call_contact_btn).performClick();
        Intent call = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to phone1 as a tel: URI with ACTION_CALL, which dials directly rather than
        // opening the dialer.
        assertEquals("tel:5551000", call.getDataString());
    }

    @Test
    public void addressTwoJoinsAddressOneOnlyWhenPresentAndARecycledRowKeepsNoEarlierContactsText() {
        ListView list = (ListView) openContacts().findViewById(R.id.contacts_option_list);

        // Row 0 shows its address parts joined with a comma, while row 1, with no second part,
        // shows a single address with no trailing separator.
        assertEquals("Av. 5, Local 3", text(list.getChildAt(0), R.id.address1_textview));
        assertEquals("Calle 10", text(list.getChildAt(1), R.id.address1_textview));
        // Row 2 has no second-line address, so that view holds empty text.
        assertEquals("", text(list.getChildAt(2), R.id.address2_textview));

        // Calling getView directly with a reused row imitates recycling: the same view is filled
        // for contact 0, then contact 1, then contact 2.
        View row = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(1, row, list);
        // Contact 1 has no second phone, so the text left from contact 0 must be cleared, not
        // kept.
        assertEquals("", text(row, R.id.description_textview));
        list.getAdapter().getView(2, row, list);
        assertEquals("", text(row, R.id.address2_textview));
    }

    @Test
    public void theHeaderTogglesTheListAndARowOpensItsPanelClosingTheOthers() {
        ContactInfoActivity contacts = openContacts();
        ListView list = (ListView) contacts.findViewById(R.id.contacts_option_list);
        assertTrue(list.isShown());

        // Opening row 1 and then row 2 leaves only one panel open at a time, and tapping the open
        // row 2 again closes it.
        shadowOf(list).performItemClick(1);
        settle();
        assertEquals(View.VISIBLE, panel(list, 1));
        assertEquals(View.GONE, panel(list, 0));
        shadowOf(list).performItemClick(2);
        settle();
        assertEquals(View.VISIBLE, panel(list, 2));
        assertEquals(View.GONE, panel(list, 1));
        shadowOf(list).performItemClick(2);
        settle();
        assertEquals(View.GONE, panel(list, 2));

        // The same header that showed the list now hides it.
        contacts.findViewById(R.id.contact_list_layout).performClick();
        assertEquals(false, list.isShown());
    }

    @Test
    public void theMapButtonOpensTheMapOnThatContactWithAnOrangeMarker() {
        ContactInfoActivity contacts = openContacts();
        ListView list = (ListView) contacts.findViewById(R.id.contacts_option_list);
        shadowOf(list).performItemClick(2);
        // The map button sends the row position, 2, as "itemPos", which the map screen uses to
        // find the contact.
        list.getChildAt(2).findViewById(R.id.map_contact_btn).performClick();
        Intent toMap = shadowOf(contacts).getNextStartedActivity();
        assertEquals(2, toMap.getIntExtra("itemPos", -1));

        start(toMap);

        List<ShadowLog.LogItem> map = ShadowLog.getLogsForTag("GoogleMap");
        // The camera centres on the contact at zoom 15. The marker carries the contact's title and
        // second line, with hue 30, the orange marker of the test's name.
        assertTrue(map.stream().anyMatch(l -> l.msg.equals("camera lat/lng: (14.5833,-90.5275) zoom 15.0")));
        assertTrue(map.stream().anyMatch(l -> l.msg.equals(
                "marker \"Aeropuerto\" \"Terminal 1\" lat/lng: (14.5833,-90.5275) hue 30.0")));
    }
}
