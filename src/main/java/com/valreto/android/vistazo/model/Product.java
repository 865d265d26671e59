/*
 * Plain data holder for one product, filled through its setters. Category holds a list of these,
 * and whole products travel between screens as Serializable extras, so every field type must stay
 * serializable.
 */
package com.valreto.android.vistazo.model;

import java.io.Serializable;
import java.util.List;

/**
 * A product of a category, sent as an intent extra to the detail and image viewer screens.
 */
public class Product implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private long order;
    private String name;
    private String description;
    private long inventory;
    private double price;
    /**
     * Each entry gives a thumbnail URL and a large URL. ImageVierActivity picks one entry by its
     * position extra, so that index counts in this list's order.
     */
    private List<Pictures> pictures;
    private List<String> sex;
    private List<String> tags;

    public void setId(long id) {
        this.id = id;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInventory(long inventory) {
        this.inventory = inventory;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<Pictures> getPictures() {
        return pictures;
    }

    public void setPictures(List<Pictures> pictures) {
        this.pictures = pictures;
    }

    public void setSex(List<String> sex) {
        this.sex = sex;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
