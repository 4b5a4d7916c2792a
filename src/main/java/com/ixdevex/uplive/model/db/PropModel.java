/*
 * Holds a prop's id, name and icon behind plain accessors. The id is a primitive long, so a prop
 * built with the no-argument constructor has id 0 rather than null, unlike the boxed ids in
 * LiveSpeakLimit or PkOption.
 */
package com.ixdevex.uplive.model.db;

/**
 * A prop (gift pack item) by id.
 */
public class PropModel {
    private long id;
    private String name;
    private String icon;

    public PropModel() {
    }

    public PropModel(long id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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
}
