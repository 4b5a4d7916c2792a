package com.ixdevex.uplive.model.json;

/**
 * One button of a push dialog ("bts"): its label and what a tap opens.
 */
public class PushDialogButtonModel implements java.io.Serializable {
    private PushBehaviourModel et;
    private String nm;

    public PushBehaviourModel getEt() {
        return et;
    }

    public String getNm() {
        return nm;
    }
}
