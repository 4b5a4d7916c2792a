package com.ixdevex.uplive.live.dao;

import android.content.Context;

import com.ixdevex.uplive.gd.DaoSession;

import unnamed.ContextHolder;
import unnamed.DbHelper;
import unnamed.Logger;
import unnamed.UserPreferences;

/**
 * The live data kept on the device: what the room config (LiveRoomApi.requestRoomConfig) saved in
 * the database. clearLocalData drops it together with the stored config time, so the next config
 * request fetches everything again (used when another account signs in).
 */
public class LiveDao extends ContextHolder {

    public LiveDao(Context context) {
        super(context);
    }

    public void clearLocalData() {
        try {
            DaoSession session = DbHelper.openSession(context);
            session.getRoomChatLimitByLevelDao().deleteAll();
            session.getForbidenModelDao().deleteAll();
            session.getSystemAnnouncementDao().deleteAll();
            session.getRoomEnterTextByLevelDao().deleteAll();
            session.getAudioMixModelDao().deleteAll();
            session.getLiveRedpacInfoDao().deleteAll();
            session.getLiveSpeakLimitDao().deleteAll();
        } catch (Exception e) {
            Logger.logException(e);
        }
        UserPreferences.setConfigInfoTime(0);
    }
}
