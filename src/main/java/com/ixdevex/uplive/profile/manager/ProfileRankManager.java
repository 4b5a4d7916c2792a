/*
 * Builds the profile rank screen. The constructor wires a ProfileRankDC view holder and a
 * RankEngine and sets category 3. It then asks the engine for rank types for the current game-week
 * period, after first loading restricted info when UserPreferences reports a restricted user.
 * handleMessage routes each result message by its what code to the matching DC update, and message
 * 13006 turns a chosen RankTypeModel back into a list request. The static currentTag is shared by
 * all instances and is cleared when any manager is destroyed.
 */
package com.ixdevex.uplive.profile.manager;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.dc.ProfileRankDC;

import java.util.List;

import unnamed.BaseItemHolder;
import unnamed.LiveManager;
import unnamed.RankResult;
import unnamed.UserPreferences;

public class ProfileRankManager extends LiveManager {
    private ProfileRankDC dc;
    /**
     * Static, so its value outlives any single instance; onDestroy resets it to the empty string.
     */
    public static String currentTag = "";
    private com.ixdevex.uplive.profile.engine.RankEngine engine;

    public ProfileRankManager(BaseUpFragment baseFragment, LayoutInflater inflater, ViewGroup container) {
        super(baseFragment, inflater, container);
        dc = new ProfileRankDC(this, inflater, container);
        setMainDC(dc);
        engine = new com.ixdevex.uplive.profile.engine.RankEngine(this);
        // Set before any load call below is issued.
        engine.setRankCategory(3);
        if (UserPreferences.isRestricted()) {
            engine.loadRestrictedInfo();
        }
        engine.loadRankTypes(RankListManager.RankDateType.GAME_WEEK.getType(), RankListManager.RankPeriodType.CURRENT.getType());
    }


    @Override
    public BaseItemHolder getDC() {
        return dc;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes not listed here are ignored.
        switch (msg.what) {
            case 13002:
                RankResult userModel = (RankResult) msg.obj;
                if (userModel != null && userModel.getData() != null) {
                    // msg.arg1 is passed through unchanged, together with the result.
                    dc.showHeaderUser(userModel, msg.arg1);
                }
                break;
            case 13003:
                RankResult followModel = (RankResult) msg.obj;
                if (followModel != null && followModel.getData() != null) {
                    dc.updateFollow(followModel);
                } else {
                    showToastSys(R.string.net_error);
                    // Return and break end the method alike here, since nothing follows the
                    // switch.
                    return;
                }
                break;
            case 13004:
                List dateTypeModels = (List) msg.obj;
                dc.setRankFilters(dateTypeModels);
                break;
            case 13005:
                RankResult adminModel = (RankResult) msg.obj;
                if (adminModel != null && adminModel.getData() != null) {
                    dc.updateManaged(adminModel);
                } else {
                    showToastSys(R.string.net_error);
                    return;
                }
                break;
            case 13006:
                // Requests page 1 of the list for the RankTypeModel carried in msg.obj.
                engine.loadRankList(1, (RankTypeModel) msg.obj, RankListManager.RankPeriodType.CURRENT.toString());
                break;
            case 13007:
                RankResult localRankList = (RankResult) msg.obj;
                dc.setRankList(localRankList.getRankList());
                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        currentTag = "";
    }
}
