package com.ixdevex.uplive.live.dc.holder;

import com.ixdevex.uplive.proto.fans.FansApiGroupIndex;

import unnamed.FansGroupApiClient;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.UserSession;

/**
 * The bottom bar's fans-group part: loads the host's own fans group (the group index) into
 * UserSession.fansGroupInfo, which the room's fans-group messages read.
 */
public class FansGroupHolder extends BaseLiveHolder {

    public FansGroupHolder(LiveManager manager) {
        super(manager);
    }

    public void loadFansGroupInfo() {
        new FansGroupApiClient(getManager().getContext()).getGroupIndex(FansApiGroupIndex.Request.newBuilder().build(), response -> {
            if (response != null && response.hasGroupInfo()) {
                UserSession.fansGroupInfo = response.getGroupInfo();
            }
        }, e -> Logger.d("fans_group", "loadFansGroupInfo failed " + e));
    }

    /** The room's info changed: loads the fans group when it is not known yet. */
    public void refreshRoom2() {
        if (UserSession.fansGroupInfo == null) {
            loadFansGroupInfo();
        }
    }
}
