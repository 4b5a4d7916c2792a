/*
 * Declares the user calls that a repository implements: following and unfollowing, fans, follow
 * and block lists, visitors, profiles, reports and a few app-level requests. Most calls take a
 * protobuf request plus a data callback and an error callback. hideFollowUser, reportAppStart and
 * requestAppCacheConfig take no callbacks, so their outcome never reaches the caller. The two
 * default methods just forward to setProfile and followUsers, so an implementation gets them
 * without writing them.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.net.ResponseCallbacks.DataCallback;
import com.ixdevex.uplive.net.ResponseCallbacks.ErrorCallback;
import com.ixdevex.uplive.proto.ChatRoomProfileGet;
import com.ixdevex.uplive.proto.FollowBlockList;
import com.ixdevex.uplive.proto.FollowFansList;
import com.ixdevex.uplive.proto.FollowHideLevel;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.FollowUserHide;
import com.ixdevex.uplive.proto.FollowUserList;
import com.ixdevex.uplive.proto.FollowUserMultiAdd;
import com.ixdevex.uplive.proto.FollowUserUnfollow;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ReportAdd;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserBlockAdd;
import com.ixdevex.uplive.proto.UserBlockDelete;
import com.ixdevex.uplive.proto.UserBlockList;
import com.ixdevex.uplive.proto.UserVisitorListClear;
import com.ixdevex.uplive.proto.UserVisitorListGet;
import com.ixdevex.uplive.proto.account.AddedProfileGet;

import java.util.List;

/**
 * The user API (UserRepository): follows, fans, visitors, blocks, profiles and reports. Every call
 * answers on its data callback, or on the error callback when the request fails.
 */
public interface FollowDataSource {
    /**
     * Takes no callbacks, so a caller cannot learn whether the hide took effect.
     */
    void hideFollowUser(FollowUserHide.Request request);

    /**
     * Same request and callbacks as followUser, with an extra int from passed alongside.
     */
    void followUserFrom(int from, FollowUserAdd.Request request, DataCallback<FollowUserModel> callback, ErrorCallback error);

    void unfollowUser(FollowUserUnfollow.Request request, DataCallback<ResponseBaseModel> callback, ErrorCallback error);

    void followUser(FollowUserAdd.Request request, DataCallback<FollowUserModel> callback, ErrorCallback error);

    /**
     * Several users go in one request, and the answer is only a base response, not the followed
     * users.
     */
    void followUsers(FollowUserMultiAdd.Request request, DataCallback<ResponseBaseModel> callback, ErrorCallback error);

    void getVisitorList(UserVisitorListGet.Request request, DataCallback<UserVisitorListGet.Response> callback, ErrorCallback error);

    void clearVisitorList(UserVisitorListClear.Request request, DataCallback<UserVisitorListClear.Response> callback, ErrorCallback error);

    /**
     * The follow, fans and block lists all come back as FollowUserModel lists.
     */
    void getFollowList(FollowUserList.Request request, DataCallback<List<FollowUserModel>> callback, ErrorCallback error);

    void getFansList(FollowFansList.Request request, DataCallback<List<FollowUserModel>> callback, ErrorCallback error);

    void getBlockList(UserBlockList.Request request, DataCallback<List<FollowUserModel>> callback, ErrorCallback error);

    void getChatRoomProfile(ChatRoomProfileGet.Request request, DataCallback<ProfileModel> callback, ErrorCallback error);

    /**
     * Block add and delete answer with the bare result code rather than a model.
     */
    void addBlockUser(UserBlockAdd.Request request, DataCallback<ResultResponse.Code> callback, ErrorCallback error);

    void deleteBlockUser(UserBlockDelete.Request request, DataCallback<ResultResponse.Code> callback, ErrorCallback error);

    /**
     * reportAppStart and requestAppCacheConfig take neither a request nor a callback.
     */
    void reportAppStart();

    void requestAppCacheConfig();

    /**
     * Answers with a ProfileResponse, and updateProfile below reaches this same call.
     */
    void setProfile(ProfileSet.Request request, DataCallback<ProfileResponse> callback, ErrorCallback error);

    void getAddedProfile(AddedProfileGet.Request request, DataCallback<AddedProfileGet.Response> callback, ErrorCallback error);

    void getProfile(ProfileGet.Request request, DataCallback<ProfileModel> callback, ErrorCallback error);

    void addReport(ReportAdd.Request request, DataCallback<ResultResponse.Code> callback, ErrorCallback error);

    /**
     * Answers with uids as a list of longs rather than as user models.
     */
    void getFollowBlockList(FollowBlockList.Request request, DataCallback<List<Long>> callback, ErrorCallback error);

    void getFollowHideLevel(FollowHideLevel.Request request, DataCallback<Integer> callback, ErrorCallback error);

    /**
     * Unlike every other call that takes callbacks, this one takes no request object, and its
     * switch comes back as an Integer.
     */
    void getTaskSwitch(DataCallback<Integer> callback, ErrorCallback error);

    /** Saves profile fields (the same call as setProfile). */
    default void updateProfile(ProfileSet.Request request, DataCallback<ProfileResponse> callback, ErrorCallback error) {
        setProfile(request, callback, error);
    }

    /** Follows several users at once (the same call as followUsers). */
    default void addFollowUsers(FollowUserMultiAdd.Request request, DataCallback<ResponseBaseModel> callback, ErrorCallback error) {
        followUsers(request, callback, error);
    }
}
