package com.ixdevex.pplive.stream.conference;

/** A co-host stream opened or closed. */
public enum StreamStateChangeEnum {
    open, close
}
