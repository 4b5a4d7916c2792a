/*
 * Drives third-party sign-in and binding, guest registration and plain account login, turning each
 * server reply into an integer code sent through the inherited sendWhat methods for the
 * LiveManager host to act on. A social login runs from loginWithThirdParty through PPThirdUtils to
 * a listener, then through buildThirdPartyCheckRequest and submitThirdPartyCheck, and on an
 * accepted check through buildThirdCheckRegisterRequest and handleLoginResult, which stores the
 * profile and sets first-run flags. The INS path starts at requestInsTokenAsync, exchanges a code
 * for a token with two HTTP calls inside one scheduled task, and rejoins the same check step. The
 * bindMode flag must be set by setBindMode before a flow starts, because the check, register and
 * result steps all read it when their replies arrive. Static helpers copy profile fields into
 * preferences, write the profile to the database through a scheduled task, and test avatar size.
 */
package com.ixdevex.uplive.init.login.engine;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.aig.ludoup.R;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.AppInitializer;
import com.ixdevex.uplive.init.dao.user.UserAccountService;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse.Code;
import com.ixdevex.uplive.proto.ThirdCheckRegister;
import com.ixdevex.uplive.proto.ThirdPartyCheck;
import com.ixdevex.uplive.proto.ThirdUserInfoOuterClass;
import com.ixdevex.uplive.proto.UserLogin;
import com.ixdevex.uplive.proto.VisitorRegister;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.facebook.FacebookSdk;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppFlags;
import unnamed.DbHelper;
import unnamed.DeviceUtils;
import unnamed.Logger;
import unnamed.MessageSender;
import unnamed.RequestContext;
import unnamed.AnalyticsTracker;
import unnamed.ThirdLoginListener;
import unnamed.ThirdUserInfoModel;
import unnamed.UserPreferences;
import unnamed.UserService;
import unnamed.LiveManager;

/**
 * Extends MessageSender, whose sendWhat, sendWhatArg and sendWhatObj carry the codes declared
 * below; the host given to the constructor is also handed to the MessageSender constructor.
 */
public class ThirdPartyLogin extends MessageSender {

    /**
     * Outcome codes passed to sendWhat; the flows also send the bare value 10000 for transport
     * errors and incomplete third-party data, which has no named constant here.
     */
    public static final int STATE_UNKNOWN_ERROR = 10001;
    /**
     * Sent after a login or registration succeeds and the profile has been applied to preferences;
     * in handleLoginResult it goes out before the platform and first-run flags are written.
     */
    public static final int STATE_SUCCESS_PENDING = 10002;
    /**
     * Sent for a null reply, a zero uid or an unmatched code in userLogin and visitorLogin, for a
     * zero uid in handleLoginResult, and by every failure in the INS token steps.
     */
    public static final int STATE_LOGIN_FAILED = 10006;
    public static final int STATE_BIND_FAILED = 10004;
    /**
     * The general third-party failure: an unmapped channel, a rejected check, a null or text
     * register reply, an unmatched register code and listener failures all end here.
     */
    public static final int STATE_BIND_ERROR = 10007;
    /**
     * Sent only by userLogin, when the server answers SC_LOGINED_IN_OTHER_DEVICE.
     */
    public static final int STATE_LOGGED_IN_OTHER_DEVICE = 10008;
    /**
     * Sent by userLogin and handleLoginResult when the server answers SC_ACCOUTN_USER_FORBIDDEN.
     */
    public static final int STATE_ACCOUNT_FORBIDDEN = 10009;
    public static final int STATE_NETWORK_ERROR = 10005;

    public static final int CODE_PENDING_OTHER = 20010;
    public static final int CODE_PENDING_PHONE = 20011;
    public static final int CODE_PENDING_EMAIL = 20012;
    /**
     * Sent by visitorLogin when the server answers SC_NEED_REGISTER.
     */
    public static final int CODE_NEED_REGISTER = 20013;
    public static final int CODE_ALREADY_BOUND = 20014;
    /**
     * Reaches the host for an already-bound identity in bind mode: as an empty message after the
     * check, or with the bind type as argument after the register call.
     */
    public static final int CODE_REGISTER_PROMPT = 200015;
    public static final int CODE_UID_ZERO = 200016;
    /**
     * Sent by userLogin when a success reply carries uid 0; the guest and third-party flows send
     * STATE_LOGIN_FAILED for the same case.
     */
    public static final int CODE_SHARE_FAILED = 200017;
    public static final int CODE_CANCEL_REPEATED = 200018;
    public static final int CODE_EXTRA_A = 200019;
    public static final int CODE_EXTRA_B = 200020;
    /**
     * Sent with the ProfileModel as message object when the register reply is
     * SC_ACCOUNT_CACEL_REPEATED_ING, after the channel has been set on that model.
     */
    public static final int CODE_EXTRA_C = 200021;

