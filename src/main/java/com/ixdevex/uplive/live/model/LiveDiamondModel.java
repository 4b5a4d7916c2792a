package com.ixdevex.uplive.live.model;

/** What the recharge page is opened for: the diamonds a purchase needs (-1 when none), the coins still required, where the payment starts from and whether to jump back after paying. */
public class LiveDiamondModel {
    private long price;
    private long requiredCoins;
    private int payFromNew;
    private int isAutoJump;

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getRequiredCoins() {
        return requiredCoins;
    }

    public void setRequiredCoins(long requiredCoins) {
        this.requiredCoins = requiredCoins;
    }

    public int getPayFromNew() {
        return payFromNew;
    }

    public void setPayFromNew(int payFromNew) {
        this.payFromNew = payFromNew;
    }

    public int getIsAutoJump() {
        return isAutoJump;
    }

    public void setIsAutoJump(int isAutoJump) {
        this.isAutoJump = isAutoJump;
    }

    public LiveDiamondModel(long price) {
        this.price = price;
    }
}
