package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.pplive.stream.conference.ZegoParams;

/** The stream a viewer plays: its URL, how long the URL stays valid, the stream SDK parameters, and whether the live has ended. */
public class WatchUrlModel extends ResponseBaseModel {
    private String url;
    private long keepTime;
    private boolean endLive;
    private ZegoParams sdkParams;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(long keepTime) {
        this.keepTime = keepTime;
    }

    public boolean isEndLive() {
        return endLive;
    }

    public void setEndLive(boolean endLive) {
        this.endLive = endLive;
    }

    public ZegoParams getSdkParams() {
        return sdkParams;
    }

    public void setSdkParams(ZegoParams sdkParams) {
        this.sdkParams = sdkParams;
    }
}
