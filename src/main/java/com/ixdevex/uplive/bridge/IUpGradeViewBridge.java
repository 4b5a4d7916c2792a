package com.ixdevex.uplive.bridge;

/** Hands the grade badge view to shared modules (TempConfigBuilder). */
public interface IUpGradeViewBridge {
}
