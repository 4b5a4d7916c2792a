package com.ixdevex.uplive.bridge;

/** Hands the app's title bar to shared modules (TempConfigBuilder). */
public interface IUpToolBarBridge {
}
