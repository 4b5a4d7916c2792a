package com.ixdevex.uplive.profile.engine;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.FollowHideLevel;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.FollowUserUnfollow;
import com.ixdevex.uplive.proto.MallUserMountGarageList;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.RankingVipInvisibleList;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserBlockDelete;
import com.ixdevex.uplive.proto.UserBlockList;
import unnamed.LiveManager;
import unnamed.UserSession;
import unnamed.MallNetRequester;
import unnamed.MessageSender;
import unnamed.RankCloakingResult;
import unnamed.UserPreferences;

/**
 * The user-profile requests of the profile pages, answered to their manager as messages:
 * 10013 profile saved (the ProfileResponse), 10015 profile loaded (the ProfileModel), 10038 the server
 * refused the profile, 10000 network error; follow 10020 / 10021 (arg1: a message id) and unfollow
 * 10023 / 10024; black list 10037 (list, arg1 page), removed 10035 (arg1 row) / 10036; mount garage
 * 10053 / 10054.
 */
public class NickEditEngine extends MessageSender {
    private final UserRepository repository;

    public NickEditEngine(LiveManager manager) {
        super(manager);
        repository = new UserRepository(manager.getContext());
    }

    public void updateProfile(ProfileSet.Request request) {
        repository.setProfile(request, data -> sendWhatObj(10013, data), error -> sendWhat(10000));
    }

    /** Loads the user's profile: 10015 with the model, 10038 when refused, 10000 on a network error. */
    public void fetchProfile(long uid) {
        repository.getProfile(ProfileGet.Request.newBuilder().setVuid(uid).build(), model -> {
            if (model != null && (model.getCode() == null || model.getCode() == ResultResponse.Code.SC_SUCCESS)) {
                sendWhatObj(10015, model);
            } else {
                sendWhatObj(10038, model);
            }
        }, error -> sendWhat(10000));
    }

    public void requestProfile(long uid) {
        fetchProfile(uid);
    }

    /** The same load; showLoading only says whether the page shows its own spinner meanwhile. */
    public void requestProfile(long uid, boolean showLoading) {
        fetchProfile(uid);
    }

    /** The name the user gives a chat partner (ChatPresenter): no server call takes it, so it is kept on this device under the partner's uid. */
    public void updateRemark(long uid, boolean showLoading, String remark) {
        UserSession.getPrefs().edit().putString("remark_" + uid, remark == null ? "" : remark).apply();
    }

    public void refreshProfile(long uid) {
        fetchProfile(uid);
    }

    public void follow(Long uid, boolean addFriend) {
        repository.followUser(FollowUserAdd.Request.newBuilder().setFuid(uid).setAddFriend(addFriend).build(), model -> {
            if (model != null && (model.getCode() == null || model.getCode() == ResultResponse.Code.SC_SUCCESS)) {
                UserPreferences.addFollowUid(uid);
                sendWhatObj(10020, model);
            } else {
                sendWhatArg(10021, 0);
            }
        }, error -> sendWhatArg(10021, R.string.net_error));
    }

    public void unfollow(Long uid) {
        repository.unfollowUser(FollowUserUnfollow.Request.newBuilder().setFuid(uid).build(), model -> {
            if (model != null && model.getCode() == ResultResponse.Code.SC_SUCCESS) {
                UserPreferences.removeFollowUid(uid);
                sendWhatObj(10023, model);
            } else {
                sendWhat(10024);
            }
        }, error -> sendWhat(10024));
    }

    /** The user's black list; the server sends it whole, so only page 1 has rows. */
    public void loadBlacklist(int page) {
        if (page > 1) {
            sendWhatObjArg(10037, new java.util.ArrayList<>(), page);
            return;
        }
        repository.getBlockList(UserBlockList.Request.newBuilder().build(),
                list -> sendWhatObjArg(10037, list == null ? new java.util.ArrayList<>() : list, page),
                error -> sendWhat(10000));
    }

    public void removeFromBlacklist(Long uid, int position) {
        repository.deleteBlockUser(UserBlockDelete.Request.newBuilder().setFuid(uid.intValue()).build(), code -> {
            if (code == ResultResponse.Code.SC_SUCCESS) {
                sendWhatArg(10035, position);
            } else {
                sendWhat(10036);
            }
        }, error -> sendWhat(10036));
    }

    /** The user's mounts: 10053 with the list, 10054 when it could not be loaded. */
    public void loadMountGarage(long uid) {
        new MallNetRequester(handler.getContext()).getUserMountGarage(MallUserMountGarageList.Request.newBuilder().setUid(uid).build(),
                response -> sendWhatObj(response != null ? 10053 : 10054, response), error -> sendWhatObj(10054, null));
    }

    /** The ranking-invisibility page (ProfileFragmentHandler) needs nothing prepared: the repository is made with the engine. */
    public void init() {
    }

    /**
     * The ranking-invisibility page's data: whether the user may hide (10040 with 1 or 0; 10000 on a
     * network error) and the hosts the user hides from (10039, a RankCloakingResult with their count).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadData() {
        // The repository hands the answer's flag as it parsed it (a Boolean), so it is read untyped.
        ResponseCallbacks.DataCallback level = data -> sendWhatObj(10040,
                data instanceof Boolean ? (((Boolean) data) ? 1 : 0) : data instanceof Integer ? (Integer) data : 0);
        repository.getFollowHideLevel(FollowHideLevel.Request.newBuilder().build(), level, error -> sendWhat(10000));
        HttpClientHelper.sendMessage(context, RankingVipInvisibleList.Request.newBuilder().setPage(1).build(), APIConfigs.vipInvisibleListUrl(), obj -> {
            ResultResponse.Result result = (ResultResponse.Result) obj;
            RankCloakingResult hidden = new RankCloakingResult();
            hidden.setCode(result.getCode());
            if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(RankingVipInvisibleList.Response.class)) {
                hidden.setCount(result.getData().unpack(RankingVipInvisibleList.Response.class).getUsersCount());
            }
            return hidden;
        }, (ResponseCallbacks.DataCallback<RankCloakingResult>) hidden -> sendWhatObj(10039, hidden), error -> sendWhat(10000));
    }
}
