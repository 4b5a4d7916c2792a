/*
 * Record of a single package name with an optional row id; nothing here checks the name's format.
 */
package com.ixdevex.uplive.model.db;

/**
 * A third-party game package on the white list.
 */
public class ThirdWhiteModel {
    /**
     * Null after the no-arg constructor, since the type is boxed.
     */
    private Long id;
    private String packageName;

    public ThirdWhiteModel() {
    }

    public ThirdWhiteModel(Long id, String packageName) {
        this.id = id;
        this.packageName = packageName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
