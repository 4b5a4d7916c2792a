package com.solrilix.ppcamerarecord.transcoder.engine;

/** The part of the source to keep, in microseconds from its start; an end at or before the start keeps all from the start. */
public class TrimStrategy {
    private final long startUs;
    private final long endUs;

    public TrimStrategy(long startUs, long endUs) {
        this.startUs = Math.max(0, startUs);
        this.endUs = endUs;
    }

    public long getStartUs() {
        return startUs;
    }

    public long getEndUs() {
        return endUs;
    }

    /** Whether a sample at the time lies past the kept part. */
    public boolean isPastEnd(long timeUs) {
        return endUs > startUs && timeUs > endUs;
    }
}
