// Stand-in for GrowingIO analytics (not rebuilt here): its start-up settings.
package com.growingio.android.sdk.collection;

public class Configuration {
    boolean trackAllFragments;
    String channel;
    boolean disableImpression;
    boolean testMode;
    boolean debugMode;
    String trackerHost;

    public Configuration trackAllFragments() {
        trackAllFragments = true;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public Configuration setDisableImpression(boolean disable) {
        disableImpression = disable;
        return this;
    }

    public Configuration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Configuration setTrackerHost(String host) {
        trackerHost = host;
        return this;
    }
}
