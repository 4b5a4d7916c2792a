/*
 * Carries a user's balance figures (bills, diamonds, beans and several game coin counts) as a
 * Serializable value object. It does no arithmetic, so each figure is whatever a setter or
 * deserialization put there.
 */
package com.ixdevex.uplive.model.user;

/**
 * Balance info model: the fields its callers read and set.
 */
public class BalanceInfoModel implements java.io.Serializable {
    /**
     * Kept as text rather than a number, so it is null, not 0, until filled.
     */
    private String sendDiamond;
    /**
     * The long counts default to 0, so a figure that was never set reads the same as a real zero
     * balance.
     */
    private long bill;
    private long diamond;
    /**
     * An int, unlike the long counts, so it can't hold a value above Integer.MAX_VALUE.
     */
    private int inBill;
    private long outDiamond;
    private long uBean;
    private long sharkGameCoin;
    private long gameCoins;
    private long outdiamond;
    private long luckyCoins;
    private long inbill;

    public String getSendDiamond() {
        return sendDiamond;
    }

    public long getBill() {
        return bill;
    }

    public void setBill(long bill) {
        this.bill = bill;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public void setInBill(int inBill) {
        this.inBill = inBill;
    }

    public void setOutDiamond(long outDiamond) {
        this.outDiamond = outDiamond;
    }

    public void setUBean(long uBean) {
        this.uBean = uBean;
    }

    public void setSharkGameCoin(long sharkGameCoin) {
        this.sharkGameCoin = sharkGameCoin;
    }

    public long getGameCoins() {
        return gameCoins;
    }

    public long getOutdiamond() {
        return outdiamond;
    }

    public long getLuckyCoins() {
        return luckyCoins;
    }

    public long getInbill() {
        return inbill;
    }
}

