/*
 * Drives the avatar editing screen. It uploads a local image through Uploader and passes the
 * returned URL back to the AvatarHolder. On message 10014 it saves the holder's remote URLs as the
 * profile's avatar list through the user repository. Repository replies are re-posted through post
 * before they touch the UI or session state. A successful save updates UserSession, posts refresh
 * events, and may open the profile page and finish the activity. The two constructors decide
 * whether the holder comes from a PhotoEditFragment or is passed in directly.
 */
package com.ixdevex.uplive.profile.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.init.login.engine.ThirdPartyLogin;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.profile.dc.holder.AvatarHolder;
import com.ixdevex.uplive.profile.ui.PhotoEditActivity;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.utils.Uploader;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.LiveManager;
import unnamed.BaseItemHolder;
import unnamed.EventBusUtils;
import unnamed.FollowDataSource;
import com.ixdevex.uplive.utils.ListUtils;
import unnamed.LongValue;
import unnamed.Logger;
import unnamed.BalanceRefreshEvent;
import unnamed.PhotoEditFragment;
import unnamed.ProfileResponse;
import unnamed.ProfileUpdatedEvent;
import unnamed.UploadResponse;
import unnamed.UserSession;

/**
 * Describe : the handler of avatar editing page
 * 头像编辑Handler
 */

public class AvatarEditHandler extends LiveManager implements Uploader.UploadCallback {

    /**
     * When true, a successful save shows a toast and finishes the hosting activity.
     * setFinishOnSuccess can turn this off so the screen stays open.
     */
    private boolean finishOnSuccess = true;

    /**
     * Holder supplied by the second constructor. getHolder prefers avatarDC's holder whenever
     * avatarDC exists, so this field is only read when no fragment was built.
     */
    public AvatarHolder holder;

    private PhotoEditFragment avatarDC;

    private FollowDataSource userDao;

    public static final int MSG_ADD_PHOTO = 1000;
    public boolean avatarChanged = false;

    /**
     * True from the moment message 10014 sends a save request until onAvatarSaved or
     * onAvatarSaveFailed clears it. Image uploads through uploadAvatar do not set it.
     */
    public boolean uploading = false;


    /**
     * Fragment-hosted constructor. It builds the PhotoEditFragment as the main view, so getHolder
     * returns that fragment's photo holder and the holder field stays null.
     */
    public AvatarEditHandler(BaseFragment context, LayoutInflater inflater, ViewGroup vg) {
        super(context, inflater, vg);
        avatarDC = new PhotoEditFragment(this, inflater, vg);
        userDao = new UserRepository(getContext());
        setMainDC(avatarDC);
    }

    private static void onLoadError(Object error) {
    }

    private static void onProfileLoaded(ProfileModel model) {
        // handle profile update event
        EventBusUtils.post(new ProfileUpdatedEvent());
    }

    /**
     * Runs through post after setProfile succeeds. list is the UserAvatarInfo list that was sent,
     * and it is used as the avatar list when the response carries none.
     */
    private void onAvatarSaved(ProfileResponse response, ArrayList list) {
        // uploading and the loading indicator are reset before anything else, so they are cleared
        // even when the code below throws or reports failure.
        uploading = false;
        dismissLoading();
        try {
            // Any non-success code only shows save_failed; session state and events are left
            // untouched.
            if (response.code == ResultResponse.Code.SC_SUCCESS) {
                Logger.debug("头像返回=" + String.valueOf(response.avatars));
                avatarChanged = true;
                // Falling back to the sent list keeps UserSession from receiving a null avatar
                // list when the response has none.
                if (response.avatars == null) {
                    response.avatars = list;
                }
                UserSession.setUserAvatars(response.avatars);
                BalanceRefreshEvent event = new BalanceRefreshEvent();
                event.setType("AVATAR_EDIT_EVENT");
                EventBusUtils.post(event);


                EventBusUtils.post(new LongValue(UserSession.getUserId()));

                EventBusUtils.post(new ProfileUpdatedEvent());
                // The first avatar becomes the single session avatar and is prefetched only when
                // its identity status is 0. Otherwise the previous single avatar is kept.
                if (ListUtils.isNotEmpty(UserSession.getUserAvatars()))
                    if (UserSession.getUserAvatars().get(0).getIdentityStatus() == 0) {
                        UserSession.setUserAvatar(UserSession.getUserAvatars().get(0).getUrl());
                        ThirdPartyLogin.prefetchAvatarImage(UserSession.getUserAvatar(),
                                UserSession.getUserAvatar(), context.getApplicationContext());
                    }
                if (finishOnSuccess) {
                    // The profile page opens only if the launching intent carried
                    // EXTRA_OPEN_PROFILE set to true. The activity finishes in either case.
                    Bundle extras = getContext().getIntent().getExtras();
                    if (extras != null
                            && extras.containsKey(PhotoEditActivity.EXTRA_OPEN_PROFILE)
                            && extras.getBoolean(PhotoEditActivity.EXTRA_OPEN_PROFILE, false)) {
                        Intent intent = new Intent(getContext(), ProfileActivity.class);
                        intent.putExtra("uid", UserSession.getUserId());
                        intent.putExtra("from", UserSession.getUserId());
                        getContext().startActivity(intent);
                    }

                    showToastSys(R.string.avatar_edit_success);
                    getContext().finish();
                }
            } else {
                showToastShort(R.string.save_failed);
            }
        } catch (Exception err) {
            // Exceptions anywhere above, for example a null response, are only logged. By this
            // point uploading and loading have already been reset.
            Logger.error(err);
        }
    }

