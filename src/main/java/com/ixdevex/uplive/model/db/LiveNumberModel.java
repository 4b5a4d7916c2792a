/*
 * Serializable holder of an amount, a description, an effect level, exp and nextExp, plus seven
 * String fields whose names are capitalised like type names. Every field has a plain getter and
 * setter with no checks or derived values.
 */
package com.ixdevex.uplive.model.db;

/**
 * Live number model: the fields its callers read and set.
 */
public class LiveNumberModel implements java.io.Serializable {
    /**
     * amount is public while every other field is private, so it can be changed directly as well
     * as through setAmount.
     */
    public int amount;
    private String description;
    private int effectLevel;
    /**
     * These seven fields are Strings despite their type-like names; they hold text only, and their
     * getters and setters keep the same capitalised names.
     */
    private String GiftLabelModel;
    private String GiftListResponse;
    private String GiftModel;
    private String LiveGiftRequest;
    private String PackBaseModel;
    private String PackListResponse;
    private String PackProGridModel;
    /**
     * exp and nextExp are independent ints; nothing here compares them or derives progress from
     * them.
     */
    private int nextExp;
    private int exp;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * The setters for description and effectLevel come before their getters, which sit at the end
     * of the class.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setEffectLevel(int effectLevel) {
        this.effectLevel = effectLevel;
    }

    public String getGiftLabelModel() {
        return GiftLabelModel;
    }

    public void setGiftLabelModel(String GiftLabelModel) {
        this.GiftLabelModel = GiftLabelModel;
    }

    public String getGiftListResponse() {
        return GiftListResponse;
    }

    public void setGiftListResponse(String GiftListResponse) {
        this.GiftListResponse = GiftListResponse;
    }

    public String getGiftModel() {
        return GiftModel;
    }

    public void setGiftModel(String GiftModel) {
        this.GiftModel = GiftModel;
    }

    public String getLiveGiftRequest() {
        return LiveGiftRequest;
    }

    public void setLiveGiftRequest(String LiveGiftRequest) {
        this.LiveGiftRequest = LiveGiftRequest;
    }

    public String getPackBaseModel() {
        return PackBaseModel;
    }

    public void setPackBaseModel(String PackBaseModel) {
        this.PackBaseModel = PackBaseModel;
    }

    public String getPackListResponse() {
        return PackListResponse;
    }

    public void setPackListResponse(String PackListResponse) {
        this.PackListResponse = PackListResponse;
    }

    public String getPackProGridModel() {
        return PackProGridModel;
    }

    public void setPackProGridModel(String PackProGridModel) {
        this.PackProGridModel = PackProGridModel;
    }

    public int getNextExp() {
        return nextExp;
    }

    public void setNextExp(int nextExp) {
        this.nextExp = nextExp;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public String getDescription() {
        return description;
    }

    public int getEffectLevel() {
        return effectLevel;
    }
}
