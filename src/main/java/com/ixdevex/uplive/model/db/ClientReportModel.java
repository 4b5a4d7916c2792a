/*
 * Holds one client event for a report: a nullable Long id, the event's id string, its time as a
 * long and its report data string, all through plain getters and setters.
 */
package com.ixdevex.uplive.model.db;

/**
 * Client report model: the fields its callers read and set.
 */
public class ClientReportModel implements java.io.Serializable {
    /**
     * Boxed, so it stays null until set; eventTime defaults to 0.
     */
    private Long id;
    private long eventTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    private String eventId;
    private String reportData;

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getReportData() {
        return reportData;
    }

    public void setReportData(String reportData) {
        this.reportData = reportData;
    }
}

