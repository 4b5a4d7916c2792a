/*
 * Plain record keyed by country. The no-arg constructor leaves every field null, and the
 * three-argument one fills all three.
 */
package com.ixdevex.uplive.model.db;

/**
 * The live agreement text of a country.
 */
public class LiveAgreement {
    /**
     * Boxed Long, so a row not yet stored can have a null id.
     */
    private Long id;
    private String country;
    private String content;

    public LiveAgreement() {
    }

    public LiveAgreement(Long id, String country, String content) {
        this.id = id;
        this.country = country;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
