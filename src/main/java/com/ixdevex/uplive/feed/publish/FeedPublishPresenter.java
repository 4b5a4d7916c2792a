/*
 * Publishes feed posts to the server and shares them to outside platforms, passing each outcome as
 * one of the message codes below to sendWhat or sendWhatObj inherited from MessageSender.
 * Publishing a locally stored draft builds a DynamicAdd request from the draft's fields, and only
 * on a success code is the stored row deleted on a TaskScheduler task. Publishing a prebuilt
 * request goes through the same dao call, but it reports the bind-mobile code separately. Sharing
 * turns a numeric channel into a PP_SHARE_CHANNEL and fills empty share fields with defaults. Once
 * the platform reports completion, it tells the server with the shared id. The single feedDao is
 * created in the constructor and carries every network call.
 */
package com.ixdevex.uplive.feed.publish;

import android.text.TextUtils;

import com.aig.ludoup.R;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.ppthird.ThirdShareType;
import com.ixdevex.uplive.feed.dao.FeedDao;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.DynamicAdd;
import com.ixdevex.uplive.proto.DynamicContentOuterClass;
import com.ixdevex.uplive.proto.DynamicShare;
import com.ixdevex.uplive.proto.DynamicShareInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicUserInfoOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.ShareType;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;

import unnamed.DbHelper;
import unnamed.DynamicAddModel;
import unnamed.ImageUrlUtil;
import unnamed.LiveManager;
import unnamed.MessageSender;
import unnamed.ShareCallback;
import unnamed.ShareRequestModel;
import unnamed.UserPreferences;

public class FeedPublishPresenter extends MessageSender {

    public static final int MSG_UNUSED_35001 = 35001;

    public static final int MSG_UNUSED_35002 = 35002;

    //动态发表成功
    public static final int MSG_PUBLISH_SUCCESS = 35003;

    //动态发表失败
    public static final int MSG_PUBLISH_FAILED = 35004;


    //*****************************************************************************************
    //分享
    //*****************************************************************************************

    //分享成功
    public static final int MSG_SHARE_SUCCESS = 35005;

    //分享失败
    public static final int MSG_SHARE_ERROR = 35006;

    //分享取消
    public static final int MSG_SHARE_CANCEL = 35007;

    public static final int MSG_UNUSED_35008 = 35008;

    public static final int MSG_UNUSED_35009 = 35009;

    //帐户没有绑定手机需要绑定
    public static final int MSG_NEED_BIND_MOBILE = 35010;

    public static final int MSG_UNUSED_35011 = 35011;

    public static final int MSG_UNUSED_35012 = 35012;


    /**
     * Built once from the live manager's context; the publish and share requests all go through
     * it.
     */
    private FeedDao feedDao;

    public FeedPublishPresenter(LiveManager liveManager) {
        super(liveManager);
        feedDao = new FeedDao(liveManager.getContext());
    }

