package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.FansGroupInfo;
import com.ixdevex.uplive.live.base.LiveRoomBase;

/**
 * Settings of the room on screen that its holders share: its data center, the author's profile, the fans group and layout state.
 * What is not set here is read from the room (its author's profile, its keyboard, its co-host link).
 */
public class RoomConfig {
    private LiveRoomBase baseLiveDC;
    private ProfileModel authorProfile;
    private FansGroupInfo fansGroupInfo;
    private boolean isUserConference;
    private boolean isShowingKeyBoard;
    private int bannerBottom;

    public LiveRoomBase getBaseLiveDC() {
        return baseLiveDC;
    }

    public void setBaseLiveDC(LiveRoomBase baseLiveDC) {
        this.baseLiveDC = baseLiveDC;
    }

    public ProfileModel getAuthorProfile() {
        return authorProfile != null || baseLiveDC == null ? authorProfile : baseLiveDC.getAuthorProfile();
    }

    public void setAuthorProfile(ProfileModel authorProfile) {
        this.authorProfile = authorProfile;
    }

    public FansGroupInfo getFansGroupInfo() {
        return fansGroupInfo;
    }

    public void setFansGroupInfo(FansGroupInfo fansGroupInfo) {
        this.fansGroupInfo = fansGroupInfo;
    }

    /** A co-host is linked in the room. */
    public boolean isUserConference() {
        return isUserConference || (baseLiveDC != null && !baseLiveDC.getConferenceUsers().isEmpty());
    }

    public void setUserConference(boolean isUserConference) {
        this.isUserConference = isUserConference;
    }

    public boolean isShowingKeyBoard() {
        return isShowingKeyBoard || (baseLiveDC != null && baseLiveDC.liveModel != null && baseLiveDC.liveModel.isShowingKeyBoard());
    }

    public void setShowingKeyBoard(boolean isShowingKeyBoard) {
        this.isShowingKeyBoard = isShowingKeyBoard;
    }

    public int getBannerBottom() {
        return bannerBottom;
    }

    public void setBannerBottom(int bannerBottom) {
        this.bannerBottom = bannerBottom;
    }

    /** Set once the recommend list has been shown from the room's preloaded recommend data. */
    public static boolean hasUseRecommendData;
}
