package com.ixdevex.uplive.model.db;

/**
 * Audio mix model: the fields its callers read and set.
 */
public class AudioMixModel implements java.io.Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