    /**
     * Success and failure messages both carry the same draft model, so the receiver can tell which
     * draft they refer to. A null reply, any non-success code or the error callback all give
     * MSG_PUBLISH_FAILED. Unlike publishRequest, the bind-mobile code is not singled out here.
     */
    public void publishLocalFeed(final FeedPublishLocalModel model) {
        final int dynamicType = model.getDynamicType();

        DynamicContentOuterClass.DynamicContent.Builder dynamicContentBuilder = DynamicContentOuterClass.DynamicContent
                .newBuilder()
                .setText(model.getText())
                .addAllResourceUrls(model.getResourceArrayList())
                .setCoverUrl(model.getCoverUrl())
                .setLocation(model.getLocation())
                .setResourceDesp(model.getResourceDesp());
        // Only this dynamic type gets a source user info, holding just the uid from getFormUid.
        if (dynamicType == 5) {
            dynamicContentBuilder.setVideoSourceUserInfo(DynamicUserInfoOuterClass.DynamicUserInfo
                    .newBuilder()
                    .setUid(model.getFormUid())
                    .build());
        }

        DynamicAdd.Request.Builder requestBuilder = DynamicAdd.Request
                .newBuilder();
        requestBuilder
                .setDynamicType(dynamicType)
                .setDynamicContent(dynamicContentBuilder.build())
                .setTopicId(model.getTopicId());
        // Protobuf forNumber returns null for a number with no matching enum value, so an unknown
        // channel leaves the channel field unset instead of failing the build.
        ShareType.ShareChannel shareChannel = ShareType.ShareChannel.forNumber(model.getShareChannel());
        if (null != shareChannel) {
            requestBuilder.setChannel(shareChannel);
        }
        feedDao.publishDynamic(null, requestBuilder.build(), new ResponseCallbacks.DataCallback<DynamicAddModel>() {
            @Override
            public void onData(DynamicAddModel obj) {
                if (obj == null) {
                    sendWhatObj(MSG_PUBLISH_FAILED, model);
                } else if (ResultResponse.Code.SC_SUCCESS == obj.getCode()) {
                    // The server reply is stored on the model before the success message is sent,
                    // so the receiver can read it from the model.
                    model.setResponse(obj);
                    sendWhatObj(MSG_PUBLISH_SUCCESS, model);
                    // The draft row is deleted only after a success code; on every failure path it
                    // stays in the database.
                    TaskScheduler.getInstance().execute(() -> deleteLocalModel(model));
                } else {
                    sendWhatObj(MSG_PUBLISH_FAILED, model);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object obj) {
                sendWhatObj(MSG_PUBLISH_FAILED, model);
            }
        });
    }

    /**
     * Removes the draft through the DbHelper session's dao for this model type.
     */
    private static void deleteLocalModel(FeedPublishLocalModel model) {
        DbHelper.getSession().getFeedPublishLocalModelDao().delete(model);
    }

    /**
     * 发表草稿《动态》
     *
     * @param request 参数
     */
    public void publishRequest(final DynamicAdd.Request request) {
        // On success the message carries the server reply rather than the request. Every other
        // outcome carries the original request, so the caller can resend it, for example after
        // binding a phone when the code is SC_ACCOUNT_HAVE_NO_BIND_MOBILE.
        feedDao.publishDynamic(null, request, new ResponseCallbacks.DataCallback<DynamicAddModel>() {
            @Override
            public void onData(DynamicAddModel obj) {
                if (obj == null) {
                    sendWhatObj(MSG_PUBLISH_FAILED, request);
                } else if (ResultResponse.Code.SC_SUCCESS == obj.getCode()) {
                    sendWhatObj(MSG_PUBLISH_SUCCESS, obj);
                } else if (ResultResponse.Code.SC_ACCOUNT_HAVE_NO_BIND_MOBILE == obj.getCode()) {
                    sendWhatObj(MSG_NEED_BIND_MOBILE, request);
                } else {
                    sendWhatObj(MSG_PUBLISH_FAILED, request);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object obj) {
                sendWhatObj(MSG_PUBLISH_FAILED, request);
            }
        });
    }

    /**
     * 分享动态
     *
     * @param sharedId            分享Id
     * @param shareChannel        渠道Id
     * @param dynamicShareInfo    动态信息
     */
    public void shareToChannel(final long sharedId,
                               final int shareChannel,
                               DynamicShareInfoOuterClass.DynamicShareInfo dynamicShareInfo,
                               String contentId, String dynamicId, String shareSource) {
        // Numbers outside 1 to 11 and 13, such as 0 or 12, map to null, and that null is passed on
        // to shareDynamic unchanged.
        shareDynamic(sharedId, toShareChannel(shareChannel), dynamicShareInfo, contentId, dynamicId, shareSource);
    }

    public void shareDynamic(final long sharedId,
                             final PP_SHARE_CHANNEL liveShareChannel,
                             DynamicShareInfoOuterClass.DynamicShareInfo dynamicShareInfo,
                             String contentId, String dynamicId, String shareSource) {
        // The platform URL wins when it is non-empty; with an empty platform URL and a share URL
        // set, the share URL is used instead.
        String platformUrl = TextUtils.isEmpty(dynamicShareInfo.getPlatformUrl()) ? dynamicShareInfo.getShareUrl() : dynamicShareInfo.getPlatformUrl();
        String platformImg;
        // WeChat and QQ channels get the smaller share image
        if (liveShareChannel == PP_SHARE_CHANNEL.WEIXIN
                || liveShareChannel == PP_SHARE_CHANNEL.WEIXIN_CIRCLE
                || liveShareChannel == PP_SHARE_CHANNEL.QQ
                || liveShareChannel == PP_SHARE_CHANNEL.QZONE) {
            // A null channel matches none of these four, so it falls to the "_800_800" branch like
            // every other channel.
            platformImg = ImageUrlUtil.appendSuffix(dynamicId, "_300_300");
        } else {
            platformImg = ImageUrlUtil.appendSuffix(dynamicId, "_800_800");
        }
        // An empty title is replaced by the app_name string and an empty description by
        // live_hint_share, so the platform never receives blank text.
        LiveBaseUtil.shareToPlatform(
                getLiveManager(),
                liveShareChannel,
                TextUtils.isEmpty(dynamicShareInfo.getTitle()) ? getLiveManager().getString(R.string.app_name) : dynamicShareInfo.getTitle(),
                TextUtils.isEmpty(dynamicShareInfo.getDesc()) ? getLiveManager().getString(R.string.live_hint_share) : dynamicShareInfo.getDesc(),
                platformUrl,
                platformImg,
                shareSource,
                null,
                new ShareCallback() {
                    @Override
                    public void onError(PP_SHARE_CHANNEL type, Throwable throwable) {
                        // Error and cancel only post a message; the server is not told about the
                        // share.
                        sendWhat(MSG_SHARE_ERROR);
                    }

                    @Override
                    public void onCancel(PP_SHARE_CHANNEL type) {
                        sendWhat(MSG_SHARE_CANCEL);
                    }

                    @Override
                    public void onComplete(PP_SHARE_CHANNEL type) {
                        // The success message is posted before the server request is started, so
                        // it does not wait for or depend on that request.
                        sendWhat(MSG_SHARE_SUCCESS);
                        requestShareOf(FeedPublishPresenter.this, sharedId);
                    }
                },
                false,
                ThirdShareType.DEFAULT,
                UserPreferences.getUpLiveCode());
    }

    /**
     * Static helper that lets the anonymous callback reach the private requestShare of the given
     * presenter.
     */
    public static void requestShareOf(FeedPublishPresenter message, long sharedId) {
        message.requestShare(sharedId);
    }

    /**
     * Maps channel numbers 1 to 11 and 13 to platform channels; any other number returns null.
     */
    private PP_SHARE_CHANNEL toShareChannel(int shareChannel) {
        switch (shareChannel) {
            case 1:
                return PP_SHARE_CHANNEL.TWITTER;
            case 2:
                return PP_SHARE_CHANNEL.WHATSAPP;
            case 3:
                return PP_SHARE_CHANNEL.INS;
            case 4:
                return PP_SHARE_CHANNEL.WEIXIN;
            case 5:
                return PP_SHARE_CHANNEL.WEIXIN_CIRCLE;
            case 6:
                return PP_SHARE_CHANNEL.SINA;
            case 7:
                return PP_SHARE_CHANNEL.QQ;
            case 8:
                return PP_SHARE_CHANNEL.QZONE;
            case 9:
                return PP_SHARE_CHANNEL.FACEBOOK;
            case 10:
                return PP_SHARE_CHANNEL.LINE;
            case 11:
                return PP_SHARE_CHANNEL.MESSENGER;
            case 13:
                return PP_SHARE_CHANNEL.KAKAO;
            default:
                return null;
        }
    }

    /**
     * Sends a DynamicShare request whose rid is the shared id. Both callbacks are empty, so the
     * reply or error posts no message.
     */
    private void requestShare(final long sharedId) {
        feedDao.shareDynamic(DynamicShare.Request.newBuilder().setRid(sharedId).build(), new ResponseCallbacks.DataCallback<ShareRequestModel>() {
            @Override
            public void onData(ShareRequestModel obj) {

            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object obj) {

            }
        });
    }
}
