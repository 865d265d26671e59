/*
 * Checks how JsonMapper turns backend response bodies into model objects, and how
 * VistazoBackEndHelper adds query parameters to a URL. Each test calls the static mappers directly
 * on literal JSON strings. Only the splash test depends on the shared Robolectric resources, and
 * it changes their display density with setQualifiers between calls.
 */
package com.valreto.android.vistazo.service.http.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;

import com.valreto.android.vistazo.model.Category;
import com.valreto.android.vistazo.model.Contact;
import com.valreto.android.vistazo.model.Product;
import com.valreto.android.vistazo.model.Version;

import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JsonMapper's rules for the backend's answers, and the query URLs of VistazoBackEndHelper. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * One splash response with URLs for three densities only, so any other density exercises the
     * fallback paths in mapSecondSplash.
     */
    private static final String SPLASH = "{\"status\":\"ok\",\"date\":\"2026-12-01\",\"splash\":{"
            + "\"mdpi\":\"http://h/m.png\",\"hdpi\":\"http://h/h.png\",\"xhdpi\":\"http://h/x.png\"}}";

    @Test
    public void emptyOrMalformedBodiesMapToNull() {
        // The four bodies are null, empty, text that is not JSON, and a JSON array where the
        // version and splash mappers read an object. Each must yield null rather than throw.
        for (String body : new String[] {null, "", "not json", "[]"}) {
            assertNull(JsonMapper.mapVersions(body));
            assertNull(JsonMapper.mapSecondSplash(RuntimeEnvironment.getApplication().getResources(), body));
        }
        // For the list mappers "{}" is the wrong shape, since the category and contact bodies in
        // the later tests are top-level arrays.
        for (String body : new String[] {null, "", "{}"}) {
            assertNull(JsonMapper.mapCategories(body));
            assertNull(JsonMapper.mapContacts(body));
        }
    }

    @Test
    public void versionsAreReadFromTheNestedObjectOnly() {
        // The top-level product_version of 9 is a decoy: the result must be 7, the value nested
        // inside "versions".
        Version version = JsonMapper.mapVersions(
                "{\"product_version\":\"9\",\"versions\":{\"product_version\":\"7\",\"category_version\":\"3\"}}");
        assertEquals("7", version.getProduct());
        assertEquals("3", version.getCategory());
        // An object without "versions" still maps to a Version with null fields, unlike the
        // malformed bodies above, which map to null outright.
        assertNull(JsonMapper.mapVersions("{}").getProduct());
    }

    @Test
    public void nestedCategoriesCarryTheirProductsAndPictures() {
        // One body covers three edge cases: a thumbnail that is not a URL, a null entry among the
        // subcategories, and a picture whose large URL is invalid.
        List<Category> categories = JsonMapper.mapCategories("[{\"name\":\"A\",\"thumbnail\":\"no url\","
                + "\"categories\":[null,{\"name\":\"B\",\"products\":[{\"name\":\"P\",\"price\":2.5,"
                + "\"pictures\":[{\"thumbnail\":\"http://h/t.png\",\"large\":\"http://h/l.png\"},"
                + "{\"thumbnail\":\"http://h/t2.png\",\"large\":\"bad\"}]}]}]}]");

        Category a = categories.get(0);
        assertEquals("A", a.getName());
        // "no url" is not a valid URL, so the mapper leaves the thumbnail null instead of keeping
        // the raw text.
        assertNull(a.getThumbnail());
        // The null subcategory entry is dropped, so of the two entries only B remains, at index 0.
        assertEquals(1, a.getSubCategory().size());
        Product p = a.getSubCategory().get(0).getProducts().get(0);
        assertEquals(2.5, p.getPrice(), 0);
        assertEquals("http://h/l.png", p.getPictures().get(0).getLarge());
        // The second picture has a valid thumbnail but a bad large URL. The whole picture becomes
        // a null slot that keeps its place, whereas the null subcategory above was removed.
        assertNull(p.getPictures().get(1));
    }

    @Test
    public void aContactWhosePointIsNotAnObjectMapsToNull() {
        List<Contact> contacts = JsonMapper.mapContacts(
                "[{\"title\":\"A\",\"point\":\"here\"},{\"title\":\"B\",\"point\":{\"latitude\":1.5,\"longitude\":2}}]");

        // A point given as a string makes the whole contact null, but its slot is kept, so contact
        // B still sits at index 1.
        assertNull(contacts.get(0));
        assertEquals(1.5, contacts.get(1).getLocationPoint().getLatitude(), 0);
    }

    @Test
    public void theSplashUrlFollowsTheDensityAndUnnamedDensitiesTakeHdpi() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Robolectric's default density is mdpi, so the first call picks the mdpi URL.
        assertEquals("http://h/m.png", JsonMapper.mapSecondSplash(res, SPLASH).getSplashUrl());
        assertEquals("2026-12-01", JsonMapper.mapSecondSplash(res, SPLASH).getSplashDate());
        RuntimeEnvironment.setQualifiers("xhdpi");
        assertEquals("http://h/x.png", JsonMapper.mapSecondSplash(res, SPLASH).getSplashUrl());
        // xxhdpi has no entry of its own and falls back to the hdpi URL.
        RuntimeEnvironment.setQualifiers("xxhdpi");
        assertEquals("http://h/h.png", JsonMapper.mapSecondSplash(res, SPLASH).getSplashUrl());
        // ldpi yields a null URL, so the hdpi fallback does not cover every density missing from
        // the body.
        RuntimeEnvironment.setQualifiers("ldpi");
        assertNull(JsonMapper.mapSecondSplash(res, SPLASH).getSplashUrl());
    }

    @Test
    public void httpParametersAreEncodedAfterAnyQueryAlreadyThere() {
        VistazoBackEndHelper helper = new VistazoBackEndHelper();
        // The existing "?x=1" is kept and the new pair is joined with "&". The value is
        // percent-encoded as UTF-8, with spaces as %20 rather than "+" and é as the two bytes
        // %C3%A9.
        assertEquals("http://h/p?x=1&s=caf%C3%A9%20con%20leche", helper.getHttpParameters("http://h/p?x=1",
                Arrays.asList(new BasicNameValuePair("s", "café con leche"))));
        // A null parameter list gives a null URL, not the bare base URL.
        assertNull(helper.getHttpParameters("http://h/p", null));
    }
}
