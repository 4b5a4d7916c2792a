package com.ixdevex.uplive.profile.engine;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.RankingList;
import com.ixdevex.uplive.proto.ResultResponse;
import unnamed.AttentionTarget;
import unnamed.LiveManager;
import unnamed.MessageSender;
import unnamed.RankListData;
import unnamed.UserPreferences;

/**
 * The rank list requests of the rank pages (RankListManager, the room's rank holders through
 * BaseLiveManager): one page (pageSize rows) of the rank a RankTypeModel names, for the date/period
 * key, answered as a RankListData (code, the RankingList reply as data, the type model): 13002 for
 * page 1 and 13003 for a further page (arg1: the page), 13005 when it failed. Following a ranked
 * user answers 10020 / 10021 (arg1: a message id).
 */
public class RankEngine extends MessageSender {
    private final UserRepository repository;
    private int pageSize = 20;

    public RankEngine(LiveManager manager) {
        super(manager);
        repository = new UserRepository(manager.getContext());
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void loadRankData(int page, RankTypeModel type, String key) {
        requestRankList(page, type, key);
    }

    public void requestRankList(int page, RankTypeModel type, String key) {
        RankingList.Request request = RankingList.Request.newBuilder().setPage(page).setPageSize(pageSize)
                .setRankType(String.valueOf(type.getRankType())).setDateType(type.getType()).setPeriodType(key == null ? "" : key)
                .setRoomId(type.getRoomId())
                .setGroupId(type.getGroupId() == null ? "" : type.getGroupId()).build();
        HttpClientHelper.sendMessage(context, request, APIConfigs.rankingTopUrl(), obj -> {
            ResultResponse.Result result = (ResultResponse.Result) obj;
            RankListData data = new RankListData();
            data.setCode(result.getCode());
            data.setTypeModel(type);
            if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(RankingList.Response.class)) {
                data.setData(result.getData().unpack(RankingList.Response.class));
            }
            return data;
        }, (ResponseCallbacks.DataCallback<RankListData>) data -> {
            if (data.getData() == null) {
                sendWhatObj(13005, data);
            } else {
                sendWhatObjArg(page <= 1 ? 13002 : 13003, data, page);
            }
        }, error -> {
            RankListData failed = new RankListData();
            failed.setTypeModel(type);
            sendWhatObj(13005, failed);
        });
    }

    /**
     * One page for RankListHandler's list: 13002 with the page's RankListData (arg1: the page) while
     * pages have rows (page 1 always), 13003 when a further page comes back empty (nothing more),
     * 10000 when it failed.
     */
    public void loadRank(int page, RankTypeModel type, String key) {
        RankingList.Request request = RankingList.Request.newBuilder().setPage(page).setPageSize(pageSize)
                .setRankType(String.valueOf(type.getRankType())).setDateType(type.getType()).setPeriodType(key == null ? "" : key)
                .setRoomId(type.getRoomId())
                .setGroupId(type.getGroupId() == null ? "" : type.getGroupId()).build();
        HttpClientHelper.sendMessage(context, request, APIConfigs.rankingTopUrl(), obj -> {
            ResultResponse.Result result = (ResultResponse.Result) obj;
            RankListData data = new RankListData();
            data.setCode(result.getCode());
            data.setTypeModel(type);
            if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(RankingList.Response.class)) {
                data.setData(result.getData().unpack(RankingList.Response.class));
            }
            return data;
        }, (ResponseCallbacks.DataCallback<RankListData>) data -> {
            if (data.getData() == null) {
                sendWhat(10000);
            } else if (page > 1 && ((RankingList.Response) data.getData()).getRankInfosCount() == 0) {
                sendWhat(13003);
            } else {
                sendWhatObjArg(13002, data, page);
            }
        }, error -> sendWhat(10000));
    }

    public void follow(AttentionTarget target) {
        followById(target.getUid());
    }

    public void followById(Long uid) {
        repository.followUser(FollowUserAdd.Request.newBuilder().setFuid(uid).build(), model -> {
            if (model != null && (model.getCode() == null || model.getCode() == ResultResponse.Code.SC_SUCCESS)) {
                UserPreferences.addFollowUid(uid);
                sendWhatObj(10020, model);
            } else {
                sendWhatArg(10021, 0);
            }
        }, error -> sendWhatArg(10021, R.string.net_error));
    }
}
