package com.ixdevex.uplive.model.db;

/**
 * Label config info: the fields its callers read and set.
 */
public class LabelConfigInfo implements java.io.Serializable {
    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
