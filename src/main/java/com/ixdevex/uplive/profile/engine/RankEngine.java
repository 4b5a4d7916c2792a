package com.ixdevex.uplive.profile.engine;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.main.model.FansRankResponse;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.RankingList;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.fans.FansPopularRankAnchor;
import com.ixdevex.uplive.proto.fans.FansPopularRankFans;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttentionTarget;
import unnamed.LiveManager;
import unnamed.MessageSender;
import unnamed.RankListData;
import unnamed.RankResult;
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
    private int rankCategory;

    public RankEngine(LiveManager manager) {
        super(manager);
        repository = new UserRepository(manager.getContext());
    }

    /** One page of a rank list: the type's rank, date and period, in its room or fan group. */
    private RankingList.Request rankRequest(int page, RankTypeModel type, String period) {
        if (type == null) {
            // no rank named (RankListDC opened without its "rankTypeModel" extra): the server's default ranking
            return RankingList.Request.newBuilder().setPage(page).setPageSize(pageSize).setPeriodType(period == null ? "" : period).build();
        }
        return RankingList.Request.newBuilder().setPage(page).setPageSize(pageSize)
                .setRankType(String.valueOf(type.getRankType())).setDateType(type.getType()).setPeriodType(period == null ? "" : period)
                .setRoomId(type.getRoomId())
                .setGroupId(type.getGroupId() == 0 ? "" : String.valueOf(type.getGroupId())).build();
    }

    /** The first page of the ranking, as rows (RankingTop.RankInfo) for the PK page: 4009 with the list. */
    public void load() {
        RankingList.Request request = RankingList.Request.newBuilder().setPage(1).setPageSize(pageSize).build();
        HttpClientHelper.sendMessage(context, request, APIConfigs.rankingTopUrl(), obj -> {
            ResultResponse.Result result = (ResultResponse.Result) obj;
            if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(RankingList.Response.class)) {
                return null;
            }
            return new java.util.ArrayList<>(result.getData().unpack(RankingList.Response.class).getRankInfosList());
        }, (ResponseCallbacks.DataCallback<java.util.List<Object>>) items -> {
            if (items != null) {
                sendWhatObj(4009, items);
            }
        }, error -> {
        });
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void loadRankData(int page, RankTypeModel type, String key) {
        requestRankList(page, type, key);
    }

    public void requestRankList(int page, RankTypeModel type, String key) {
        RankingList.Request request = rankRequest(page, type, key);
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
        RankingList.Request request = rankRequest(page, type, key);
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

    /**
     * The rank category of the profile ranking page: a RankListManager.RankType by its order
     * (3 = GAME), whose date types are the page's rank types.
     */
    public void setRankCategory(int rankCategory) {
        this.rankCategory = rankCategory;
    }

    private RankListManager.RankType categoryType() {
        RankListManager.RankType[] types = RankListManager.RankType.values();
        return rankCategory >= 0 && rankCategory < types.length ? types[rankCategory] : RankListManager.RankType.GAME;
    }

    /**
     * The category's rank types as the page's filters: 13004 with one RankTypeModel per date type
     * (named from the category's string array); the one of dateType is then loaded from page 1 for
     * the periodType (RankListManager.RankPeriodType.getType()).
     */
    public void loadRankTypes(int dateType, int periodType) {
        RankListManager.RankType category = categoryType();
        String[] names = category.getType() == 0 ? new String[0] : context.getResources().getStringArray(category.getType());
        List<RankTypeModel> models = new ArrayList<>();
        RankTypeModel selected = null;
        RankListManager.RankDateType[] dateTypes = category.getTypes();
        for (int i = 0; i < dateTypes.length; i++) {
            RankTypeModel model = new RankTypeModel();
            model.setRankType(category.toString());
            model.setType(dateTypes[i].getType());
            model.setName(i < names.length ? names[i] : dateTypes[i].toString());
            models.add(model);
            if (selected == null && dateTypes[i].getType() == dateType) {
                selected = model;
            }
        }
        sendWhatObj(13004, models);
        String period = RankListManager.RankPeriodType.BEFORE.getType() == periodType
                ? RankListManager.RankPeriodType.BEFORE.toString() : RankListManager.RankPeriodType.CURRENT.toString();
        if (selected != null) {
            loadRankList(1, selected, period);
        }
    }

    /**
     * A restricted user's restriction for the page (their region keeps them out of the ranks):
     * 13005 with the restriction as data.
     */
    public void loadRestrictedInfo() {
        RankResult result = new RankResult();
        result.setCode(ResultResponse.Code.SC_SUCCESS);
        result.setData(UserPreferences.isRestricted());
        sendWhatObj(13005, result);
    }

    /**
     * A page of the rank the model names for the period: 13002 (the answer, for the user's own
     * place; arg1: the page) and 13007 (the answer, for its rows); 10000 when it failed.
     */
    public void loadRankList(int page, RankTypeModel type, String period) {
        RankingList.Request request = rankRequest(page, type, period);
        HttpClientHelper.sendMessage(context, request, APIConfigs.rankingTopUrl(), obj -> {
            ResultResponse.Result result = (ResultResponse.Result) obj;
            RankResult data = new RankResult();
            data.setCode(result.getCode());
            data.setTypeModel(type);
            if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(RankingList.Response.class)) {
                data.setData(result.getData().unpack(RankingList.Response.class));
            }
            return data;
        }, (ResponseCallbacks.DataCallback<RankResult>) data -> {
            if (data.getData() == null) {
                sendWhat(10000);
            } else {
                sendWhatObjArg(13002, data, page);
                sendWhatObj(13007, data);
            }
        }, error -> sendWhat(10000));
    }

    /**
     * One page of the fan groups' popularity ranking (RankType.FAN_POPULAR), seen from the model's
     * group and room, for the period: 13011 with a FansRankResponse (the page's groups and the
     * FansPopularRankAnchor reply; arg1: the page), 13012 when it failed (arg1: the page).
     */
    public void loadFansPopularRank(int page, RankTypeModel type, String period) {
        FansPopularRankAnchor.Request request = FansPopularRankAnchor.Request.newBuilder()
                .setGroupId(type.getGroupId()).setRoomId(type.getRoomId()).setPageNo(page).setPageSize(pageSize)
                .setPeriodType(period == null ? "" : period).build();
        HttpClientHelper.sendMessage(context, request, APIConfigs.rankingFansGroupRankUrl(), obj -> {
            ResultResponse.Result result = (ResultResponse.Result) obj;
            if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(FansPopularRankAnchor.Response.class)) {
                return null;
            }
            FansPopularRankAnchor.Response response = result.getData().unpack(FansPopularRankAnchor.Response.class);
            return new FansRankResponse<>(new ArrayList<>(response.getRankInfosList()), response);
        }, (ResponseCallbacks.DataCallback<FansRankResponse<FansPopularRankAnchor.AnchorRankInfo>>) data -> {
            if (data == null) {
                sendWhatArg(13012, page);
            } else {
                sendWhatObjArg(13011, data, page);
            }
        }, error -> sendWhatArg(13012, page));
    }

    /**
     * One page of the model's fan group's contributors (who gave it the most popularity): 13011 with
     * a FansRankResponse (the page's fans and the FansPopularRankFans reply; arg1: the page), 13012
     * when it failed (arg1: the page).
     */
    public void loadFansContributionRank(int page, RankTypeModel type) {
        FansPopularRankFans.Request request = FansPopularRankFans.Request.newBuilder()
                .setGroupId(type.getGroupId()).setRoomId(type.getRoomId()).setPageNo(page).setPageSize(pageSize).build();
        HttpClientHelper.sendMessage(context, request, APIConfigs.rankingFansGroupContributionUrl(), obj -> {
            ResultResponse.Result result = (ResultResponse.Result) obj;
            if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(FansPopularRankFans.Response.class)) {
                return null;
            }
            FansPopularRankFans.Response response = result.getData().unpack(FansPopularRankFans.Response.class);
            return new FansRankResponse<>(new ArrayList<>(response.getRankInfosList()), response);
        }, (ResponseCallbacks.DataCallback<FansRankResponse<FansPopularRankFans.FansRankInfo>>) data -> {
            if (data == null) {
                sendWhatArg(13012, page);
            } else {
                sendWhatObjArg(13011, data, page);
            }
        }, error -> sendWhatArg(13012, page));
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
