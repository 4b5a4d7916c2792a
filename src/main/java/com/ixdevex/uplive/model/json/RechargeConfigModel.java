/*
 * Describes one recharge option together with its order state. It holds a config id, description,
 * icon, amount, money, currency and its symbol, residue, label, discount, two type codes, an
 * OrderInfo, status, orderId and productId. Every field except status has a getter and setter.
 * status can only be read, so it keeps whatever the object was filled with, 0 by default.
 */
package com.ixdevex.uplive.model.json;

import unnamed.OrderInfo;

/**
 * Recharge config model: the fields its callers read and set.
 */
public class RechargeConfigModel implements java.io.Serializable {
    private int configId;
    private String description;
    /**
     * amount is a long, while money and amountDiscount are ints, and nothing relates them here. A
     * discount is stored as given and never applied to either value.
     */
    private long amount;
    private String icon;
    private int money;
    /**
     * type and conType are separate ints with no range checks. Either can be set to any value,
     * including negatives.
     */
    private int type;
    private String currency;
    private String currencySymbol;
    /**
     * residue and label are plain ints that default to 0 and have no checks.
     */
    private int residue;
    private int label;
    private int amountDiscount;
    /**
     * The OrderInfo is kept by reference. The setter stores the caller's object, so later changes
     * to it show through getInfo.
     */
    private OrderInfo info;
    private int status;
    /**
     * orderId and productId are Strings that stay null until set.
     */
    private String orderId;
    private int conType;
    private String productId;

    public int getConfigId() {
        return configId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public int getResidue() {
        return residue;
    }

    public void setResidue(int residue) {
        this.residue = residue;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getAmountDiscount() {
        return amountDiscount;
    }

    public void setAmountDiscount(int amountDiscount) {
        this.amountDiscount = amountDiscount;
    }

    public OrderInfo getInfo() {
        return info;
    }

    public void setInfo(OrderInfo info) {
        this.info = info;
    }

    /**
     * status has no setter in this class, so outside code can only read it.
     */
    public int getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getConType() {
        return conType;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}

