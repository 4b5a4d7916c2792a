package com.ixdevex.uplive.model.json;

/**
 * Push dialog button model: the fields its callers read and set.
 */
public class PushDialogButtonModel implements java.io.Serializable {
    private String et;
    private String nm;

    public String getEt() {
        return et;
    }

    public String getNm() {
        return nm;
    }
}

