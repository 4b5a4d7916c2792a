/*
 * Declares the asynchronous contract for feed post operations: results come back through
 * callbacks, not return values. Most methods take a generated Request from the proto package and
 * pass their result to a DataCallback typed to the model the caller needs, while failures go to a
 * separate ErrorCallback. Only getSquareRegionCodes and getLikeUserList take no ErrorCallback, so
 * their signatures give callers no failure path.
 */
package unnamed;

import com.ixdevex.uplive.feed.model.FeedCommentModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.DynamicAdd;
import com.ixdevex.uplive.proto.DynamicClickLike;
import com.ixdevex.uplive.proto.DynamicCommentList;
import com.ixdevex.uplive.proto.DynamicDelete;
import com.ixdevex.uplive.proto.DynamicDetail;
import com.ixdevex.uplive.proto.DynamicGetShareUrl;
import com.ixdevex.uplive.proto.DynamicLikeList;
import com.ixdevex.uplive.proto.DynamicList;
import com.ixdevex.uplive.proto.DynamicRecommendUsers;
import com.ixdevex.uplive.proto.DynamicReport;
import com.ixdevex.uplive.proto.DynamicShare;
import com.ixdevex.uplive.proto.DynamicSquareList;
import com.ixdevex.uplive.proto.DynamicSquareReginoCodeList;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.List;

public interface DynamicApi {
    /**
     * Takes no request, unlike most methods here.
     */
    void getDynamicConfig(ResponseCallbacks.DataCallback<DynamicConfigModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * The only method that receives a locally stored model next to its request.
     */
    void publishDynamic(FeedPublishLocalModel localModel, DynamicAdd.Request request, ResponseCallbacks.DataCallback<DynamicAddModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void clickLike(DynamicClickLike.Request request, ResponseCallbacks.DataCallback<FeedLikeResult> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Takes neither a request nor an error callback, and delivers the raw proto Response rather
     * than an app model.
     */
    void getSquareRegionCodes(ResponseCallbacks.DataCallback<DynamicSquareReginoCodeList.Response> callback);

    void getShareUrl(DynamicGetShareUrl.Request request, ResponseCallbacks.DataCallback<FeedTopicItem> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Shares the FeedHomeResponseModel result type with getDynamicList.
     */
    void getSquareList(DynamicSquareList.Request request, ResponseCallbacks.DataCallback<FeedHomeResponseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Uses the same request type as getLikeUserList, but yields a LikeUserList that holds both a
     * total and the users.
     */
    void getLikeList(DynamicLikeList.Request request, ResponseCallbacks.DataCallback<LikeUserList> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void getDynamicList(DynamicList.Request request, ResponseCallbacks.DataCallback<FeedHomeResponseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void shareDynamic(DynamicShare.Request request, ResponseCallbacks.DataCallback<ShareRequestModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void getRecommendUsers(DynamicRecommendUsers.Request request, ResponseCallbacks.DataCallback<RecommendUsersModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void getDynamicDetail(DynamicDetail.Request request, ResponseCallbacks.DataCallback<FeedLikeModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void getCommentList(DynamicCommentList.Request request, ResponseCallbacks.DataCallback<List<FeedCommentModel>> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Delete and report both yield only a result code, not a model.
     */
    void deleteDynamic(DynamicDelete.Request request, ResponseCallbacks.DataCallback<ResultResponse.Code> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void reportDynamic(DynamicReport.Request request, ResponseCallbacks.DataCallback<ResultResponse.Code> callback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Same request as getLikeList, but yields a bare list of LikeUserItem and accepts no error
     * callback.
     */
    void getLikeUserList(DynamicLikeList.Request request, ResponseCallbacks.DataCallback<List<LikeUserItem>> callback);
}
