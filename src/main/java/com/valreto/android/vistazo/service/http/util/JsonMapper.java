/*
 * Turns the JSON text of back-end responses into model objects: a Version, a Splash, and lists of
 * Category and Contact records. The public entry points reject null or empty text, parse the
 * top-level object or array, and hand it to private helpers that each descend one level.
 * Categories recurse through nested category arrays and their products, whose pictures are mapped
 * in turn. A field is set only when its key is present and not JSON null, so missing fields stay
 * unset. A JSONException is logged at the level that hits it, which then yields null or the list
 * built so far instead of throwing.
 */
package com.valreto.android.vistazo.service.http.util;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.valreto.android.vistazo.model.Category;
import com.valreto.android.vistazo.model.Contact;
import com.valreto.android.vistazo.model.POI;
import com.valreto.android.vistazo.model.Pictures;
import com.valreto.android.vistazo.model.Product;
import com.valreto.android.vistazo.model.Splash;
import com.valreto.android.vistazo.model.Version;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing VistazoKeys lets the field-name constants be used unqualified; every method is
 * static, and the only shared state is the constant log tag.
 */
public class JsonMapper implements VistazoKeys {

        private final static String TAG = JsonMapper.class.getSimpleName();

        /**
         * Expects an object such as
         * {"status":"ok","versions":{"product_version":"3","category_version":"7"}}, which yields
         * a Version with status ok, product 3 and category 7. Null or empty text, and text that is
         * not a JSON object, give null. An object with neither key still gives a Version with
         * nothing set rather than null.
         */
        public static Version mapVersions(String json) {
                if (!TextUtils.isEmpty(json)) {
                        try {
                                if (json != null) {
                                        JSONObject jsonObject = new JSONObject(json);
                                        if (jsonObject != null) {
                                                Version version = new Version();
                                                if (!jsonObject.isNull(KEY_STATUS)) {
                                                        String status = jsonObject
                                                                        .getString(KEY_STATUS);
                                                        version.setStatus(status);
                                                }
                                                // versions must hold an object; any other value
                                                // makes getJSONObject throw, and the catch below
                                                // then discards the whole Version, status included.
                                                if (!jsonObject.isNull(VERSIONS)) {
                                                        JSONObject jsonList = jsonObject
                                                                        .getJSONObject(VERSIONS);
                                                        if (!jsonList
                                                                        .isNull(KEY_PRODUCT_VERSION)) {
                                                                // getString coerces a JSON number such as 3 to its
                                                                // text, so the version fields arrive as strings
                                                                // either way.
                                                                version.setProduct(jsonList
                                                                                .getString(KEY_PRODUCT_VERSION));
                                                        }
                                                        if (!jsonList
                                                                        .isNull(KEY_CATEGORY_VERSION)) {
                                                                version.setCategory(jsonList
                                                                                .getString(KEY_CATEGORY_VERSION));
                                                        }
                                                }
                                                return version ;
                                        }
                                }
                        } catch (JSONException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                        }
                }
                return null;
        }

        /**
         * The response must be a JSON array of category objects. Text that parses as an object or
         * fails to parse gives null, while an empty array gives an empty list. The parsed array
         * goes to mapSubCategories, the same routine that maps nested sub-categories.
         */
        public static List<Category> mapCategories(String json) {
                JSONArray jsonCategory = null;
                if (!TextUtils.isEmpty(json)) {
                        try {
                                if (json != null) {
                                        jsonCategory = new JSONArray(json);
                                        return mapSubCategories(jsonCategory);
                                }
                        } catch (JSONException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                        }
                }
                return null;
        }

        /**
         * Overload taking text: it parses a top-level array and calls the private JSONArray
         * overload, which is chosen by argument type. Null, empty or non-array text gives null.
         */
        public static List<Contact> mapContacts(String json) {
                JSONArray jsonContact = null;
                if (!TextUtils.isEmpty(json)) {
                        try {
                                if (json != null) {
                                        jsonContact = new JSONArray(json);
                                        return mapContacts(jsonContact);
                                }
                        } catch (JSONException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                        }
                }
                return null;
        }

        /**
         * Builds one Contact per element in array order, skipping JSON null entries. An element
         * that is not an object makes getJSONObject throw, which ends the loop and returns the
         * contacts added so far. An element whose own fields fail to map is added as null, so
         * callers can receive null entries.
         */
        private static List<Contact> mapContacts(JSONArray jsonContact) {
                List<Contact> contacts = null;
                if (jsonContact != null) {
                        contacts = new ArrayList<>();
                        try {
                                if (jsonContact != null) {
                                        for (int i = 0; i < jsonContact.length(); i++) {
                                                if (!jsonContact.isNull(i)) {
                                                        JSONObject object = jsonContact
                                                                        .getJSONObject(i);
                                                        contacts.add(mapContact(object));
                                                }
                                        }
                                }
                        } catch (JSONException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                        }
                }
                return contacts;
        }

