/*
 * Holds one purchasable option of a prop as a plain mutable bean: the price, its unit and time
 * unit, the original price, discount data and limits. A prop keeps lists of these in
 * AvatarPropsItemModel.diamondPrices and goldPrices. Nothing here computes a discounted price from
 * the stored values.
 */
package com.ixdevex.uplive.live.avatar.model;

/** One price option of an avatar prop: price per time unit. */
public class AvatarPropsItemPriceConfig {
    private int id;
    private int price;
    private int priceUnit;
    private String timeUnit;
    /**
     * originalPrice is a long, while price is an int, so the two widen differently when compared
     * or summed.
     */
    private long originalPrice;
    private int discountType;
    /**
     * The discount values are stored as given; nothing here applies discountValue to price.
     */
    private float discountValue;
    /**
     * canBuyAmount is false until set.
     */
    private boolean canBuyAmount;
    private int limitType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(int priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public float getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(float discountValue) {
        this.discountValue = discountValue;
    }

    public boolean getCanBuyAmount() {
        return canBuyAmount;
    }

    public void setCanBuyAmount(boolean canBuyAmount) {
        this.canBuyAmount = canBuyAmount;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }
}
