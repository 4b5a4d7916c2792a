package com.ixdevex.uplive.model.json;

import com.ixdevex.uplive.base.adapter.BaseViewBindingItem;

/**
 * Reward model: the fields its callers read and set.
 */
public class RewardModel implements BaseViewBindingItem {
    private String name;
    private String icon;
    private long validTime;
    private String style;
    private String propsId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getPropsId() {
        return propsId;
    }

    public void setPropsId(String propsId) {
        this.propsId = propsId;
    }
}