    /**
     * Activity-hosted constructor with an external holder. avatarDC stays null here, so getDC
     * returns null and getHolder falls back to this holder.
     */
    public AvatarEditHandler(BaseUpActivity context, AvatarHolder holder) {
        super(context);
        this.holder = holder;
        userDao = new UserRepository(getContext());
    }

    /**
     * Static route to the private getHolder for a given handler; the runnable in onUploadFinished
     * calls it.
     */
    public static AvatarHolder getHolderOf(AvatarEditHandler handler) {
        return handler.getHolder();
    }

    private AvatarHolder getHolder() {
        if (avatarDC != null) {
            return avatarDC.getPhotoHolder();
        } else {
            return holder;
        }
    }

    public void setFinishOnSuccess(boolean finishOnSuccess) {
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public BaseItemHolder getDC() {
        return avatarDC;
    }

    @Override
    public void onUploadFinished(String path, Uploader.UploadType type, UploadResponse result) {
        dismissLoading();
        try {
            if (result != null) {
                final String url = result.getObject("data").getString("url");
                String finalUrl = url;
                if (!TextUtils.isEmpty(finalUrl) && finalUrl.contains("#")) {
                    finalUrl = url.split("#")[0];
                }

                // finalUrl is reassigned above, so the anonymous Runnable captures this
                // effectively final copy instead.
                String finalUrl1 = finalUrl;
                // The holder update is posted, while the toast or logs below run at once. An empty
                // URL still reaches the holder.
                post(new Runnable() {
                    @Override
                    public void run() {
                        AvatarHolder holder1 = getHolderOf(AvatarEditHandler.this);
                        holder1.onUploadResult(path, finalUrl1);
                    }
                });

                if (TextUtils.isEmpty(finalUrl)) {
                    showToastShort(R.string.net_error);
                } else {
                    Logger.debug("path," + path);
                    Logger.debug("url," + finalUrl);
                }
            } else {
                // A null result, or any exception such as a missing data or url key, sends an
                // empty URL to the holder directly, without post.
                getHolder().onUploadResult(path, "");
                showToastShort(R.string.net_error);
            }
        } catch (Exception error) {
            getHolder().onUploadResult(path, "");
            showToastShort(R.string.net_error);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ADD_PHOTO:
                Logger.info("=========" + msg.obj);
                // msg.obj must be a String path; any other type throws ClassCastException here.
                getHolder().addPhoto((String) msg.obj);
                break;

            // Builds the ProfileSet avatar list from the holder's current photo list.
            case 10014:
                //取网络上的url上传
                final ArrayList<ProfileInfoOuterClass.UserAvatarInfo> userAvatarInfos = new ArrayList<>();
                ArrayList<String> srcList = getHolder().getPhotos();
                getHolder().getLabels().values();
                int i = 1;
                for (String str : srcList) {
                    if (str.startsWith("http")) {//有时候会把本地图片的路径放进去，标签不保存
                        ProfileInfoOuterClass.UserAvatarInfo build = ProfileInfoOuterClass.UserAvatarInfo.newBuilder().setUrl(str).setIndex(i).build();
                        userAvatarInfos.add(build);
                        i++;
                    }
                }

                // With no remote URLs nothing is sent, no loading is shown, and uploading stays
                // false.
                if (ListUtils.isEmpty(userAvatarInfos)) {
                    return;
                }

                showloading();

                uploading = true;
                Logger.debug("头像上传=" + userAvatarInfos.toString());
                ProfileSet.Request request = ProfileSet.Request.newBuilder()
                        .addAllAvatars(userAvatarInfos).build();

                // Both callbacks are re-posted before they touch the UI. The success path carries
                // userAvatarInfos along so onAvatarSaved can fall back to it.
                userDao.setProfile(request, hu -> handleUploadResult(userAvatarInfos, hu), o -> onAvatarSaveError(o));
                break;
        }
    }

    private void handleUploadResult(ArrayList list, ProfileResponse response) {
        post(() -> onAvatarSaved(response, list));
    }

    /**
     * 上传失败
     */
    private void onAvatarSaveError(Object error) {
        post(() -> onAvatarSaveFailed());
    }

    /**
     * 上传失败
     */
    private void onAvatarSaveFailed() {
        uploading = false;
        dismissLoading();
        showToastShort(R.string.net_error);
    }


    /**
     * Requests the current user's profile by uid. On success only a ProfileUpdatedEvent is posted,
     * and the returned model is not stored here.
     */
    public void loadProfile() {
        if (userDao != null) {
            userDao.getProfile(ProfileGet.Request.newBuilder()
                    .setVuid(UserSession.getUserId()).build(), model ->
                            onProfileLoaded(model), error ->
                            onLoadError(error));
        }
    }

    /**
     * Starts an IMAGE upload of the local file at avatar, with fixed module parameters and the
     * user id. This handler is the callback, so the result arrives in onUploadFinished.
     */
    public void uploadAvatar(final String avatar) {
        HashMap<String, String> params = new HashMap<>();
        params.put("module", "avatar");
        params.put("multiple", "1");
        params.put("uid", UserSession.getUserId() + "");
        params.put("desc", "update  avatar");

        Uploader.upload(getContext(),
                Uploader.UploadType.IMAGE, avatar, params, this);
    }
}
