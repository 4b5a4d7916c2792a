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
    /** Gives the view to draw a user's stream into (the float windows hand their own). */
    public interface TextureViewProvider {
        android.view.TextureView provide(String uid, String streamId);
    }

    protected TextureViewProvider textureViewProvider;

    public void setTextureViewProvider(TextureViewProvider provider) {
        this.textureViewProvider = provider;
    }

    /** Plays a remote user's stream (its flv url) and gives the view it shows in. */
    public abstract View createRemoteView(int uid, String streamId, String httpFlvUrl);

    /** Shows the user's stream in the view (a TextureView); null unbinds it. */
    public abstract void bindRemoteView(int uid, View view);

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
