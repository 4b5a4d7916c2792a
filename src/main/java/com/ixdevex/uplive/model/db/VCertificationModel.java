/*
 * Record tying a uid to an int status, with an optional boxed row id, filled by the full
 * constructor or by setters.
 */
package com.ixdevex.uplive.model.db;

/**
 * The user's verification state.
 */
public class VCertificationModel {
    private Long id;
    private long uid;
    /**
     * Any int is accepted; after the no-arg constructor it is 0, as is uid.
     */
    private int status;

    public VCertificationModel() {
    }

    public VCertificationModel(Long id, long uid, int status) {
        this.id = id;
        this.uid = uid;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
