/*
 * Holds the paging and filter state for one room-list request: a page number, which live list, a
 * country code, a language label with a separate language flag, and a position given as latitude
 * and longitude strings. It implements Serializable, so the whole object can be written with Java
 * serialization.
 */
package com.ixdevex.uplive.model.json;

/**
 * Room page info: the fields its callers read and set.
 */
public class RoomPageInfo implements java.io.Serializable {
    private int page;
    private int liveListType;
    private String countryCode;
    private String languageLabel;
    /**
     * A flag kept apart from languageLabel: setting one never changes the other, and it is false
     * until set.
     */
    private boolean language;
    /**
     * Latitude and longitude are stored as strings and never parsed here; both are null until set.
     */
    private String lat;
    private String lng;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLiveListType() {
        return liveListType;
    }

    public void setLiveListType(int liveListType) {
        this.liveListType = liveListType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLanguageLabel() {
        return languageLabel;
    }

    public void setLanguageLabel(String languageLabel) {
        this.languageLabel = languageLabel;
    }

    public boolean isLanguage() {
        return language;
    }

    public void setLanguage(boolean language) {
        this.language = language;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}