        /**
         * Copies each contact field that is present as text, leaving absent or JSON-null fields
         * unset, then maps the nested point object into a POI. Any JSONException, such as point
         * holding a string instead of an object, drops the whole contact and returns null, even
         * though earlier fields were already read.
         */
        private static Contact mapContact(JSONObject contactJson) {
                if (contactJson != null) {
                        Contact contact = new Contact();

                        try {
                                if (!contactJson.isNull(KEY_TITLE)) {
                                        contact.setTitle(contactJson.getString(KEY_TITLE));
                                }
                                if (!contactJson.isNull(KEY_DESCRIPTION)) {

                                        contact.setDescription(contactJson
                                                        .getString(KEY_DESCRIPTION));
                                }
                                if (!contactJson.isNull(KEY_PHONE)) {

                                        contact.setPhone(contactJson.getString(KEY_PHONE));
                                }
                                if (!contactJson.isNull(KEY_CELPHONE)) {

                                        contact.setCellphone(contactJson
                                                        .getString(KEY_CELPHONE));
                                }
                                if (!contactJson.isNull(KEY_ADDRESS_1)) {

                                        contact.setAddress1(contactJson
                                                        .getString(KEY_ADDRESS_1));
                                }
                                if (!contactJson.isNull(KEY_ADDRESS_2)) {

                                        contact.setAddress2(contactJson
                                                        .getString(KEY_ADDRESS_2));
                                }
                                if (!contactJson.isNull(KEY_CITY)) {

                                        contact.setCity(contactJson.getString(KEY_CITY));
                                }
                                if (!contactJson.isNull(POINT)) {

                                        POI point = mapLocationPoint(contactJson
                                                        .getJSONObject(POINT));
                                        contact.setLocationPoint(point);
                                }
                                return contact;
                        } catch (JSONException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                        }
                }
                return null;
        }

        /**
         * Reads latitude and longitude with getDouble, which also accepts numeric strings, so
         * "-0.18" and -0.18 both give -0.18. A missing coordinate is left unset while the other is
         * still read. A non-numeric value such as "n/a" throws and this returns null, so the
         * contact keeps its other fields with a null point.
         */
        private static POI mapLocationPoint(JSONObject point) {
                if (point != null) {
                        POI poi = new POI();
                        try {
                                if (!point.isNull(KEY_LATITUDE)) {

                                        poi.setLatitude(point.getDouble(KEY_LATITUDE));
                                }
                                if (!point.isNull(KEY_LONGITUDE)) {

                                        poi.setLongitude(point.getDouble(KEY_LONGITUDE));
                                }
                                return poi;

                        } catch (JSONException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                        }
                }
                return null;
        }

        /**
         * Shared by the top-level response and by every nested categories array, so the recursion
         * through mapCategory follows the JSON nesting level by level. JSON null elements are
         * skipped. An element that is not an object stops the loop and returns the categories
         * mapped so far, and a category that fails inside mapCategory is added as null. A null
         * array gives null; an empty one gives an empty list.
         */
        private static List<Category> mapSubCategories(JSONArray categoriesJson) {
                List<Category> categories = null;
                if (categoriesJson != null) {
                        categories = new ArrayList<>();
                        try {
                                if (categoriesJson != null) {
                                        for (int i = 0; i < categoriesJson.length(); i++) {
                                                if (!categoriesJson.isNull(i)) {
                                                        JSONObject object = categoriesJson
                                                                        .getJSONObject(i);
                                                        categories.add(mapCategory(object));
                                                }
                                        }
                                }
                        } catch (JSONException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                        }
                }
                return categories;
        }

