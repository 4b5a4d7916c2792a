package com.ixdevex.uplive.live.model;

import android.app.Dialog;
import android.graphics.Point;

import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.model.db.ProfileModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LiveManager;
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
    private ProfileModel sessionProfile;
    private boolean liveSwitch;
    private boolean giftPopShowing;
    private boolean liveFlagS;
    private boolean liveFlagT;
    private boolean liveFlagU;
    private final List<Dialog> dialogs = new ArrayList<>();
    private final int[] pkAnchorLocation = new int[2];
    private final Point messageLayoutLocation = new Point();

    /**
     * Binds the share popup's friend list (FriendListPopup) to the room; the room sets it, and
     * until then the popup's own share listener does the binding alone.
     */
    private LiveSession.LiveModelListener modelListener = dialog -> {
    };

    public LiveSession.LiveModelListener getModelListener() {
        return modelListener;
    }

    public void setModelListener(LiveSession.LiveModelListener modelListener) {
        this.modelListener = modelListener;
    }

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

    /** The room (DC) this session belongs to: the listener that built it. */
    public LiveRoomBase getLiveController() {
        return onLiveListener instanceof LiveRoomBase ? (LiveRoomBase) onLiveListener : null;
    }

    /** The room (DC) this session belongs to, as the seat panel names it. */
    public LiveRoomBase getRoomDc() {
        return getLiveController();
    }

    /** The seat container was just inflated: the room lays its views out again with it. */
    public void adjustLayout() {
        LiveRoomBase room = getLiveController();
        if (room != null && room.rootView != null) {
            room.rootView.requestLayout();
        }
    }

    /** A seat tap only closes what is open over the room (keyboard or gift panel). */
    public boolean isInterceptClick() {
        return keyboardShowing || isLiveFlagR();
    }

    /** The author's profile (the room's owner). */
    public ProfileModel getAuthorProfile() {
        return profile;
    }

    /** The profile of the user in this session (the viewer or host himself). */
    public ProfileModel getSessionProfile() {
        return sessionProfile;
    }

    public void setSessionProfile(ProfileModel sessionProfile) {
        this.sessionProfile = sessionProfile;
    }

    public String getUpliveCode() {
        return profile != null ? profile.getUpliveCode() : null;
    }

    /** The live has started (status 1) or is connected to a co-host (status 2). */
    public boolean isStarted() {
        return liveStatus == 1 || liveStatus == 2;
    }

    public boolean isConnected() {
        return liveStatus == 2;
    }

    /** Whether uid holds one of the room's co-host seats. */
    public boolean containsUser(long uid) {
        return getSeatPosition(uid) >= 0;
    }

    /** The session holds the room's seats: it is its own room holder and seat controller. */
    public LiveModel getRoomHolder() {
        return this;
    }

    public LiveModel getSeatController() {
        return this;
    }

    /** uid's seat index among the room's co-host seats, or -1. */
    public int getSeatPosition(long uid) {
        LiveRoomBase room = getLiveController();
        List<LiveMultiModel> models = room != null && room.getMultiHolder() != null ? room.getMultiHolder().getMultiModels() : null;
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i) != null && models.get(i).getUid() == uid) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Screen position of the PK opponent's video (x, y), set by the PK view. */
    public int[] getPkAnchorLocation() {
        return pkAnchorLocation;
    }

    public void setPkAnchorLocation(int x, int y) {
        pkAnchorLocation[0] = x;
        pkAnchorLocation[1] = y;
    }

    /** Screen position of the message list, the lowest point a dragged view may reach. */
    public Point getMessageLayoutLocation() {
        return messageLayoutLocation;
    }

    public void setMessageLayoutLocation(int x, int y) {
        messageLayoutLocation.set(x, y);
    }

    /** The dialogs the room opened; they close when the session is released. */
    public List<Dialog> getDialogs() {
        return dialogs;
    }

    public boolean isSwitch() {
        return liveSwitch;
    }

    public void setSwitch(boolean liveSwitch) {
        this.liveSwitch = liveSwitch;
    }

    /** The gift panel is showing (set here, or as the room's bottom bar has it open). */
    public boolean isLiveFlagR() {
        LiveRoomBase room = getLiveController();
        return giftPopShowing || (room != null && room.getLiveBottomHolder() != null && room.getLiveBottomHolder().isShowingGiftPop());
    }

    public void setLiveFlagR(boolean giftPopShowing) {
        this.giftPopShowing = giftPopShowing;
    }

    public boolean isLiveFlagS() {
        return liveFlagS;
    }

    public void setLiveFlagS(boolean liveFlagS) {
        this.liveFlagS = liveFlagS;
    }

    public boolean isLiveFlagT() {
        return liveFlagT;
    }

    public void setLiveFlagT(boolean liveFlagT) {
        this.liveFlagT = liveFlagT;
    }

    public boolean isLiveFlagU() {
        return liveFlagU;
    }

    public void setLiveFlagU(boolean liveFlagU) {
        this.liveFlagU = liveFlagU;
    }

    /** Closes the room's dialogs and forgets its listeners and state (the room is left). */
    public void release(LiveManager manager) {
        for (Dialog dialog : new ArrayList<>(dialogs)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
        listeners.clear();
        pkStatus = null;
        liveStatus = 0;
        keyboardShowing = false;
    }
}
