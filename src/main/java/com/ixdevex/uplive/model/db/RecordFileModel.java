package com.ixdevex.uplive.model.db;

/**
 * Record file model: the fields its callers read and set.
 */
public class RecordFileModel implements java.io.Serializable {
    public long duration;
    public String indicator;
    public String videoPath;
    public String coverPath;
}