        /**
         * Fills a Category from one object; id and order pass through getString and
         * Long.parseLong, so both 12 and "12" give 12L. A non-numeric value such as "12a" throws
         * NumberFormatException, which no catch in this class handles, so it passes out of
         * mapCategories to its caller.
         */
        private static Category mapCategory(JSONObject categoryJson) {
                if (categoryJson != null) {
                        Category category = new Category();
                        try {
                                if (!categoryJson.isNull(KEY_ID)) {
                                        String id = categoryJson.getString(KEY_ID);
                                        category.setId(Long.parseLong(id));
                                }
                                if (!categoryJson.isNull(KEY_ORDER)) {
                                        String order = categoryJson.getString(KEY_ORDER);
                                        category.setOrder(Long.parseLong(order));
                                }
                                if (!categoryJson.isNull(KEY_NAME)) {
                                        String name = categoryJson.getString(KEY_NAME);
                                        category.setName(name);
                                }
                                if (!categoryJson.isNull(KEY_DESCRIPTION)) {
                                        String description = categoryJson
                                                        .getString(KEY_DESCRIPTION);
                                        category.setDescription(description);
                                }
                                if (!categoryJson.isNull(KEY_THUMBNAIL)) {

                                        // The inner try keeps a malformed thumbnail, such as a
                                        // path with no scheme, from dropping the category: the
                                        // exception is logged and the thumbnail stays unset. new
                                        // URL only checks the text, and the stored value is the
                                        // URL's toString.
                                        try {
                                                URL thumbnail = new URL(
                                                                categoryJson.getString(KEY_THUMBNAIL));
                                                category.setThumbnail(thumbnail.toString());

                                        } catch (MalformedURLException e) {
                                                Log.e(TAG, e.toString());
                                                e.printStackTrace();
                                        }
                                }
                                // A nested categories array is mapped by the same routine, so
                                // sub-categories follow the same skipping and null-entry rules; a
                                // non-array value here throws and the whole category becomes null.
                                if (!categoryJson.isNull(CATEGORY)) {
                                        JSONArray subCategory = categoryJson
                                                        .getJSONArray(CATEGORY);
                                        category.setSubCategory(mapSubCategories(subCategory));
                                }
                                // Same rule for products: a non-array value throws and makes this
                                // category null.
                                if (!categoryJson.isNull(PRODUCTS)) {
                                        JSONArray product = categoryJson.getJSONArray(PRODUCTS);
                                        category.setProducts(mapProducts(product));
                                }
                                return category;
                        } catch (JSONException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                        }
                }
                return null;
        }

        /**
         * Maps each non-null element to a Product in array order. A null array gives null and an
         * empty one gives an empty list. An element that is not an object stops the loop and
         * returns the products mapped so far, while a product that fails inside mapProduct is
         * added as null.
         */
        public static List<Product> mapProducts(JSONArray products) {
                List<Product> productList = null;
                if (products != null) {
                        productList = new ArrayList<>();
                        try {
                                if (products != null) {
                                        for (int i = 0; i < products.length(); i++) {
                                                if (!products.isNull(i)) {
                                                        JSONObject productJson = products
                                                                        .getJSONObject(i);
                                                        productList.add(mapProduct(productJson));
                                                }
                                        }
                                }
                        } catch (JSONException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                        }
                }
                return productList;
        }

        /**
         * Fills a Product from one object key by key, leaving absent keys unset. Any
         * JSONException, for instance tags or sex holding a non-array, returns null for the whole
         * product. A non-numeric id or inventory throws NumberFormatException, which is not caught
         * here.
         */
        private static Product mapProduct(JSONObject productJson) {
                if (productJson != null) {
                        Product product = new Product();
                        try {
                                if (!productJson.isNull(KEY_ID)) {
                                        String id = productJson.getString(KEY_ID);
                                        product.setId(Long.parseLong(id));
                                }
                                if (!productJson.isNull(KEY_NAME)) {
                                        String name = productJson.getString(KEY_NAME);
                                        product.setName(name);
                                }
                                if (!productJson.isNull(KEY_DESCRIPTION)) {
                                        String description = productJson
                                                        .getString(KEY_DESCRIPTION);
                                        product.setDescription(description);
                                }
                                // "order" is kept as the product's order; the id stays as it was
                                // read.
                                if (!productJson.isNull(KEY_ORDER)) {
                                        product.setOrder(productJson.getLong(KEY_ORDER));
                                }
                                // Inventory goes through getString and Long.parseLong like id, so
                                // "5" and 5 both give 5L, while 5.0 becomes "5.0" and throws
                                // NumberFormatException out of the mapper.
                                if (!productJson.isNull(KEY_INVENTORY)) {
                                        String inventory = productJson.getString(KEY_INVENTORY);
                                        product.setInventory(Long.parseLong(inventory));
                                }
                                // getDouble accepts a JSON number or a numeric string, so 9.99 and
                                // "9.99" both give 9.99; any other text throws and the product
                                // becomes null.
                                if (!productJson.isNull(KEY_PRICE)) {
                                        double price = productJson.getDouble(KEY_PRICE);
                                        product.setPrice(price);
                                }
                                // Pictures map through mapPictures, which yields null instead of a
                                // partial list if any element is not an object.
                                if (!productJson.isNull(PICTURES)) {
                                        JSONArray pictures = productJson.getJSONArray(PICTURES);
                                        product.setPictures(mapPictures(pictures));
                                }
                                if (!productJson.isNull(KEY_SEX)) {
                                        JSONArray sex = productJson.getJSONArray(KEY_SEX);
                                        product.setSex(mapGenre(sex));
                                }
                                if (!productJson.isNull(KEY_TAGS)) {
                                        JSONArray tags = productJson.getJSONArray(KEY_TAGS);
                                        product.setTags(mapTags(tags));
                                }
                                return product;
                        } catch (JSONException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                        }
                }
                return null;
        }

