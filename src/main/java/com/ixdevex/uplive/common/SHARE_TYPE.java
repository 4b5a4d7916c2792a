package com.ixdevex.uplive.common;

/** Where a share goes: to friends in the app, or to a third-party channel. */
public enum SHARE_TYPE {
    FRIEND, CHANNEL
}
