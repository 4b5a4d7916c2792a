/*
 * Holds one option as an int duration and a display name, plus a boxed id, and the accessors pass
 * values through unchanged.
 */
package com.ixdevex.uplive.model.db;

/**
 * A PK duration option.
 */
public class PkOption {
    private Long id;
    /**
     * A primitive, so a PkOption built with the no-argument constructor has duration 0.
     */
    private int duration;
    private String name;

    public PkOption() {
    }

    public PkOption(Long id, int duration, String name) {
        this.id = id;
        this.duration = duration;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
