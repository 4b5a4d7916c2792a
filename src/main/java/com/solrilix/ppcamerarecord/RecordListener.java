package com.solrilix.ppcamerarecord;

/**
 * Receives encoding progress, completion and errors.
 */
public interface RecordListener {
    void onError(Throwable err, long duration);

    void onProgress(long durationThis);

    void onFinish3(String path, long duration);

    /** The take failed and was dropped: the recorder waits for a new one. */
    default void onRecordReset() {
    }
}
