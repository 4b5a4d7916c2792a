package com.ixdevex.uplive.model.json;

/**
 * Home page recharge: the fields its callers read and set.
 */
public class HomePageRecharge implements java.io.Serializable {
    private String icon;
    private String name;
    private String style;
    private long validTime;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }
}