        private static List<String> mapTags(JSONArray tags) {
                return null;
        }

        private static List<String> mapGenre(JSONArray sex) {
                return null;
        }

        /**
         * Unlike mapProducts, returns the list only once the loop finishes, so one element that is
         * not an object makes the whole result null rather than partial. JSON null elements are
         * skipped, and a picture that fails to map is added as null.
         */
        private static List<Pictures> mapPictures(JSONArray pictures) {
                if (pictures != null) {
                        List<Pictures> pictureList = new ArrayList<Pictures>();
                        try {
                                if (pictures != null) {
                                        for (int i = 0; i < pictures.length(); i++) {
                                                if (!pictures.isNull(i)) {
                                                        JSONObject pictureJson = pictures
                                                                        .getJSONObject(i);
                                                        pictureList.add(mapPicture(pictureJson));
                                                }
                                        }
                                        return pictureList;
                                }
                        } catch (JSONException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                        }
                }
                return null;
        }

        /**
         * Both URLs sit in one try, so a malformed thumbnail skips reading large and the whole
         * picture becomes null; a category, by contrast, keeps going without its thumbnail. A
         * picture with neither key still gives a Pictures with nothing set.
         */
        private static Pictures mapPicture(JSONObject pictureJson) {
                if (pictureJson != null) {
                        Pictures picture = new Pictures();
                        try {
                                if (!pictureJson.isNull(KEY_THUMBNAIL)) {
                                        URL thumbnail = new URL(
                                                        pictureJson.getString(KEY_THUMBNAIL));
                                        picture.setThumbnail(thumbnail.toString());
                                }
                                if (!pictureJson.isNull(KEY_LARGE)) {
                                        URL large = new URL(
                                                        pictureJson.getString(KEY_LARGE));
                                        picture.setLarge(large.toString());
                                }
                                return picture;
                        } catch (MalformedURLException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                        } catch (JSONException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                        }
                }
                return null;
        }

        /**
         * Expects an object with status, date and a splash object keyed by density bucket name.
         * Null, empty or non-object text gives null. Resources is read only when splash is
         * present, to pick the bucket: a screen with densityDpi 320 takes the value stored under
         * xhdpi.
         */
        public static Splash mapSecondSplash(Resources res, String json) {
                if (!TextUtils.isEmpty(json)) {
                        try {
                                if (json != null) {
                                        JSONObject jsonObject = new JSONObject(json);
                                        if (jsonObject != null) {
                                                Splash splash = new Splash();
                                                if (!jsonObject.isNull(KEY_STATUS)) {
                                                        String status = jsonObject
                                                                        .getString(KEY_STATUS);
                                                        splash.setStatus(status);
                                                }
                                                // The date is kept as the splash date, which
                                                // SplashActivity compares to skip an unchanged image.
                                                if (!jsonObject.isNull(KEY_SPLASH_DATE)) {
                                                        String splashDate = jsonObject
                                                                        .getString(KEY_SPLASH_DATE);
                                                        splash.setSplashDate(splashDate);
                                                }

                                                if (!jsonObject.isNull(SPLASH)) {
                                                        JSONObject splashJson = jsonObject
                                                                        .getJSONObject(SPLASH);
                                                        // The bucket name from getDpiValue is the only key
                                                        // looked up. A splash object lacking it, for example
                                                        // one with only mdpi for an hdpi screen, leaves the
                                                        // URL unset, and no other bucket is tried.
                                                        String densityDpi = getDpiValue(res);
                                                        if (!splashJson.isNull(densityDpi)) {
                                                                splash.setSplashUrl(splashJson.getString(densityDpi));
                                                        }
                                                }
                                                return splash;
                                        }
                                }
                        } catch (JSONException e) {
                                Log.e(TAG, e.toString());
                                e.printStackTrace();
                        }
                }
                return null;

        }

        /**
         * Maps the exact densityDpi to a bucket name: 120 gives ldpi, 160 mdpi, 240 hdpi and 320
         * xhdpi. Any other value falls to the default, so 480 or 213 screens also ask for hdpi.
         */
        private static String getDpiValue(Resources res) {
                int density = res.getDisplayMetrics().densityDpi;
                String densityDpi ;
                switch (density) {
                case DisplayMetrics.DENSITY_MEDIUM:
                        densityDpi = "mdpi";
                        break;

                case DisplayMetrics.DENSITY_HIGH:
                        densityDpi = "hdpi";
                        break;

                case DisplayMetrics.DENSITY_LOW:
                        densityDpi = "ldpi";
                        break;

                case DisplayMetrics.DENSITY_XHIGH:
                        densityDpi = "xhdpi";
                        break;

                // Case labels compare for equality, so in-between densities such as 280 or 400
                // also land here rather than in the nearest bucket.
                default:
                        densityDpi = "hdpi";
                        break;
                }
                return densityDpi;
        }
}
