/*
 * Describes one past withdrawal: a currency code and symbol, a bill amount, a money amount, a
 * creation time and a trade status code. Every field has a setter, and each field except currency
 * is read through its own getter.
 */
package com.ixdevex.uplive.model.mall;

/**
 * Withdraw record model: the fields its callers read and set.
 */
public class WithdrawRecordModel implements java.io.Serializable {
    private String currency;
    private long bill;
    /**
     * money is an int while bill is a long, so only bill can hold values above Integer.MAX_VALUE.
     */
    private int money;
    /**
     * A long with no unit fixed here; 0 when unset.
     */
    private long createTime;
    /**
     * A numeric status code; 0 when unset.
     */
    private int tradeStatus;
    private String currencySymbol;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBill(long bill) {
        this.bill = bill;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public long getBill() {
        return bill;
    }

    public int getMoney() {
        return money;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }
}
