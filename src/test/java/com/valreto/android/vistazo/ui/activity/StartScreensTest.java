/*
 * Robolectric tests for the screens after the splash. The second splash shows the downloaded image
 * and then opens the promo, and the promo opens the dispatch. The promo's background depends on
 * local time, which is tested by moving the default time zone so that "now" falls on a chosen
 * minute. The dispatch picks registration or the catalogue from the UserSession registered flag.
 */
package com.valreto.android.vistazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.valreto.android.vistazo.AppTestBase;
import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.util.UserSession;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens between the launch and the catalogue: second splash, promo and dispatch. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest extends AppTestBase {

    @Test
    public void secondSplashShowsTheDownloadedImageThenOpensThePromo() {
        Intent next = nextStarted(Robolectric.setupActivity(SplashActivity.class));
        // The second splash is started from the intent the splash actually sent, so it gets the
        // same extras as in a real run.
        SecondSplashActivity second = start(next);

        BitmapDrawable background = (BitmapDrawable) second.findViewById(R.id.promoLayout).getBackground();
        // A height of 48 matches the served splash image, which shows that the background is the
        // downloaded bitmap.
        assertEquals(48, background.getBitmap().getHeight());
        assertEquals(PromoActivity.class.getName(), runUntilStarted(second, 5000).getComponent().getClassName());
    }

    @Test
    public void promoOpensTheDispatchAfterItsBackground() {
        PromoActivity promo = Robolectric.setupActivity(PromoActivity.class);

        assertEquals(EndpointDispatchActivity.class.getName(), runUntilStarted(promo, 5000).getComponent().getClassName());
    }

    @Test
    public void promoBackgroundIsHotOnlyFromHalfPastSevenToNineAndFromSixToSevenPm() {
        // promoBackgroundAt changes the process-wide default zone, so the zone is saved here and
        // restored in finally.
        TimeZone zone = TimeZone.getDefault();
        try {
            // The boundaries show hot from 7:30 up to, but not including, 9:00, and from 18:00 up
            // to, but not including, 19:00.
            assertEquals(R.drawable.banner, promoBackgroundAt(7, 29));
            assertEquals(R.drawable.hot, promoBackgroundAt(7, 30));
            assertEquals(R.drawable.banner, promoBackgroundAt(9, 0));
            assertEquals(R.drawable.hot, promoBackgroundAt(18, 0));
            assertEquals(R.drawable.banner, promoBackgroundAt(19, 0));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Starts the promo in a time zone where it is now hour:minute, and returns its background. */
    private static int promoBackgroundAt(int hour, int minute) {
        // Near the end of a minute, this waits past it so the minute computed below still holds
        // when the promo reads the clock.
        if (System.currentTimeMillis() % 60000 > 58000) {
            idle(2100);
        }
        // Minutes since UTC midnight, from 0 to 1439.
        long utc = System.currentTimeMillis() / 60000 % 1440;
        // Example: at 10:00 UTC, utc is 600 and 7:30 is 450. (450-600)%1440 gives -150, and adding
        // 1440 and taking %1440 again gives 1290.
        long offset = ((hour * 60 + minute - utc) % 1440 + 1440) % 1440;
        // Moves the offset into -719..720, so 1290 becomes -150 and the zone is GMT-02:30.
        offset = offset > 720 ? offset - 1440 : offset;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+",
                Math.abs(offset) / 60, Math.abs(offset) % 60)));
        PromoActivity promo = Robolectric.setupActivity(PromoActivity.class);
        // getCreatedFromResId gives the drawable's resource id, which is compared with R.drawable
        // ids.
        return shadowOf(promo.findViewById(R.id.promoLayout).getBackground()).getCreatedFromResId();
    }

    @Test
    public void dispatchSendsANewUserToRegistrationAndARegisteredOneToTheCatalogue() {
        EndpointDispatchActivity first = Robolectric.setupActivity(EndpointDispatchActivity.class);
        Intent registration = shadowOf(first).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), registration.getComponent().getClassName());
        // The extra defaults to 0 here, so a missing source fails the check.
        assertEquals(1, registration.getIntExtra("source", 0));
        assertEquals(true, first.isFinishing());

        // The flag is stored through the first activity's context and read by the next dispatch.
        UserSession.setUserRegistered(first, true);
        EndpointDispatchActivity again = Robolectric.setupActivity(EndpointDispatchActivity.class);
        assertEquals(MainCatalogActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
