package com.ixdevex.uplive.live.dc.holder;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.db.ProfileModel;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import unnamed.LiveManager;
import unnamed.RoomControlEvent;
import unnamed.SafeStringFormatter;
import unnamed.UserSession;
import unnamed.VipHintDialog;
import unnamed.VipInfo;

/**
 * The room's short tips. Changes to the room's control users (the field-control label list, 2026
 * -> onSeatCallback) are tipped one after another: a user added, and after a delRoomControl
 * action, a user removed. A VIP user whose "showVipHint" flag is set gets the VIP hint dialog
 * once. clearTips drops the tips still waiting; release closes the dialog.
 * LiveTipsHolder and LiveTipHolder are the names LiveRoomBase reads this class by.
 */
public class TipsHolder extends BaseLiveHolder {
    /** Time each tip stays before the next one shows. */
    private static final long TIP_INTERVAL_MS = 2000L;
    private final Map<Long, String> controlUsers = new LinkedHashMap<>();
    private final Queue<String> pendingTips = new ArrayDeque<>();
    /** The first list is the room's state, not a change, so it shows no tip. */
    private boolean controlLoaded;
    private boolean controlRemoved;
    private Dialog vipDialog;
    /** A run of nextTip is posted and not yet finished. */
    private boolean tipScheduled;
    private final Runnable nextTip = new Runnable() {
        @Override
        public void run() {
            String tip = pendingTips.poll();
            tipScheduled = tip != null;
            if (tip != null) {
                getManager().showToastSys(tip);
                getManager().postDelayed(this, TIP_INTERVAL_MS);
            }
        }
    };

    public TipsHolder(LiveManager manager) {
        super(manager);
    }

    public void onPermissionChanged(List<ProfileModel> users) {
        Map<Long, String> now = new LinkedHashMap<>();
        if (users != null) {
            for (ProfileModel user : users) {
                if (user != null) {
                    now.put(user.getUid(), user.getUsername());
                }
            }
        }
        if (controlLoaded) {
            for (Map.Entry<Long, String> entry : now.entrySet()) {
                if (!controlUsers.containsKey(entry.getKey())) {
                    addTip(R.string.live_control_add_success, entry.getValue());
                }
            }
            if (controlRemoved) {
                for (Map.Entry<Long, String> entry : controlUsers.entrySet()) {
                    if (!now.containsKey(entry.getKey())) {
                        addTip(R.string.live_control_del_success, entry.getValue());
                    }
                }
            }
        }
        controlRemoved = false;
        controlLoaded = true;
        controlUsers.clear();
        controlUsers.putAll(now);
    }

    /** A user lost room control: the next list tips the users it no longer holds. */
    public void onRoomControlChange(RoomControlEvent event) {
        controlRemoved = true;
    }

    private void addTip(int format, String name) {
        pendingTips.add(SafeStringFormatter.format(getManager().getString(format), name == null ? "" : name));
        if (!tipScheduled) {
            tipScheduled = true;
            getManager().removeCallbacks(nextTip);
            getManager().post(nextTip);
        }
    }

    public void clearTips() {
        pendingTips.clear();
        getManager().removeCallbacks(nextTip);
        tipScheduled = false;
    }

    /** A null vip or a user without VIP grade shows nothing; the dialog clears the flag itself. */
    public void showTip(Context context, VipInfo vip) {
        if (context == null || vip == null || vip.getVipGrade() <= 0) {
            return;
        }
        SharedPreferences prefs = UserSession.getPrefs(UserSession.prefsName + UserSession.getUserId());
        if (!prefs.getBoolean("showVipHint", false) || (vipDialog != null && vipDialog.isShowing())) {
            return;
        }
        vipDialog = new VipHintDialog(context);
        vipDialog.show();
    }

    public void release() {
        clearTips();
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
        vipDialog = null;
    }
}
