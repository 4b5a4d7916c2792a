package com.ixdevex.uplive.live.model;

import java.io.Serializable;

/**
 * The label a live list page shows: its kind, key (e.g. a country code), display value and the
 * number of rooms under it. Kinds from 9 up are the discover sub-pages.
 */
public class LanguageLabelModel implements Serializable {

    public enum LabelType {
        HOT(0), COUNTRY(1), LABEL(2), NEARBY(3), DISCOVER(4), BROADCAST(5), TALENT(6), MULTIPLE_ONLINE(7),
        COUNTRY_LATEST_HOST(8), COUNTRY_LATEST_HOST_HIGH_QUALITY(9), DISCOVER_NEW(10), DISCOVER_PK(11),
        SOCIAL_NEARBY(12);

        private final int value;

        LabelType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private String key;
    private String value;
    private long labelId;
    private LabelType labelType;
    private int count;
    /** The page's position among the label tabs. */
    private int labelIndex;

    public LanguageLabelModel() {
    }

    /** A label page of one kind only (e.g. NEARBY), with no key or value. */
    public LanguageLabelModel(LabelType labelType) {
        this.labelType = labelType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabelValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getLabelId() {
        return labelId;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public LabelType getLabelType() {
        return labelType;
    }

    public LabelType labelType() {
        return labelType;
    }

    public void setLabelType(LabelType labelType) {
        this.labelType = labelType;
    }

    /** The name shown in the page header. */
    public String labelName() {
        return value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabelIndex(int labelIndex) {
        this.labelIndex = labelIndex;
    }
}