    /**
     * The host supplies the loading view, toasts, string resources and the context that the server
     * calls and device id lookups need.
     */
    private LiveManager view;
    /**
     * Performs the check, register, login and guest server calls; built once in the constructor
     * from the host's context.
     */
    private UserService repository;
    /**
     * When true, the register request carries bind 1, error toasts use bind_error, and success
     * skips the login platform, first-run flags and login events unless the reply comes from a
     * guest account.
     */
    private boolean bindMode; //是否是绑定模式
    private boolean guestFlag;
    /**
     * Keeps the listener given to PPThirdUtils referenced until one of its three callbacks clears
     * it after handling the result.
     */
    private ThirdLoginListener pendingCallback;


    /**
     * Result hook for doHttpRequest: onSuccess receives the non-empty body of an HTTP 200 reply,
     * and onError is called for other statuses, empty bodies and exceptions.
     */
    public interface ThirdLoginCallback {
        void onSuccess(String data);

        void onError();
    }

    /**
     * The host must be non-null, since its context field is read to build the UserAccountService
     * right after the super call.
     */
    public ThirdPartyLogin(LiveManager view) {
        super(view);
        this.view = view;
        repository = new UserAccountService(view.context);
    }


    /**
     * Resets the analytics session on the host's context; both callers run it only while a
     * non-zero user id is still stored, before the new profile replaces it.
     */
    private void initAnalytics() {
        AppInitializer.getInstance().resetSession(view.getContext());
    }

    /**
     * Starts a social login or bind; the outcome arrives later at the listener, whose success path
     * chains into the server check and then the register call.
     */
    public void loginWithThirdParty(PP_SHARE_CHANNEL thirdChannel) {
        try {
            // Facebook login needs an initialized SDK; without it the flow stops with a toast
            // before any loading indicator is shown.
            if (thirdChannel == PP_SHARE_CHANNEL.FACEBOOK && !FacebookSdk.isInitialized()) {
                view.showToastShort(bindMode ? R.string.bind_error : R.string.login_error);
                return;
            }
            view.showloading();
            // Each call replaces the field's listener; each of the three callbacks sets the field
            // back to null once it has handled its result.
            pendingCallback = new ThirdLoginListener() {
                @Override
                public void onSuccess(final PP_SHARE_CHANNEL channel, final ThirdUserInfoModel thirdInfo) {
                    // A missing model, id or token cannot form a check request, so the flow sends
                    // 10000 without contacting the server.
                    if (thirdInfo == null || TextUtils.isEmpty(thirdInfo.getThirdId()) || TextUtils.isEmpty(thirdInfo.getThirdToken())) {
                        sendWhat(10000);
                        pendingCallback = null;
                        return;
                    }
                    view.showloading();
                    ThirdPartyCheck.Request request = buildThirdPartyCheckRequest(channel, thirdInfo);
                    // A null request means getBindType returned -1, and
                    // buildThirdPartyCheckRequest has already sent STATE_BIND_ERROR, so nothing
                    // more is reported here.
                    if (request != null) {
                        submitThirdPartyCheck(request, channel, thirdInfo);
                    }
                    pendingCallback = null;
                }

                @Override
                public void onCancel(PP_SHARE_CHANNEL channel) {
                    // A user cancel only hides the loading view and sends no code.
                    view.dismissLoading();
                    pendingCallback = null;
                }

                @Override
                public void onFailure(PP_SHARE_CHANNEL channel, Throwable t) {
                    if (t != null) {
                        Logger.info(t.getMessage());
                    }
                    // Failures send STATE_BIND_ERROR in login and bind mode alike; the throwable
                    // is only logged.
                    sendWhat(STATE_BIND_ERROR);
                    pendingCallback = null;
                }
            };
            PPThirdUtils.login(view.context, thirdChannel, pendingCallback);
        } catch (Exception e) {
            // The toast and dismiss are skipped when the activity is finishing, and in that case
            // pendingCallback also stays set.
            if (!view.getContext().isFinishing()) {
                view.dismissLoading();
                view.showToastShort(bindMode ? R.string.bind_error : R.string.login_error);
                pendingCallback = null;
            }
        }
    }

    /**
     * 是否是绑定模式。
     */
    public void setBindMode(boolean bindMode) {
        // Must be called before loginWithThirdParty or requestInsTokenAsync, because the later
        // callbacks read the field when they run instead of capturing it at start.
        this.bindMode = bindMode;
    }

    /**
     * Asks the server whether the third-party identity may proceed, then picks the register call:
     * SC_SUCCESS goes on with isNewReg true, and SC_THIRD_PARTY_ALREADY_BIND in login mode goes on
     * with isNewReg false.
     */
    public void submitThirdPartyCheck(final ThirdPartyCheck.Request request, final PP_SHARE_CHANNEL channel, final ThirdUserInfoModel thirdInfo) {
        if (request == null) {
            sendWhat(STATE_BIND_ERROR);
            return;
        }

        repository.checkThirdParty(request, new ResponseCallbacks.DataCallback<ResponseBaseModel>() {
            @Override
            public void onData(ResponseBaseModel data) {
                // A null reply is reported only in bind mode; in login mode it sends nothing and
                // this method does not dismiss the loading view.
                if (data == null) {
                    if (bindMode) {
                        sendWhat(STATE_BIND_ERROR);
                    }
                    return;
                }

                // In bind mode this code ends the flow with a prompt to the host; in login mode
                // the identity exists, so it is logged in as a returning user.
                if (data.getCode() == Code.SC_THIRD_PARTY_ALREADY_BIND) {
                    if (bindMode) {
                        view.sendEmptyMessage(CODE_REGISTER_PROMPT);
                    } else {
                        final ThirdCheckRegister.Request request = buildThirdCheckRegisterRequest(channel, thirdInfo);
                        handleLoginResult(request, channel, false);
                    }
                    return;
                }
                // A successful check is treated as a first registration, so handleLoginResult
                // receives isNewReg true and the first-run flags are set.
                if (data.getCode() == Code.SC_SUCCESS) {
                    final ThirdCheckRegister.Request request = buildThirdCheckRegisterRequest(channel, thirdInfo);
                    handleLoginResult(request, channel, true);
                    return;
                }
                sendWhat(STATE_BIND_ERROR);
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object data) {
                // Transport errors are reported only in bind mode; in login mode nothing is sent.
                if (bindMode) {
                    sendWhat(10000);
                }
            }
        });
    }

