package com.ixdevex.uplive.model.json;

import com.ixdevex.uplive.base.adapter.BaseViewBindingItem;

/**
 * Reward model: the fields its callers read and set.
 */
public class RewardModel implements BaseViewBindingItem {
    private String name;
    private String icon;
    /** Hours the reward lasts; null when it has no time limit. */
    private Long validTime;
    private int style;
    private int propsId;
    /** How many are given; null when the reward is not counted. */
    private Integer count;
    /** Where the reward comes from; rewards merge only within one source. */
    private String source;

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

    public Long getValidTime() {
        return validTime;
    }

    public void setValidTime(Long validTime) {
        this.validTime = validTime;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getPropsId() {
        return propsId;
    }

    public void setPropsId(int propsId) {
        this.propsId = propsId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
