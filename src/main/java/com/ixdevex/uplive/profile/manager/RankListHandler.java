/*
 * Drives one rank list page. From the RankTypeModel it picks GuardianRankDC, TopRankDC or plain
 * RankDC, then loads pages through RankEngine and passes the results back to that view. A change
 * of host uid or selected type either reloads at once or sets pendingRefresh, which
 * refreshIfPending later turns into a reload. Message 102 is the full reload path: it marks a
 * first load and requests page 1.
 */
package com.ixdevex.uplive.profile.manager;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.dc.RankDC;
import com.ixdevex.uplive.profile.engine.RankEngine;

import unnamed.LiveManager;
import unnamed.BaseItemHolder;
import unnamed.GuardianRankDC;
import unnamed.RankListData;
import unnamed.TopRankDC;

public class RankListHandler extends LiveManager {

    private RankDC rankDC;
    private RankTypeModel rankType;
    private String rankKey;
    private boolean pendingRefresh = false;
    private RankEngine rankEngine;

    public RankListHandler(BaseUpFragment context, LayoutInflater inflater, ViewGroup vg, RankTypeModel rankType, String rankKey) {
        super(context, inflater, vg);
        this.rankType = rankType;
        this.rankKey = rankKey;
        // Top ranks choose a view by type name: GUARDIAN gets GuardianRankDC and other top types
        // get TopRankDC. Non-top ranks get RankDC.
        if (rankType.isTopRank()) {
            String type = rankType.getTypeName();
            if (type.equals(RankListManager.RankType.GUARDIAN.toString())) {
                rankDC = new GuardianRankDC(this, inflater, vg, rankType);
            } else {
                rankDC = new TopRankDC(this, inflater, vg, rankType, rankKey);
            }
        } else {
            rankDC = new RankDC(this, inflater, vg, rankType, rankKey);
        }
        rankEngine = new RankEngine(this);
        // Top ranks load 3 entries per page; others load 20.
        rankEngine.setPageSize(rankType.isTopRank() ? 3 : 20);
        setMainDC(rankDC);
    }

    @Override
    public BaseItemHolder getDC() {
        return rankDC;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 102: {
                rankDC.setRefreshing(true);
                rankDC.setFirstLoad(true);
                loadRank(1);
                break;
            }
            // 103 loads the page number carried as an Integer in obj. A null or non-Integer obj
            // throws here.
            case 103:
                rankDC.setRefreshing(true);
                loadRank((Integer) message.obj);
                break;
            case 13002:
                rankDC.setRefreshing(false);
                // arg1 is passed through to showRankList unchanged, together with the RankListData
                // in obj.
                rankDC.showRankList((RankListData) message.obj, message.arg1);
                break;
            case 10000:
                rankDC.setRefreshing(false);
                rankDC.showLoadError();
                break;
            case 13003: {
                rankDC.setRefreshing(false);
                rankDC.onLoadComplete();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rankDC != null){
            rankDC.onPageResume();
        }
    }

    /**
     * The host uid is stored on the shared RankTypeModel either way. isHost true clears the data
     * and reloads now, while false defers the reload until refreshIfPending.
     */
    public void toggleHostUid(long l, boolean isHost) {
        rankType.setHostUid(l);
        if (isHost) {
            pendingRefresh = false;
            rankDC.clearData();
            sendEmptyMessage(102);
        } else {
            pendingRefresh = true;
        }
    }

    private void loadRank(int page) {
        rankEngine.loadRank(page, rankType, rankKey);
    }

    /**
     * Same pattern as toggleHostUid, applied to the selected type name.
     */
    public void updateRankType(String rankType, boolean isSelect) {
        this.rankType.setSelectedType(rankType);
        if (isSelect) {
            pendingRefresh = false;
            rankDC.clearData();
            sendEmptyMessage(102);
        } else {
            pendingRefresh = true;
        }
    }

    public void releaseDC() {
        if (rankDC != null) {
            rankDC.release();
        }
    }

    /**
     * Clears the flag before reloading, so one pending change causes exactly one reload.
     */
    public void refreshIfPending() {
        if (pendingRefresh) {
            pendingRefresh = false;
            rankDC.clearData();
            sendEmptyMessage(102);
        }
    }
}
