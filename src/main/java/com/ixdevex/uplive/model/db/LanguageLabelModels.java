/*
 * Unlike most neighbouring models it is not Serializable, and both fields are Strings, so labels
 * holds text only and nothing here parses or checks the JSON.
 */
package com.ixdevex.uplive.model.db;

/**
 * The live-list labels of one label type, as JSON.
 */
public class LanguageLabelModels {
    private String type;
    private String labels;

    public LanguageLabelModels() {
    }

    public LanguageLabelModels(String type, String labels) {
        this.type = type;
        this.labels = labels;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }
}
