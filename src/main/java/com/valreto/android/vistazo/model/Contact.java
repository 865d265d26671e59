/*
 * Plain data holder for one store contact: text fields for display plus a POI with its
 * coordinates. Unlike Category and Product it is not Serializable, so it cannot go into an intent
 * extra as it stands; VistazoModel holds the list of them.
 */
package com.valreto.android.vistazo.model;

/**
 * A store contact shown on the contacts screen and placed on the map by its location point.
 */
public class Contact {
    private String title;
    private String description;
    private String phone;
    private String cellphone;
    private String address1;
    private String address2;
    private String city;
    /**
     * Stays null until setLocationPoint is called, so code that places the contact on the map gets
     * no coordinates from a contact without one.
     */
    private POI locationPoint;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public POI getLocationPoint() {
        return locationPoint;
    }

    public void setLocationPoint(POI locationPoint) {
        this.locationPoint = locationPoint;
    }
}
