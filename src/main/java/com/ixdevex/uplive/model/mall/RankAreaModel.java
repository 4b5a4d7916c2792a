/*
 * Names one ranking area by its numeric id and display name.
 */
package com.ixdevex.uplive.model.mall;

/**
 * A ranking area: its id and name.
 */
public class RankAreaModel {
    /**
     * areaId defaults to 0 and areaName to null when unset.
     */
    private int areaId;
    private String areaName;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
