/*
 * Holds a country's name, code, number and ar flag. They are set together by the four-argument
 * constructor, or one by one through the setters after the empty constructor.
 */
package com.ixdevex.uplive.model.db;

/**
 * A country of the country list.
 */
public class CountryModel {
    private String name;
    private String code;
    /**
     * An int, so it is 0 until set.
     */
    private int number;
    /**
     * A plain boolean read through isAr; it is false unless set.
     */
    private boolean ar;

    public CountryModel() {
    }

    public CountryModel(String name, String code, int number, boolean ar) {
        this.name = name;
        this.code = code;
        this.number = number;
        this.ar = ar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isAr() {
        return ar;
    }

    public void setAr(boolean ar) {
        this.ar = ar;
    }
}