    /**
     * Sends the register or bind request and turns the reply into codes; only the SC_SUCCESS
     * branch stores the profile, saves the login platform, sets first-run flags and dismisses
     * loading.
     */
    public void handleLoginResult(final ThirdCheckRegister.Request request, final PP_SHARE_CHANNEL channel, final boolean isNewReg) {
        repository.thirdCheckRegister(request, new ResponseCallbacks.DataCallback<Object>() {
            @Override
            public void onData(Object data) {
                // The callback is typed Object: a null or String reply counts as failure, and
                // anything else is cast to ProfileModel.
                if (null == data || data instanceof String) {
                    sendWhat(STATE_BIND_ERROR);
                } else {
                    ProfileModel model = (ProfileModel) data;
                    if (model.getCode() == Code.SC_SUCCESS) {
                        // Read before applyProfileSettings overwrites the stored id, so the
                        // analytics reset runs only when an earlier user id is still stored.
                        if (!bindMode && UserPreferences.getUserId() != 0) {
                            initAnalytics();
                        }

                        // A success that carries uid 0 is refused and nothing is saved.
                        if (model.getUidLong() == 0) {
                            sendWhat(STATE_LOGIN_FAILED);
                            return;
                        }

                        // Preferences are written before STATE_SUCCESS_PENDING is sent, so the new
                        // profile is already stored when the code goes out.
                        applyProfileSettings(model);
                        sendWhat(STATE_SUCCESS_PENDING);
                        // Reports only when UserPreferences.isNewUser2 is true, and it runs before
                        // the new-user flags below are written.
                        reportRegistrationPlatform(channel);

                        // The login platform is saved for every plain login and for a bind whose
                        // reply comes from a guest account; any other bind keeps the stored
                        // platform.
                        if (!bindMode || model.isFromGuest()) {
                            // The aliyun extension stores platform code 17 together with the phone
                            // number as the account; other extensions use getShareChannelCode,
                            // e.g. FACEBOOK gives 4.
                            if (!TextUtils.isEmpty(request.getExtension()) && request.getExtension().equals("aliyun")) {
                                LiveBaseUtil.saveLoginPlatform(view.getContext(), 17);
                                UserPreferences.setUserAccount(model.getMobilePhone());
                            } else {
                                LiveBaseUtil.saveLoginPlatform(view.getContext(), getShareChannelCode(channel));
                            }
                        }

                        saveProfileAsync(model);
                        // A first-login reply turns isNewReg into true, so a check that answered
                        // SC_THIRD_PARTY_ALREADY_BIND (isNewReg false) still counts as a new user
                        // when isFirstLogin is true.
                        boolean isNewUser = isNewReg;
                        if (!bindMode) {
                            if (model.isFirstLogin() || isNewUser) {
                                UserPreferences.noticeShown = true;
                                UserPreferences.setFirstClickFollow(true);
                                AnalyticsTracker.onAdjustUserInfoEvent(String.valueOf(model.getUidLong()));
                                isNewUser = true;
                            }
                            // All three first-run flags are written in login mode even for
                            // returning users, where they are set to false.
                            UserPreferences.setNewUser(isNewUser, model.getUidLong());
                            UserPreferences.setFirstEnterMain(isNewUser, model.getUidLong());
                            UserPreferences.setFirstEnter(isNewUser);
                        }

                        //增加login信息给adjust
                        if (model.isFromGuest() || !bindMode) {
                            // Login events fire under the same condition as the platform save
                            // above; the new-user event also needs isNewUser, which in bind mode
                            // stays equal to isNewReg because the upgrade above is skipped.
                            AnalyticsTracker.onAdjustLoginEvent();
                            if (isNewUser) {
                                AnalyticsTracker.onAdjustNewUserInfoEvent("" + model.getUidLong());
                            }
                        }
                        // Loading is dismissed only on success; the failure branches below do not
                        // dismiss it in this method.
                        view.dismissLoading();
                        return;
                    }

                    if (model.getCode() == Code.SC_ACCOUTN_USER_FORBIDDEN) {
                        sendWhat(STATE_ACCOUNT_FORBIDDEN);
                        return;
                    }

                    // The channel is attached to the model before the model goes to the host as
                    // the CODE_EXTRA_C object.
                    if (model.getCode() == Code.SC_ACCOUNT_CACEL_REPEATED_ING) {
                        if (data instanceof ProfileModel) {
                            model.setUid(model.getUid());
                            model.setChannel(channel);
                        }

                        sendWhatObj(CODE_EXTRA_C, model);
                        return;
                    }

                    // In login mode this code falls through to STATE_BIND_ERROR instead of
                    // prompting.
                    if (bindMode && model.getCode() == Code.SC_THIRD_PARTY_ALREADY_BIND) {
                        // The bind type value goes as the message argument, e.g. 4 for FACEBOOK or
                        // 15 for GOOGLE_PLUS.
                        sendWhatArg(CODE_REGISTER_PROMPT, request.getBindTypeValue());
                        return;
                    }

                    sendWhat(STATE_BIND_ERROR);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object data) {
                // Any transport error sends 10000, in bind and login mode alike.
                sendWhat(10000);
            }
        });
    }

    /**
     * Sends a profile update whose location is the literal JSON {}; no callbacks are given, so the
     * outcome is never observed.
     */
    public void clearLocationProfile() {
        ProfileSet.Request profileSetRequest = ProfileSet.Request.newBuilder()
                .setLocation("{}")
                .build();
        // Skipped without a host or context; a new UserRepository is built on the application
        // context for each call.
        if (view != null && view.context != null) {
            UserRepository userRepository = new UserRepository(view.context.getApplicationContext());
            userRepository.setProfile(profileSetRequest, null, null);
        }
    }

    /**
     * The same update-without-callbacks as clearLocationProfile, setting only the country code.
     */
    public void setCountryCodeProfile(String countryCode) {
        ProfileSet.Request profileSetRequest = ProfileSet.Request.newBuilder()
                .setCountryCode(countryCode)
                .build();
        if (view != null && view.context != null) {
            UserRepository userRepository = new UserRepository(view.context.getApplicationContext());
            userRepository.setProfile(profileSetRequest, null, null);
        }
    }

    /**
     * Logs in with an already filled UserLogin request after adding the three device ids; when the
     * RequestContext is cancelled, both success and error replies are dropped.
     */
    public void userLogin(UserLogin.Request request, final RequestContext requestContext) {
        // Clears the new-user flag for the currently stored user id before the request is sent,
        // whatever the reply turns out to be.
        UserPreferences.setNewUser(false, UserPreferences.getUserId());
        // Proto messages are immutable, so the request is rebuilt with the ids; null ids become
        // empty strings because proto setters reject null.
        request = request.toBuilder()
                .setOaid(emptyIfNull(AppConfig.OAID))
                .setVaid(emptyIfNull(AppConfig.VAID))
                .setAaid(emptyIfNull(AppConfig.AAID))
                .build();
        repository.userLogin(request, new ResponseCallbacks.DataCallback<ProfileModel>() {
            @Override
            public void onData(ProfileModel data) {
                // A cancelled context ends the callback before any code is sent or preferences are
                // touched.
                if (null != requestContext && requestContext.isCancelled()) return;
                if (data == null) {
                    sendWhat(STATE_LOGIN_FAILED);
                    return;
                }
                if (data.getCode() == Code.SC_SUCCESS) {
                    // A zero uid here sends CODE_SHARE_FAILED, unlike the other flows.
                    if (data.getUidLong() == 0) {
                        sendWhat(CODE_SHARE_FAILED);
                        return;
                    }
                    applyProfileSettings(data);
                    // This path writes no login platform, first-run flags or analytics events,
                    // unlike handleLoginResult and visitorLogin.
                    saveProfileAsync(data);
                    sendWhat(STATE_SUCCESS_PENDING);
                    return;
                } else if (data.getCode() == Code.SC_LOGINED_IN_OTHER_DEVICE) {
                    sendWhat(STATE_LOGGED_IN_OTHER_DEVICE);
                    return;
                } else if (data.getCode() == Code.SC_ACCOUTN_USER_FORBIDDEN) {
                    sendWhat(STATE_ACCOUNT_FORBIDDEN);
                    return;
                }
                sendWhat(STATE_LOGIN_FAILED);
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object data) {
                if (null != requestContext && requestContext.isCancelled()) return;
                sendWhat(STATE_LOGIN_FAILED);
            }
        });
    }

    /**
     * Registers or logs in a guest from device id, location, language and stored guest country
     * code; unlike userLogin, the RequestContext is also handed to the repository.
     */
    public void visitorLogin(final RequestContext requestContext) {
        VisitorRegister.Request request = VisitorRegister.Request.newBuilder()
                .setLocation(AppFlags.getLocation())
                .setSelectLanguage(UserPreferences.getSelectLanguage())
                .setDeviceId(DeviceUtils.getDeviceId(view.context) == null ? "" : DeviceUtils.getDeviceId(view.context))
                .setCountryCode(UserPreferences.getGuestCountryCode())
                .setOaid(emptyIfNull(AppConfig.OAID))
                .setVaid(emptyIfNull(AppConfig.VAID))
                .setAaid(emptyIfNull(AppConfig.AAID))
                .build();
        repository.visitorRegister(request, new ResponseCallbacks.DataCallback<ProfileModel>() {
            @Override
            public void onData(ProfileModel data) {
                if (null != requestContext && requestContext.isCancelled()) return;
                if (data == null) {
                    sendWhat(STATE_LOGIN_FAILED);
                    return;
                }

                if (data.getCode() == Code.SC_SUCCESS) {
                    if (data.getUidLong() == 0) {
                        sendWhat(STATE_LOGIN_FAILED);
                        return;
                    }
                    // Checked before applyProfileSettings replaces the stored id, so the session
                    // resets only when an earlier user id is stored.
                    if (UserPreferences.getUserId() != 0) {
                        initAnalytics();
                    }
                    applyProfileSettings(data);
                    // If first-enter-main is already cleared for this uid the user is not new;
                    // otherwise the server's first-login flag decides, e.g. isFirstLogin true sets
                    // new-user, first-enter and first-follow to true.
                    if (!UserPreferences.isFirstEnterMain(data.getUidLong())) {
                        UserPreferences.setNewUser(false, data.getUidLong());
                    } else {
                        if (data.isFirstLogin()) {
                            UserPreferences.setNewUser(true, data.getUidLong());
                            UserPreferences.setFirstEnter(true);
                            UserPreferences.setFirstClickFollow(true);
                        } else {
                            UserPreferences.setFirstEnter(false);
                        }
                    }
                    // The server's country code replaces the stored guest code, which later guest
                    // and third-party requests send.
                    UserPreferences.setGuestCountryCode(data.getCountryCode());
                    AnalyticsTracker.onAdjustUserInfoEvent(String.valueOf(data.getUidLong()));
                    // noticeShown is reset on every guest login and set again only for a first
                    // login.
                    UserPreferences.noticeShown = false;
                    if (data.isFirstLogin()) {
                        UserPreferences.noticeShown = true;
                        AnalyticsTracker.onAdjustNewUserInfoAllBDEvent(String.valueOf(data.getUidLong()));

                    }
                    sendWhat(STATE_SUCCESS_PENDING);
                    return;
                } else if (data.getCode() == Code.SC_NEED_REGISTER) {
                    sendWhat(CODE_NEED_REGISTER);
                    return;
                }
                // Any other code, including failures without a dedicated constant, sends
                // STATE_LOGIN_FAILED.
                sendWhat(STATE_LOGIN_FAILED);
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object data) {
                if (null != requestContext && requestContext.isCancelled()) return;
                sendWhat(STATE_LOGIN_FAILED);
            }
        }, requestContext);
    }

    /**
     * Maps a channel to the bind type sent to the server, e.g. QQ 2, FACEBOOK 4, GOOGLE_PLUS 15,
     * OTHER1 26; any other channel, null included, gives -1, which buildThirdPartyCheckRequest
     * rejects.
     */
    public int getBindType(PP_SHARE_CHANNEL thirdParty) {
        return thirdParty == PP_SHARE_CHANNEL.QQ ? 2 :
                (thirdParty == PP_SHARE_CHANNEL.WEIXIN ? 3 :
                        (thirdParty == PP_SHARE_CHANNEL.SINA ? 5 :
                                (thirdParty == PP_SHARE_CHANNEL.FACEBOOK ? 4 :
                                        (thirdParty == PP_SHARE_CHANNEL.GOOGLE_PLUS ? 15 :
                                                (thirdParty == PP_SHARE_CHANNEL.LINE ? 19 :
                                                        (thirdParty == PP_SHARE_CHANNEL.KAKAO ? 20 :
                                                                (thirdParty == PP_SHARE_CHANNEL.TWITTER ? 16 :
                                                                        (thirdParty == PP_SHARE_CHANNEL.INS ? 25 :
                                                                                (thirdParty == PP_SHARE_CHANNEL.OTHER ?
                                                                                        23 :
                                                                                        (thirdParty == PP_SHARE_CHANNEL.OTHER1 ? 26 :
                                                                                                -1
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                );
    }

    /**
     * A separate numbering used only for the saved login platform, e.g. FACEBOOK 4 in both tables
     * but TWITTER 9 here and 16 in getBindType; unmapped channels give 0.
     */
    private int getShareChannelCode(PP_SHARE_CHANNEL shareChannel) {
        return PP_SHARE_CHANNEL.FACEBOOK == shareChannel ? 4 :
                (PP_SHARE_CHANNEL.TWITTER == shareChannel ? 9 :
                        (PP_SHARE_CHANNEL.LINE == shareChannel ? 10 :
                                (PP_SHARE_CHANNEL.QQ == shareChannel ? 1 :
                                        (PP_SHARE_CHANNEL.WEIXIN == shareChannel ? 2 :
                                                (PP_SHARE_CHANNEL.SINA == shareChannel ? 3 :
                                                        (PP_SHARE_CHANNEL.QZONE == shareChannel ? 5 :
                                                                (PP_SHARE_CHANNEL.WEIXIN_CIRCLE == shareChannel ? 6 :
                                                                        (PP_SHARE_CHANNEL.WHATSAPP == shareChannel ? 13 :
                                                                                (PP_SHARE_CHANNEL.OTHER == shareChannel ? 15 :
                                                                                        (PP_SHARE_CHANNEL.KAKAO == shareChannel ? 14 :
                                                                                                (PP_SHARE_CHANNEL.INS == shareChannel ? 16 :
                                                                                                        (PP_SHARE_CHANNEL.GOOGLE_PLUS == shareChannel ? 8 : (PP_SHARE_CHANNEL.OTHER1 == shareChannel ? 18 : 0)
                                                                                                        )
                                                                                                )
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                );
    }

    /**
     * Returns null after sending STATE_BIND_ERROR for an unmapped channel, so callers need only a
     * null check; id and token are not validated here, and a null value would make the proto
     * setter throw.
     */
    private ThirdPartyCheck.Request buildThirdPartyCheckRequest(PP_SHARE_CHANNEL channel, ThirdUserInfoModel model) {
        int bindType = getBindType(channel);
        if (bindType == -1) {
            sendWhat(STATE_BIND_ERROR);
            return null;
        }

        String thirdId = model.getThirdId();
        String thirdToken = model.getThirdToken();
        String extension = model.getExtension();

        return ThirdPartyCheck.Request.newBuilder()
                .setBindTypeValue(bindType)
                .setThirdId(thirdId)
                .setThirdToken(thirdToken)
                .setExtension(TextUtils.isEmpty(extension)?"":extension)
                .build();
    }

    /**
     * Builds the register request; unlike the check request it carries profile fields, push
     * settings, device ids, location and the bind flag.
     */
    private ThirdCheckRegister.Request buildThirdCheckRegisterRequest(PP_SHARE_CHANNEL channel, ThirdUserInfoModel model) {

        int bindValue = getBindType(channel);
        String thirdId = model.getThirdId();
        String thirdToken = model.getThirdToken();
        String thirdExtension = model.getExtension();
        String unionId = "";

        // For QQ the extension is also sent as the union id; other channels send an empty union
        // id.
        if (channel == PP_SHARE_CHANNEL.QQ) {
            unionId = emptyIfNull(model.getExtension());
        }

        String avatar = "";
        // KAKAO never sends an avatar; for other channels the HD avatar is preferred and the
        // normal one is the fallback.
        if (channel != PP_SHARE_CHANNEL.KAKAO) {
            if (!TextUtils.isEmpty(model.getAvatarHd())) {
                avatar = model.getAvatarHd();
            } else {
                if (model.getAvatar() != null) {
                    avatar = model.getAvatar();
                }
            }
        }

        // Genders below 1 are raised to 1, e.g. 0 becomes 1 while 2 stays 2.
        int gender = Math.max(model.getGender(), 1);

        String email = "";
        if (!TextUtils.isEmpty(model.getDetail())) {
            try {
                // GOOGLE_PLUS keeps the email itself in detail; other channels keep JSON there and
                // only its email key is read, while malformed JSON is logged and leaves email
                // empty.
                if (channel == PP_SHARE_CHANNEL.GOOGLE_PLUS) {
                    email = model.getDetail();
                } else {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(model.getDetail()).getAsJsonObject();

                    if (object.has("email")) {
                        email = object.get("email").getAsString();
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        // Push type and token come from the push preferences, defaulting to 0 and an empty string.
        SharedPreferences pushSp = UserPreferences.getPrefs("push");
        ThirdCheckRegister.Request request = ThirdCheckRegister.Request.newBuilder()
                .setBind(bindMode ? 1 : 0)
                .setBindTypeValue(bindValue)
                .setThirdId(thirdId)
                .setUnionId(unionId)
                .setThirdToken(thirdToken)
                .setExtension(TextUtils.isEmpty(thirdExtension)?"":thirdExtension)
                .setAvatar(TextUtils.isEmpty(avatar)?"":avatar)
                .setUsername(TextUtils.isEmpty(model.getName())?"":model.getName())
                .setGender(gender)
                .setPushTypeValue(pushSp.getInt("type", 0))
                .setPushToken(pushSp.getString("token", ""))
                .setDeviceId(TextUtils.isEmpty(DeviceUtils.getDeviceId(view.context))?"":DeviceUtils.getDeviceId(view.context))
                .setLocation(AppFlags.getLocation())
                .setCountryCode(UserPreferences.getGuestCountryCode())
                .setThirdUserInfo(ThirdUserInfoOuterClass.ThirdUserInfo.newBuilder().setEmail(email).build())
                .setOaid(emptyIfNull(AppConfig.OAID))
                .setVaid(emptyIfNull(AppConfig.VAID))
                .setAaid(emptyIfNull(AppConfig.AAID))
                .build();
        return request;
    }

    /**
     * Exchanges an authorization code for an access token, fetches the username, then enters the
     * common check flow with the INS channel; it blocks on both HTTP calls on whatever thread runs
     * it.
     */
    private void requestInsAccessToken(String code) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("client_id", view.getString(R.string.ins_client_id));
            params.put("client_secret", view.getString(R.string.ins_client_secret));
            params.put("grant_type", "authorization_code");
            // Only the redirect value is URL-encoded; the other values go into the body unchanged.
            params.put("redirect_uri", URLEncoder.encode(APIConfigs.instagramRedirectUrl()));
            params.put("code", code);
            doHttpRequest(APIConfigs.instagramAccessTokenUrl(), "POST", params, new ThirdLoginCallback() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject object = parser.parse(data).getAsJsonObject();
                        // A body with error_type is a refusal, one with access_token continues,
                        // and any other body fails.
                        if (object.has("error_type")) {
                            sendWhat(STATE_LOGIN_FAILED);
                        } else if (object.has("access_token")) {
                            final String accessToken = object.get("access_token").getAsString();
                            // user_id is read without a has check; if it is missing, the exception
                            // reaches the catch below and STATE_LOGIN_FAILED is sent.
                            final String userId = object.get("user_id").getAsString();
                            String url = APIConfigs.instagramApiRootUrl() + userId + "?fields=id,username&access_token=" + accessToken;
                            final ThirdUserInfoModel model = new ThirdUserInfoModel();
                            // Gender is preset to 1 because only the username is read from the
                            // profile reply.
                            model.setGender(1);
                            model.setThirdId(userId);
                            model.setThirdToken(accessToken);
                            // Passing no params makes doHttpRequest skip method, timeouts and
                            // body, so the connection keeps its default GET.
                            doHttpRequest(url, "GET", null, new ThirdLoginCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    try {
                                        JsonParser parser = new JsonParser();
                                        JsonObject object = parser.parse(data).getAsJsonObject();
                                        if (object.has("username")) {
                                            model.setName(object.get("username").getAsString());
                                        }
                                    } catch (Exception e) {
                                        Logger.error(e);
                                    }
                                    // The username is optional: a parse error is only logged and
                                    // the check still runs.
                                    ThirdPartyCheck.Request request = buildThirdPartyCheckRequest(PP_SHARE_CHANNEL.INS, model);
                                    if (request != null) {
                                        submitThirdPartyCheck(request, PP_SHARE_CHANNEL.INS, model);
                                    }
                                }

                                @Override
                                public void onError() {
                                    // A failed profile fetch still continues to the check, just
                                    // without a name.
                                    ThirdPartyCheck.Request request = buildThirdPartyCheckRequest(PP_SHARE_CHANNEL.INS, model);
                                    if (request != null) {
                                        submitThirdPartyCheck(request, PP_SHARE_CHANNEL.INS, model);
                                    }
                                }
                            });
                        } else {
                            sendWhat(STATE_LOGIN_FAILED);
                        }
                    } catch (Exception e) {
                        sendWhat(STATE_LOGIN_FAILED);
                        Logger.error(e);
                    }
                }

                @Override
                public void onError() {
                    sendWhat(STATE_LOGIN_FAILED);
                }
            });
        } catch (Exception e) {
            // Only exceptions while building the token request land here, and they send no code.
            Logger.error(e);
        }
    }

    /**
     * Performs a blocking HTTP call and reports through the callback on the calling thread:
     * onSuccess needs status 200 and a non-empty body.
     */
    private void doHttpRequest(String s, String method, Map<String, String> params, ThirdLoginCallback callback) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(s);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // the query may carry an access token, so only the part before it is logged
            Logger.info("loginInsRequest.url = " + (s.indexOf('?') >= 0 ? s.substring(0, s.indexOf('?')) : s));
            // Method, timeouts, caching and body are set only when params are given; without them
            // the connection keeps its defaults, which for HttpURLConnection means GET.
            if (params != null && params.size() > 0) {
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                connection.setRequestMethod(method);
                connection.setRequestProperty("connection", "close");
                StringBuilder param = new StringBuilder();
                // Pairs are joined as key=value followed by &, e.g. a single code entry becomes
                // code=xyz&, and written using the platform-default charset.
                for (String key : params.keySet()) {
                    param.append(key);
                    param.append("=");
                    param.append(params.get(key));
                    param.append("&");

                }
                connection.getOutputStream().write(param.toString().getBytes());
            }

            int code = connection.getResponseCode();
            Logger.info("loginInsRequest.code = " + code);
            // For error statuses such as 404, getInputStream throws, and the catch turns that into
            // onError.
            InputStream inputStream = connection.getInputStream();

            String res = "";
            if (inputStream != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                // Reads 1024-byte chunks until read returns -1, then decodes the whole buffer as
                // UTF-8.
                int count = inputStream.read(b);
                while (count!=-1){
                    out.write(b, 0, count);
                    out.flush();
                    count = inputStream.read(b);
                }
                out.close();
                res = out.toString("utf-8");
                // the response may contain an access token, so only its length is logged
                Logger.debug("loginInsRequest.result = ", res.length() + " chars");
            }
            // Disconnecting before the callbacks lets the connection go before the nested request
            // in the INS flow opens its own.
            connection.disconnect();
            if (HttpURLConnection.HTTP_OK == code) {
                if (TextUtils.isEmpty(res)) {
                    callback.onError();
                } else {
                    callback.onSuccess(res);
                }
            } else {
                callback.onError();
            }
        } catch (Exception e) {
            Logger.error(e);
            callback.onError();
        } finally {
            // disconnect may run a second time here; the finally covers paths where an exception
            // skipped the first call.
            try {
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }


    /**
     * Hands requestInsAccessToken to TaskScheduler, so the whole token flow, including its
     * sendWhat calls, runs on whatever thread executes the task.
     */
    public void requestInsTokenAsync(final String code) {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                requestInsAccessToken(code);
            }
        });
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so both give the empty string; any
     * other value is returned unchanged.
     */
    public String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public static void applyProfileSettings(ProfileModel profile) {
        // The whole profile and the publish right are always stored; the fields below need the
        // nested model.
        UserPreferences.saveProfileModel(profile);
        UserPreferences.setPublishRight(profile.hadPublishRight());

        // Balance, AR and country name are written only when the nested model is present;
        // otherwise their stored values stay.
        if (profile.getModel() != null) {
            UserPreferences.setAR(profile.isAR());
            UserPreferences.setCountryName(profile.getCountryName());
            UserPreferences.setDiamond(profile.getModel().getDiamond());
            UserPreferences.setGameCoins(profile.getModel().getGameCoins());
            UserPreferences.setOutdiamond(profile.getModel().getOutdiamond());
        }
    }

    /**
     * synchronized covers only handing off the task; the database write itself runs later on
     * TaskScheduler.
     */
    public static synchronized void saveProfileAsync(final ProfileModel profile) {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                insertProfileModel(profile);
            }
        });
    }

    /**
     * insertOrReplaceInTx replaces a row with the same key, so saving one profile again does not
     * duplicate it; errors are logged and dropped, and a null profile does nothing.
     */
    private static void insertProfileModel(ProfileModel profile) {
        if (profile != null) {
            try {
                // Uses the application context from UPApplication because this static method has
                // no host.
                DbHelper.openSession(UPApplication.instance.getContext()).getProfileModelDao()
                        .insertOrReplaceInTx(new ProfileModel[]{profile});
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }


    /**
     * Fetches the avatar image and marks the photo for upload when it is at least 300x300.
     */
    public static void prefetchAvatarImage(final String avatarUrl, final String imageSrc, final Object tag) {
        // An empty URL ends the method before any preference or pipeline call.
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        // Nothing is fetched unless UserPreferences reports that the stored photo changed from
        // this URL.
        if (!UserPreferences.isPhotoChangedFrom(avatarUrl)) {
            return;
        }
        try {
            // The tag is passed to the pipeline as caller context; the data source is closed in
            // both callbacks.
            final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarUrl)).build(), tag);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    if (null != bitmap) {
                        Logger.debug("setPhotoNeedUpload", bitmap.getHeight() + "---" + bitmap.getWidth());
                        // Both sides must reach 300 pixels, e.g. 640x280 is not marked while
                        // 300x300 is.
                        if (bitmap.getHeight() >= 300 && bitmap.getWidth() >= 300) {
                            UserPreferences.setUploadPhotoMarker();
                        }
                    }
                    // Closing releases the data source after the bitmap has been measured.
                    if (null != dataSource) {
                        dataSource.close();
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // On failure the data source is closed and no marker is set.
                    if (null != dataSource) {
                        dataSource.close();
                    }
                }
            }, CallerThreadExecutor.getInstance());
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    /**
     * Logs a registration event for a new user keyed by channel name; channels outside these
     * eight, such as INS or OTHER, send nothing.
     */
    private void reportRegistrationPlatform(PP_SHARE_CHANNEL thirdChannel) {
        // Returns early unless UserPreferences.isNewUser2 reports a new user.
        if (!UserPreferences.isNewUser2()) {
            return;
        }

        if (thirdChannel == PP_SHARE_CHANNEL.QQ) {
            AnalyticsTracker.trackEventWithKey1("e_reg_newuser_platform", "qq");
        } else if (thirdChannel == PP_SHARE_CHANNEL.WEIXIN) {
            AnalyticsTracker.trackEventWithKey1("e_reg_newuser_platform", "wechat");
        } else if (thirdChannel == PP_SHARE_CHANNEL.SINA) {
            AnalyticsTracker.trackEventWithKey1("e_reg_newuser_platform", "sina");
        } else if (thirdChannel == PP_SHARE_CHANNEL.FACEBOOK) {
            AnalyticsTracker.trackEventWithKey1("e_reg_newuser_platform", "facebook");
        } else if (thirdChannel == PP_SHARE_CHANNEL.GOOGLE_PLUS) {
            AnalyticsTracker.trackEventWithKey1("e_reg_newuser_platform", "Google");
        } else if (thirdChannel == PP_SHARE_CHANNEL.LINE) {
            AnalyticsTracker.trackEventWithKey1("e_reg_newuser_platform", "line");
        } else if (thirdChannel == PP_SHARE_CHANNEL.TWITTER) {
            AnalyticsTracker.trackEventWithKey1("e_reg_newuser_platform", "twitter");
        } else if (thirdChannel == PP_SHARE_CHANNEL.KAKAO) {
            AnalyticsTracker.trackEventWithKey1("e_reg_newuser_platform", "kakao");
        }
    }
}
