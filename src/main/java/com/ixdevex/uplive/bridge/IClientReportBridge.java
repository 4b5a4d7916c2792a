package com.ixdevex.uplive.bridge;

/** Hands the client statistics reporter to shared modules (TempConfigBuilder). */
public interface IClientReportBridge {
}
