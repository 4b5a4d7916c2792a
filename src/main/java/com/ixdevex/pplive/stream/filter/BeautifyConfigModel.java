package com.ixdevex.pplive.stream.filter;

/** The camera beauty levels (0..1) the anchor chose. */
public class BeautifyConfigModel {
    public float smooth;
    public float whiten;
    public float redden;
}
