package com.valreto.android.vistazo.model;

/**
 * The second splash: its image URL for this screen density and the date it last changed.
 */
public class Splash {
    private String status;
    private String splashDate;
    private String splashUrl;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSplashDate() {
        return splashDate;
    }

    public void setSplashDate(String splashDate) {
        this.splashDate = splashDate;
    }

    public String getSplashUrl() {
        return splashUrl;
    }

    public void setSplashUrl(String splashUrl) {
        this.splashUrl = splashUrl;
    }
}
