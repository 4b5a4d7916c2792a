/*
 * Holds a boxed key with an icon string and a name, read and written through plain accessors.
 * There is only the default constructor, so each field starts null until its setter runs.
 */
package com.ixdevex.uplive.model.db;

/**
 * Pk resource model: the fields its callers read and set.
 */
public class PkResourceModel implements java.io.Serializable {
    private Long key;
    private String icon;
    private String name;

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
