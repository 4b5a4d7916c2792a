package com.ixdevex.uplive.model.db;

/**
 * Label config info: the fields its callers read and set.
 */
public class LabelConfigInfo {
    private String icon;

    public String getIcon() {
        return icon;
    }
}

