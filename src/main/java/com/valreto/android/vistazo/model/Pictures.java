/*
 * Plain holder of the two URLs of one product picture. Either stays null until it is set, and
 * ImageUtil finds a kept file only by the exact URL string.
 */
package com.valreto.android.vistazo.model;

import java.io.Serializable;

/**
 * The thumbnail and large image URLs of one product picture.
 */
public class Pictures implements Serializable {
    private static final long serialVersionUID = 1L;

    private String thumbnail;
    private String large;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }
}
