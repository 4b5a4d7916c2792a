package com.ixdevex.uplive.bridge;

/** Hands the official-author badge view to shared modules (TempConfigBuilder). */
public interface IUpOfficialAuthViewBridge {
}
