package com.valreto.android.vistazo.model;

/**
 * The server's data versions, compared with the ones kept in LocalInfo to decide on a download.
 */
public class Version {
    private String status;
    private String product;
    private String category;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
