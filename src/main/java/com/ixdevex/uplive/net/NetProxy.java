package com.ixdevex.uplive.net;

/** Cancels the API calls a page started (tagged with the page). */
public class NetProxy {
    public static void cancelRequests(Object tag) {
        HttpClientHelper.cancelByTag(tag);
    }
}
