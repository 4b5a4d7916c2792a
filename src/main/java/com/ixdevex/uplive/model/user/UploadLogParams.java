package com.ixdevex.uplive.model.user;

/**
 * What a log upload is for (a user report, ...) and an optional note sent with it.
 */
public class UploadLogParams {
    public enum Type {
        REPORT
    }

    private final Type type;
    private final String note;

    public UploadLogParams(Type type, String note) {
        this.type = type;
        this.note = note;
    }

    public Type getType() {
        return type;
    }

    public String getNote() {
        return note;
    }
}
