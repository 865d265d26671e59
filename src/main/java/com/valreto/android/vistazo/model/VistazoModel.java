package com.valreto.android.vistazo.model;

import java.util.List;

/**
 * The loaded catalogue: top categories and contacts, shared by the screens through
 * VistazoService.getVistazoModel().
 */
public class VistazoModel {
    private List<Category> categories;
    private List<Contact> contacts;

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }
}
