package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.model.db.ProfileModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.UserSession;

/**
 * The room's view state that its holders share (BaseLiveHolder.setLiveModel): the author's
 * profile, the keyboard, the message-avoid switch and the PK state. update(data) takes new room
 * data (ModelUpdateEvent): a profile goes to the LiveModelListeners, which keep the author's; the
 * room info's live status goes to the OnLiveListener when it changes; a PkStatus is kept.
 */
public class LiveModel {

    public interface LiveModelListener {
        void onModelUpdate(ProfileModel profileModel, int type);
    }

    public interface OnLiveListener {
        void onLiveStatusChange(int status);
    }

    private final OnLiveListener onLiveListener;
    private final List<LiveModelListener> listeners = new CopyOnWriteArrayList<>();
    private ProfileModel profile;
    private PkStatus pkStatus;
    private int liveStatus;
    private boolean keyboardShowing;
    private boolean messageAvoid;

    public LiveModel(OnLiveListener onLiveListener) {
        this.onLiveListener = onLiveListener;
    }

    public void addListener(LiveModelListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void update(Object data) {
        if (data instanceof ProfileModel) {
            for (LiveModelListener listener : listeners) {
                listener.onModelUpdate((ProfileModel) data, 0);
            }
        } else if (data instanceof RoomInfoModel) {
            int status = ((RoomInfoModel) data).getLiveStatusCode();
            if (status != liveStatus) {
                liveStatus = status;
                if (onLiveListener != null) {
                    onLiveListener.onLiveStatusChange(status);
                }
            }
        } else if (data instanceof PkStatus) {
            pkStatus = (PkStatus) data;
        }
    }

    public ProfileModel getProfile() {
        return profile;
    }

    public void setProfile(ProfileModel profile) {
        this.profile = profile;
    }

    /** Whether the author's country is one whose lives this user may not see (UserSession's rule). */
    public boolean isRestricted() {
        return profile != null && profile.getCountryCode() != null && UserSession.isRestrictedLive(profile.getCountryCode());
    }

    /** The PK timers (fight, punishment or after-PK time) are running. */
    public boolean isPkActive() {
        return pkStatus != null && pkStatus.isPkActive();
    }

    /** A PK is on (its uuid is set), with or without running timers. */
    public boolean isPkSpecial() {
        return pkStatus != null && pkStatus.isPking();
    }

    public boolean isShowingKeyBoard() {
        return keyboardShowing;
    }

    public void setKeyboardShowing(boolean keyboardShowing) {
        this.keyboardShowing = keyboardShowing;
    }

    public boolean isMessageAvoid() {
        return messageAvoid;
    }

    public void setMessageAvoid(boolean messageAvoid) {
        this.messageAvoid = messageAvoid;
    }
}
