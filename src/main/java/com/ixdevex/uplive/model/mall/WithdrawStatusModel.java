/*
 * Gathers what a withdrawal needs: a result code, the per-withdrawal minimum and maximum, bill and
 * diamond balances, today's count and amounts, remaining totals, daily times and quota, a ratio
 * and a rate, currency details, account-binding flags, a withdrawal type and a web withdrawal URL.
 * Every field has a setter. Only code, bill, minValue, maxValue, todayLeftMoney, currencySymbol
 * and the hasBindWechat flag have getters, so the other fields can be written but not read through
 * this class.
 */
package com.ixdevex.uplive.model.mall;

import com.ixdevex.uplive.proto.ResultResponse;

/**
 * Withdraw status model: the fields its callers read and set.
 */
public class WithdrawStatusModel implements java.io.Serializable {
    /**
     * A ResultResponse.Code value that is null until set. Numeric fields default to 0, booleans to
     * false and strings to null.
     */
    private ResultResponse.Code code;
    /**
     * maxValue and minValue are ints, and nothing in this class checks that minValue is at most
     * maxValue.
     */
    private int maxValue;
    private int minValue;
    private long bill;
    private long diamond;
    private int todayAlreadyCount;
    /**
     * The money amounts are longs, while todayAlreadyCount, timesPerDay and quotaPerDay are ints.
     */
    private long todayAlreadyMoney;
    private long totalLeftMoney;
    private long todayLeftMoney;
    private int timesPerDay;
    private int quotaPerDay;
    private int ratio;
    private boolean hasBindWechat;
    private String currency;
    /**
     * A float holds only about seven significant digits, so a rate with more digits is rounded
     * when stored.
     */
    private float rate;
    private boolean hasBindPayPal;
    /**
     * bindOpenid is an int code, unlike the two boolean bind flags around it.
     */
    private int bindOpenid;
    private int withdrawType;
    private String currencySymbol;
    /**
     * Stored as given and never checked or parsed here; null until set.
     */
    private String h5WithdrawUrl;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setBill(long bill) {
        this.bill = bill;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public void setTodayAlreadyCount(int todayAlreadyCount) {
        this.todayAlreadyCount = todayAlreadyCount;
    }

    public void setTodayAlreadyMoney(long todayAlreadyMoney) {
        this.todayAlreadyMoney = todayAlreadyMoney;
    }

    public void setTotalLeftMoney(long totalLeftMoney) {
        this.totalLeftMoney = totalLeftMoney;
    }

    public void setTodayLeftMoney(long todayLeftMoney) {
        this.todayLeftMoney = todayLeftMoney;
    }

    public void setTimesPerDay(int timesPerDay) {
        this.timesPerDay = timesPerDay;
    }

    public void setQuotaPerDay(int quotaPerDay) {
        this.quotaPerDay = quotaPerDay;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setHasBindWechat(boolean hasBindWechat) {
        this.hasBindWechat = hasBindWechat;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setHasBindPayPal(boolean hasBindPayPal) {
        this.hasBindPayPal = hasBindPayPal;
    }

    public void setBindOpenid(int bindOpenid) {
        this.bindOpenid = bindOpenid;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setH5WithdrawUrl(String h5WithdrawUrl) {
        this.h5WithdrawUrl = h5WithdrawUrl;
    }

    public long getBill() {
        return bill;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public long getTodayLeftMoney() {
        return todayLeftMoney;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public boolean isHasBindWechat() {
        return hasBindWechat;
    }
}
