/*
 * Plain data holder for one catalogue category, filled through its setters and read by the
 * screens. A category's place in a sorted list comes only from order, which CategoryComparator
 * compares lowest first.
 */
package com.valreto.android.vistazo.model;

import java.io.Serializable;
import java.util.List;

/**
 * A catalogue category; it travels as an intent extra, so it and what it holds are Serializable.
 * A category holds either nested subcategories or products.
 */
public class Category implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    /**
     * Sort key read by CategoryComparator with Long.compare, so order 1 sorts before 3 and very
     * large or negative values cannot overflow the way a subtraction could.
     */
    private long order;
    private String name;
    private String description;
    private String thumbnail;
    /**
     * When a category goes into an intent extra, this list and every element in it must be
     * Serializable, and Category and Product both are.
     */
    private List<Category> subCategory;
    private List<Product> products;

    public void setId(long id) {
        this.id = id;
    }

    public long getOrder() {
        return order;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public List<Category> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(List<Category> subCategory) {
        this.subCategory = subCategory;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
