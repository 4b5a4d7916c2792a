/*
 * Plain bean for a country. The Arabic flag can be set from a boolean or from an int, where any
 * nonzero value counts as true, and isAr and getAr read it alike.
 */
package com.ixdevex.uplive.selectcountry.model;

/** A country: its code, name, and whether its text is Arabic (right-to-left). */
public class CountryInfo {
    private String countryCode;
    private String countryName;
    private boolean ar;

    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getCountryName() { return countryName; }
    public void setCountryName(String countryName) { this.countryName = countryName; }
    public boolean isAr() { return ar; }
    public void setAr(boolean ar) { this.ar = ar; }
    public boolean getAr() { return ar; }
    public void setAr(int ar) { this.ar = ar != 0; }
}
