/*
 * Names the JSON fields that JsonMapper reads; JsonMapper implements this interface to use them
 * unqualified. Some names serve several record types: id, order and name are read from categories
 * and products, description also from contacts, and thumbnail from categories and pictures.
 */
package com.valreto.android.vistazo.service.http.util;

public interface VistazoKeys {

                public static final String KEY_ID = "id";
                public static final String KEY_ORDER = "order";
                public static final String KEY_NAME = "name";
                public static final String KEY_DESCRIPTION = "description";
                public static final String KEY_THUMBNAIL = "thumbnail";
                public static final String KEY_PRICE = "price";
                public static final String KEY_TITLE = "title";
                public static final String KEY_STATUS = "status";

                /**
                 * Names the sub-category array inside a category; the top-level category response
                 * is a bare array and uses no key.
                 */
                public static final String CATEGORY = "categories";
                public static final String KEY_SEX = "sex";
                public static final String KEY_TAGS = "tags";
                public static final String KEY_INVENTORY = "inventory";
                public static final String PRODUCTS = "products";
                public static final String PICTURES = "pictures";
                public static final String KEY_LARGE = "large";
                /**
                 * VERSIONS
                 */
                public static final String VERSIONS = "versions";
                public static final String KEY_PRODUCT_VERSION = "product_version";
                public static final String KEY_CATEGORY_VERSION = "category_version";
                /***
                 * CONTACT
                 */
                public static final String KEY_PHONE = "phone";
                public static final String KEY_ADDRESS_1 = "address1";
                public static final String KEY_ADDRESS_2 = "address2";
                /**
                 * Compared verbatim with the response's field names, so a cellphone sent under any
                 * other spelling is left unset.
                 */
                public static final String KEY_CELPHONE = "celphone";
                public static final String KEY_CITY = "city";
                public static final String KEY_LATITUDE = "latitude";
                public static final String KEY_LONGITUDE = "longitude";
                public static final String POINT = "point";

                public static final String SPLASH = "splash";
                /**
                 * Read from the top level of the splash response, beside status and the splash
                 * object.
                 */
                public static final String KEY_SPLASH_DATE = "date";

}
