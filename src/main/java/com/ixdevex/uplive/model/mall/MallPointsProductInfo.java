package com.ixdevex.uplive.model.mall;

/**
 * Mall points product info: the fields its callers read and set.
 */
public class MallPointsProductInfo implements java.io.Serializable {
    private String products;
    private String received;

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }
}

