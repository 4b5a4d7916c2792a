package com.ixdevex.pplive.stream;

import android.view.View;

import unnamed.ConferenceListener;
import unnamed.PlayUrlConvertListener;
import unnamed.VolumeDetectListener;

/**
 * The part of a stream engine that room screens talk to directly: who speaks how loud, how play
 * urls are rewritten, how remote views are made, and the co-host (conference) events.
 */
public abstract class AbstractStreamObject {
    /** Makes the view that plays a remote stream. */
    public interface RemoteViewFactory {
        View create(String streamId, String streamUrl);
    }

    protected VolumeDetectListener soundLevelListener;
    protected PlayUrlConvertListener converter;
    protected RemoteViewFactory remoteViewFactory;
    protected ConferenceListener conferenceListener;

    public void setVolumeDetectListener(VolumeDetectListener listener) {
        this.soundLevelListener = listener;
    }

    public void setPlayUrlConvertListener(PlayUrlConvertListener listener) {
        this.converter = listener;
    }

    public void setRemoteViewFactory(RemoteViewFactory factory) {
        this.remoteViewFactory = factory;
    }

    public void setConferenceListener(ConferenceListener listener) {
        this.conferenceListener = listener;
    }
}
