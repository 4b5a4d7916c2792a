/*
 * Record of one language entry: an optional row id, a code and a display name, built by the full
 * constructor or by setters.
 */
package com.ixdevex.uplive.model.db;

/**
 * A target language of translation.
 */
public class TargitLanguage {
    /**
     * Boxed so it may be null; the no-arg constructor leaves it null.
     */
    private Long id;
    private String code;
    private String name;

    public TargitLanguage() {
    }

    public TargitLanguage(Long id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
