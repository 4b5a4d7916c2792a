package com.ixdevex.uplive.live.model;

/** One label of a user's profile (ProfileModel.getLabelInfoModels()). */
public class LabelInfoModel {
    private String label;

    public LabelInfoModel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
