package com.ixdevex.uplive.live.player;

/**
 * A player event that LivePlayerDelegate posts: what happened and, for the first rendered frame,
 * how long the start took, whether the stream is the rapid-HD one and its CDN type.
 */
public class PlayerEventObj {
    private final LivePlayerDelegate.PlayerEvent event;
    private long usedTime;
    private boolean rapidHD;
    private String cdnType;

    public PlayerEventObj(LivePlayerDelegate.PlayerEvent event) {
        this.event = event;
    }

    public LivePlayerDelegate.PlayerEvent getEvent() { return event; }
    public long getUsedTime() { return usedTime; }
    public void setUsedTime(long usedTime) { this.usedTime = usedTime; }
    public boolean getRapidHD() { return rapidHD; }
    public void setRapidHD(boolean rapidHD) { this.rapidHD = rapidHD; }
    public String getCdnType() { return cdnType; }
    public void setCdnType(String cdnType) { this.cdnType = cdnType; }
}
