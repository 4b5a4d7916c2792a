package com.ixdevex.uplive.model.event;

/**
 * Asks the social page to show the open-live guide.
 */
public class OpenLiveGuideModelEvent {
    private boolean show;

    public OpenLiveGuideModelEvent() {
    }

    public OpenLiveGuideModelEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
