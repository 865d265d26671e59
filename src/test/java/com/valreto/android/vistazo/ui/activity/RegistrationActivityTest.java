/*
 * Tests the registration form against the stub backend, whose recorded registrations are maps from
 * posted field names to values. A first registration goes through EndpointDispatchActivity and
 * ends in the catalogue with the user registered. Opening the form directly, as the menu does,
 * sends a different "fuente" value and only closes the form. Each test notes how many
 * registrations were recorded before it sends and reads the next one, so earlier tests don't
 * affect it.
 */
package com.valreto.android.vistazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valreto.android.vistazo.AppTestBase;
import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.util.UserSession;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest extends AppTestBase {

    private static void type(RegistrationActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void send(RegistrationActivity form) {
        // The send button is taken as the last child of the layout that holds the name field.
        ViewGroup fields = (ViewGroup) form.findViewById(R.id.nombre).getParent();
        fields.getChildAt(fields.getChildCount() - 1).performClick();
    }

    @Test
    public void firstRegistrationPostsTheFormRegistersTheUserAndOpensTheCatalogue() {
        EndpointDispatchActivity dispatch = Robolectric.setupActivity(EndpointDispatchActivity.class);
        // With no user registered, the dispatch screen starts the registration form first.
        RegistrationActivity form = start(shadowOf(dispatch).getNextStartedActivity());
        type(form, R.id.nombre, "Ana");
        type(form, R.id.apellido, "López");
        type(form, R.id.email, "ana@example.com");
        long now = SystemClock.uptimeMillis();
        // The birth date field opens its picker on a touch-down event, not on a click.
        form.findViewById(R.id.fecha_nacimiento).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so 2 is March, and the form sends it as "5 /3
        // /1990", with a space before each slash.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        int registrations = backend.getRegistrations().size();

        send(form);

        // The post runs in the background, so the test waits up to ten seconds for the next
        // activity to start.
        assertEquals(MainCatalogActivity.class.getName(), runUntilStarted(form, 10000).getComponent().getClassName());
        Map<String, String> sent = backend.getRegistrations().get(registrations);
        assertEquals("Ana", sent.get("nombre"));
        assertEquals("López", sent.get("apellido"));
        assertEquals("ana@example.com", sent.get("email"));
        assertEquals("5 /3 /1990", sent.get("fechanacimiento"));
        // Store and sex were never touched, so these are the form's default choices.
        assertEquals("Centro", sent.get("tienda"));
        assertEquals("Femenino", sent.get("sexo"));
        // "1" marks a registration made through the first-run dispatch; the menu path in the next
        // test sends "2".
        assertEquals("1", sent.get("fuente"));
        assertEquals("Gracias por registrar sus datos", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.isUserRegistered(form));
        assertTrue(form.isFinishing());
    }

    @Test
    public void anEmptyRequiredFieldIsRefusedAndALaterRegistrationFromTheMenuOnlyCloses() {
        RegistrationActivity form = Robolectric.setupActivity(RegistrationActivity.class);
        type(form, R.id.nombre, "Ana");
        // A value of only spaces counts as empty, so the form refuses to send and nothing is
        // recorded.
        type(form, R.id.apellido, "  ");
        type(form, R.id.email, "ana@example.com");
        int registrations = backend.getRegistrations().size();

        send(form);
        idle(200);
        assertEquals("No puede dejar campos vacios requeridos", ShadowToast.getTextOfLatestToast());
        assertEquals(registrations, backend.getRegistrations().size());
        assertFalse(form.isFinishing());

        type(form, R.id.apellido, "López");
        send(form);
        for (int i = 0; i < 500 && !form.isFinishing(); i++) {
            idle(20);
        }
        assertEquals("2", backend.getRegistrations().get(registrations).get("fuente"));
        // From the menu the form just closes: it starts no catalogue and leaves the user
        // unregistered.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(UserSession.isUserRegistered(form));
    }

    @Test
    public void aFailedFirstRegistrationLeavesTheUserUnregistered() throws IOException {
        RegistrationActivity form = start(shadowOf(Robolectric.setupActivity(EndpointDispatchActivity.class))
                .getNextStartedActivity());
        type(form, R.id.nombre, "Ana");
        type(form, R.id.apellido, "López");
        type(form, R.id.email, "ana@example.com");
        // Stopping the backend makes the post fail. The finally block serves stubs/data again, so
        // later tests have their data even if the wait throws.
        backend.stop();
        try {
            send(form);
            runUntilStarted(form, 10000);
        } finally {
            serve(new File("stubs/data"));
        }
        assertEquals("Ha ocurrido un error en el registro, por favor vuelva a intentarlo",
                ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isUserRegistered(form));
    }
}
