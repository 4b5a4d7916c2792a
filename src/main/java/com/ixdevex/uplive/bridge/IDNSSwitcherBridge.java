package com.ixdevex.uplive.bridge;

/** Hands the API host switcher to shared modules (TempConfigBuilder). */
public interface IDNSSwitcherBridge {
}
