package com.ixdevex.uplive.guardian.vipseat;

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.model.json.GuardExtraInfo;

import unnamed.GuardNumInfo;
import unnamed.LiveManager;

/**
 * The guardian (VIP) seats of a live room. requestVip asks the manager for the room's guardian
 * info (19009); the guardian count (19006 -> onGuardInfoResponse) and a guard notice's extra info
 * (setGuardInfo) are kept here and the seats are redrawn from them. VipSeatHolder and
 * VipSeatController are the names the room reads this class by.
 */
public class VipSeatManager extends BaseLiveHolder {
    /** Manager message: request the guardian info of the current room. */
    private static final int MSG_REQUEST_GUARD_INFO = 19009;
    private GuardExtraInfo guardInfo;
    private GuardNumInfo guardNumInfo;
    private boolean keyboardHidden = true;

    public VipSeatManager(LiveManager manager) {
        super(manager);
    }

    public void requestVip() {
        sendMessageWhat(MSG_REQUEST_GUARD_INFO);
    }

    /** A VIP change was announced: the seats are loaded again. */
    public void onVipResponse() {
        reload();
    }

    public void setGuardInfo(GuardExtraInfo guardInfo) {
        this.guardInfo = guardInfo;
    }

    public void onGuardInfoResponse(GuardNumInfo response) {
        guardNumInfo = response;
        refresh();
    }

    /** The seats show only while the keyboard is hidden and the room views are visible. */
    public void setKeyboardHidden(boolean hidden) {
        keyboardHidden = hidden;
        refresh();
    }

    private boolean isSeatVisible() {
        return keyboardHidden && viewsVisible;
    }

    public void refresh() {
        setVisible(isSeatVisible());
    }

    public void clear() {
        guardInfo = null;
        guardNumInfo = null;
    }

    public void reload() {
        needsReload = true;
        requestVip();
    }

    @Override
    public void destroy() {
        super.destroy();
        clear();
    }
}
