/*
 * Shows a user's profile and acts on it: ProfileFragment reads uid and source from the intent and
 * builds ProfilePage, the LiveManager that owns ProfileOtherDC2 and a NickEditEngine. The page
 * starts the profile fetch and gift records at construction, then handleMessage does the rest:
 * request codes from the page start engine, repository or HTTP calls under a loading indicator,
 * and result codes hide it, toast, rebind or refetch. A successful follow, block or unblock
 * refetches the profile through refreshProfile.
 */
package com.ixdevex.uplive.profile.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.profile.dc.ProfileOtherDC2;
import com.ixdevex.uplive.profile.engine.NickEditEngine;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAdminDisabledAnchor;
import com.ixdevex.uplive.proto.UserBlockAdd;

import unnamed.BaseItemHolder;
import unnamed.LiveManager;

/**
 * A user's profile page (own or another's): extra "uid" (the signed-in user when absent) and
 * "source" (where it was opened from).
 */
public class ProfileActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new ProfileFragment();
    }

    public static class ProfileFragment extends BaseUpFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // A missing uid reads as 0, the value that falls back to the signed-in user below.
            long uid = getActivity().getIntent().getLongExtra("uid", 0L);
            String source = getActivity().getIntent().getStringExtra("source");
            // Any uid of 0 or less means the own profile; source is passed through as given,
            // possibly null.
            page = new ProfilePage(this, inflater, container, uid > 0 ? uid : unnamed.UserSession.getUserId(), source);
            return page.getDC().getView();
        }
    }

    /**
     * Loads the profile into ProfileOtherDC2 and runs what the page asks: follow 10019 / unfollow
     * 10022, block 10031 / unblock 10034, ban the user's live 10042, reload 10014.
     */
    public static class ProfilePage extends LiveManager {
        private final long uid;
        private final ProfileOtherDC2 dc;
        private final NickEditEngine engine;

        public ProfilePage(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, long uid, String source) {
            super(fragment, inflater, container);
            this.uid = uid;
            dc = new ProfileOtherDC2(this, inflater, container, uid, source);
            setMainDC(dc);
            engine = new NickEditEngine(this);
            // Loading shows before the fetch so its result codes (10015, 10038, 10000) can dismiss
            // it; gift records load separately through the display controller.
            showloading();
            engine.fetchProfile(uid);
            dc.loadGiftRecords(uid);
        }

        @Override
        public BaseItemHolder getDC() {
            return dc;
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes not listed are ignored. Request codes whose msg.obj is cast to Long must carry
            // the target user's id as a Long.
            switch (msg.what) {
                case 10015:
                    dismissLoading();
                    // 10015 carries the fetched ProfileModel.
                    dc.bindProfile((ProfileModel) msg.obj);
                    break;
                case 10038:
                    dismissLoading();
                    showToastShort(R.string.permission_error);
                    break;
                case 10000:
                    dismissLoading();
                    showNetErrorToast();
                    break;
                case 10014:
                    // 10014 refetches without showing the loading indicator.
                    engine.refreshProfile(uid);
                    break;
                case 10019:
                    showloading();
                    engine.follow((Long) msg.obj, false);
                    break;
                case 10020:
                    dismissLoading();
                    showToastShort(R.string.live_attention_success);
                    // A successful follow refetches the profile so the page shows the new state.
                    engine.refreshProfile(uid);
                    break;
                case 10021:
                    dismissLoading();
                    // arg1, when positive, is used as a string resource id for the failure text; 0
                    // falls back to the default message.
                    showToastShort(msg.arg1 > 0 ? msg.arg1 : R.string.live_attention_failure);
                    break;
                case 10022:
                    showloading();
                    engine.unfollow((Long) msg.obj);
                    break;
                case 10023:
                    dismissLoading();
                    // A successful unfollow tells the controller to update instead of refetching
                    // the profile.
                    dc.onFollowStatusChanged();
                    break;
                case 10024:
                    dismissLoading();
                    showNetErrorToast();
                    break;
                case 10031:
                    showloading();
                    // Blocking goes through UserRepository rather than the engine; the first
                    // callback receives the result code.
                    new UserRepository(getContext()).addBlockUser(UserBlockAdd.Request.newBuilder().setFuid((Long) msg.obj).build(),
                            code -> {
                                dismissLoading();
                                showToastShort(code == ResultResponse.Code.SC_SUCCESS ? R.string.black_add_success : R.string.black_add_failed);
                                // Only a successful block refetches; a failed one just shows the
                                // failure toast.
                                if (code == ResultResponse.Code.SC_SUCCESS) engine.refreshProfile(uid);
                            }, error -> {
                                dismissLoading();
                                showNetErrorToast();
                            });
                    break;
                case 10034:
                    showloading();
                    engine.removeFromBlacklist((Long) msg.obj, 0);
                    break;
                case 10035:
                    dismissLoading();
                    showToastShort(R.string.black_remove_success);
                    engine.refreshProfile(uid);
                    break;
                case 10036:
                    dismissLoading();
                    showToastShort(R.string.black_remove_failed);
                    break;
                case 10042:
                    showloading();
                    // The parse step reduces the response to its code, or null when it isn't a
                    // Result.
                    HttpClientHelper.sendMessage(getContext(), RoomAdminDisabledAnchor.Request.newBuilder().setUid((Long) msg.obj).build(),
                            APIConfigs.adminDisabledAnchorUrl(),
                            result -> result instanceof ResultResponse.Result ? ((ResultResponse.Result) result).getCode() : null,
                            code -> {
                                dismissLoading();
                                // Success shows nothing; any other code, including null, shows the
                                // failure toast.
                                if (code != ResultResponse.Code.SC_SUCCESS) showToastShort(R.string.live_shutup_fail);
                            },
                            error -> {
                                dismissLoading();
                                showNetErrorToast();
                            });
                    break;
                case 1030:
                    // 1030 shows the toast without dismissing the loading indicator.
                    showNetErrorToast();
                    break;
            }
        }

        @Override
        public void onDestroy() {
            // The controller is released before the base teardown runs.
            dc.onDestroy2();
            super.onDestroy();
        }
    }
}
