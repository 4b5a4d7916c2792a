package com.ixdevex.uplive.model.db;

/**
 * Bind mobile switch model: the fields its callers read and set.
 */
public class BindMobileSwitchModel implements java.io.Serializable {
    private String countryCode;
    private String actions;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getActions() {
        return actions;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }
}

