/*
 * Describes one diamond-exchange option: a config id, a description, bill and diamond amounts, an
 * icon, a diamond count and a price. Some fields can only be set and others only read through this
 * class.
 */
package com.ixdevex.uplive.model.mall;

/**
 * Exchange diamond config model: the fields its callers read and set.
 */
public class ExchangeDiamondConfigModel implements java.io.Serializable {
    private long configId;
    private String description;
    /**
     * bill and diamond have setters only, while diamondCount and price have getters only. They are
     * separate fields, so setDiamond never changes what getDiamondCount returns.
     */
    private long bill;
    private long diamond;
    private String icon;
    private long diamondCount;
    private int price;

    public long getConfigId() {
        return configId;
    }

    public void setConfigId(long configId) {
        this.configId = configId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBill(long bill) {
        this.bill = bill;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getDiamondCount() {
        return diamondCount;
    }

    public int getPrice() {
        return price;
    }
}

