/*
 * Holds a level-up result as a serializable bean: the grade and three experience figures, plus
 * seven String fields named after gift and pack types. Nothing here derives one figure from
 * another. grade and currentExp have getters but no setters, so outside code cannot change them
 * after construction except through deserialization or reflection. exp and nextExp have both a
 * getter and a setter.
 */
package com.ixdevex.uplive.model.json;

/**
 * Level up model: the fields its callers read and set.
 */
public class LevelUpModel implements java.io.Serializable {
    private int grade;
    private int exp;
    private int currentExp;
    private int nextExp;
    /**
     * These seven fields are plain Strings despite their type-like, capitalised names. Each has a
     * getter and setter spelled with the same capital letter, and the value passes through
     * unchanged, including null.
     */
    private String GiftLabelModel;
    private String GiftListResponse;
    private String GiftModel;
    private String LiveGiftRequest;
    private String PackBaseModel;
    private String PackListResponse;
    private String PackProGridModel;

    public int getGrade() {
        return grade;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    /**
     * currentExp has no setter, unlike exp and nextExp beside it. Its value stays 0 unless the
     * object is filled some other way.
     */
    public int getCurrentExp() {
        return currentExp;
    }

    public int getNextExp() {
        return nextExp;
    }

    public void setNextExp(int nextExp) {
        this.nextExp = nextExp;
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
}

