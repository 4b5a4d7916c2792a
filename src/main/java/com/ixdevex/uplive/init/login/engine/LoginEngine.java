/*
 * Runs the account flows behind the login screens: password login, mobile and email registration,
 * binding, setting a password, one-key bind with a token, email code checks, reset emails, SMS
 * codes and bind checks. Each public method builds a protobuf request, sends it through userApi,
 * and turns the reply code into a message code sent through the MessageSender base; no public
 * method returns a value. The bindMode, guestMode and withdrawMode flags change what requests
 * carry and which messages the callbacks send. The callbacks read these flags when they run, not
 * when the request is made. On a successful login-type reply a callback may reset the previous
 * session, store the profile, update UserPreferences and fire analytics before it sends 10002.
 */
package com.ixdevex.uplive.init.login.engine;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aig.ludoup.R;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.AppInitializer;
import com.ixdevex.uplive.init.dao.user.UserAccountService;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.EmailRegisterVerifyCheck;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SmsSendCode;
import com.ixdevex.uplive.proto.ThirdCheckRegister;
import com.ixdevex.uplive.proto.ThirdPartyCheck;
import com.ixdevex.uplive.proto.Type;
import com.ixdevex.uplive.proto.UserFindPassword;
import com.ixdevex.uplive.proto.UserLogin;
import com.ixdevex.uplive.proto.UserSetPassword;

import java.util.Locale;

import unnamed.AnalyticsTracker;
import unnamed.AppFlags;
import unnamed.DeviceUtils;
import unnamed.LiveManager;
import unnamed.MessageSender;
import unnamed.Md5Utils;
import unnamed.UserPreferences;
import unnamed.UserService;

public class LoginEngine extends MessageSender {
    // Message codes sent by this engine
    public static final int MSG_SMS_CODE_FAILED = 200001;
    public static final int MSG_200002 = 200002;
    public static final int MSG_CHECK_BIND_FAILED = 200003;
    public static final int MSG_CHECK_BIND_RESULT = 200004;
    public static final int MSG_200005 = 200005;
    public static final int MSG_SET_PASSWORD_SUCCESS = 200006;
    public static final int MSG_SET_PASSWORD_FAILED = 200007;
    public static final int MSG_200008 = 200008;
    public static final int MSG_RESET_EMAIL_SENT = 200009;
    public static final int MSG_200010 = 200010;
    public static final int MSG_ALREADY_BOUND = 200011;
    public static final int MSG_200012 = 200012;
    public static final int MSG_ACCOUNT_CANCELLING = 200013;

    /**
     * Built once from liveManager.context in the constructor; every request in this class goes
     * through it.
     */
    private UserService userApi;
    /**
     * When true, requests attach a credential to the current account instead of logging in: they
     * send bind=1, use the "bindMobile" SMS module, skip the session reset and may report
     * MSG_ALREADY_BOUND.
     */
    private boolean bindMode = false;
    /**
     * Read only in registerAccount; when true it skips the session reset and leaves
     * UserPreferences.noticeShown unchanged.
     */
    private boolean guestMode = false;
    /**
     * Read only in requestSmsCodeWithModule, where it takes precedence over bindMode when choosing
     * the SMS module.
     */
    private boolean withdrawMode = false;

    public LoginEngine(LiveManager liveManager) {
        super(liveManager);
        userApi = new UserAccountService(liveManager.context);
    }

    /**
     * Sends a UserSetPassword request with the password exactly as given, so callers must hash it
     * first. A null reply, any unlisted code and a wrong or failed SMS code all send
     * MSG_SET_PASSWORD_FAILED with a string resource. SC_SUCCESS sends MSG_SET_PASSWORD_SUCCESS,
     * and a transport error sends 10000.
     */
    private void setThirdPassword(String thirdId, String password, String verifyCode, Type.BindType bindType) {
        UserSetPassword.Request req = UserSetPassword.Request.newBuilder()
                .setThirdId(thirdId)
                .setPassword(password)
                .setVerifyCode(verifyCode)
                .setBindType(bindType)
                .build();

        userApi.setPassword(req, new ResponseCallbacks.DataCallback<ResponseBaseModel>() {
            @Override
            public void onData(ResponseBaseModel data) {
                if (data == null) {
                    sendWhatArg(MSG_SET_PASSWORD_FAILED, R.string.mobile_set_password_error);
                    return;
                }
                if (data.getCode() == ResultResponse.Code.SC_SMS_VERIFY_CODE_NOTMATCH) {
                    sendWhatArg(MSG_SET_PASSWORD_FAILED, R.string.bind_mobile_sms_code_error);
                    return;
                }

                if (data.getCode() == ResultResponse.Code.SC_SMS_VERIFY_CODE_FAIL) {
                    sendWhatArg(MSG_SET_PASSWORD_FAILED, R.string.bind_mobile_sms_code_error);
                    return;
                }
                if (data.getCode() == ResultResponse.Code.SC_ACCOUNT_USER_NOT_EXIST) {
                    sendWhatArg(MSG_SET_PASSWORD_FAILED, R.string.mobile_not_exist);
                    return;
                }

                if (data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    sendWhat(MSG_SET_PASSWORD_SUCCESS);
                } else if (data.getCode() == ResultResponse.Code.SC_ACCOUNT_CACEL_REPEATED_ING) {
                    // The whole reply is passed as the payload so the receiver can read its
                    // fields, rather than a string resource.
                    sendWhatObj(MSG_ACCOUNT_CANCELLING, data);
                } else {
                    sendWhatArg(MSG_SET_PASSWORD_FAILED, R.string.mobile_set_password_error);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object data) {
                sendWhat(10000);
            }
        });
    }

    public void setBindMode(boolean bindMode) {
        this.bindMode = bindMode;
    }

    /**
     * Uses the mobile number as the third id and MD5-hashes the plain password before it is sent;
     * the request is a set-password call, not a registration.
     */
    public void bindMobile(String mobile, String password, String verifyCode) {
        setThirdPassword(mobile, Md5Utils.md5(password), verifyCode, Type.BindType.MOBILE_PHONE);
    }

    /**
     * Both flags stay as set until this is called again; the first argument becomes guestMode.
     */
    public void setGuestFlags(boolean guestNoticeMode, boolean withdrawMode) {
        this.guestMode = guestNoticeMode;
        this.withdrawMode = withdrawMode;
    }

    /**
     * A null reply sends MSG_CHECK_BIND_FAILED with no payload, and a no-mobile reply sends
     * MSG_SMS_CODE_FAILED. An already-bound reply sends a false payload and a success sends a true
     * payload. Any other reply code sends no message at all.
     */
    private void checkThirdPartyBound(String thirdId, Type.BindType bindType) {
        ThirdPartyCheck.Request req = ThirdPartyCheck.Request.newBuilder()
                .setBindType(bindType)
                .setThirdId(thirdId)
                .build();
        userApi.thirdPartyCheck(req, new ResponseCallbacks.DataCallback<ResponseBaseModel>() {
                    @Override
                    public void onData(ResponseBaseModel data) {
                        if (data == null) {
                            sendWhat(MSG_CHECK_BIND_FAILED);
                        } else if (data.getCode() == ResultResponse.Code.SC_SMS_VERIFY_CODE_NOMOBILE) {
                            sendWhatArg(MSG_SMS_CODE_FAILED, R.string.mobile_is_not_existed);
                        } else if (data.getCode() == ResultResponse.Code.SC_THIRD_PARTY_ALREADY_BIND) {
                            // An already-bound id goes to MSG_ALREADY_BOUND in bind mode and to
                            // MSG_CHECK_BIND_RESULT otherwise, so outside bind mode the receiver
                            // tells bound from free only by the Boolean payload.
                            int what = MSG_CHECK_BIND_RESULT;
                            if (bindMode) {
                                what = MSG_ALREADY_BOUND;
                            }
                            sendWhatObj(what, false);
                        } else if (data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            sendWhatObj(MSG_CHECK_BIND_RESULT, true);
                        }
                    }
                }, new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        sendWhat(10000);
                    }
                });
    }

    public void checkMobileBound(String mobile) {
        checkThirdPartyBound(mobile, Type.BindType.MOBILE_PHONE);
    }

    /**
     * Password login with login type 2; the plain password is MD5-hashed here, so callers pass it
     * unhashed. Push type and token come from the "push" preferences, with 0 and "" when absent. A
     * null device id becomes "" and the advertising ids go through orEmpty.
     */
    private void loginByThird(String mobile, String password, Type.BindType bindType) {
        SharedPreferences sharedPreferences = UserPreferences.getPrefs("push");
        UserLogin.Request user = UserLogin.Request.newBuilder()
                .setLoginType(2)
                .setBindType(bindType)
                .setThirdId(mobile)
                .setPassword(Md5Utils.md5(password))
                .setPushTypeValue(sharedPreferences.getInt("type", 0))
                .setPushToken(sharedPreferences.getString("token", ""))
                .setLocation(AppFlags.getLocation())
                .setDeviceId(DeviceUtils.getDeviceId(liveManager.context) != null ? DeviceUtils.getDeviceId(liveManager.context) : "")
                .setOaid(orEmpty(AppConfig.OAID))
                .setVaid(orEmpty(AppConfig.VAID))
                .setAaid(orEmpty(AppConfig.AAID))
                .build();

        userApi.login(user, new ResponseCallbacks.DataCallback<ProfileModel>() {
            @Override
            public void onData(ProfileModel data) {
                if (data == null) {
                    sendWhat(10006);
                } else if (data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    // A success reply with uid 0 counts as a failure and returns before any local
                    // state changes, so the previous session stays intact.
                    if (data.getUidLong() == 0) {
                        sendWhat(10006);
                    } else {
                        // The stored session is reset only for a plain login while a user id is
                        // already stored; in bind mode the current account is kept because the
                        // credential attaches to it.
                        if (!bindMode && UserPreferences.getUserId() != 0) {
                            clearLocalCache();
                        }
                        ThirdPartyLogin.prefetchAvatarImage(data.getAvatar(), "", liveManager.context.getApplicationContext());
                        ThirdPartyLogin.applyProfileSettings(data);
                        ThirdPartyLogin.saveProfileAsync(data);
                        // Stores the identifier the user typed as the account name, not a value
                        // taken from the reply.
                        UserPreferences.setUserAccount(mobile);
                        UserPreferences.noticeShown = false;
                        // Login events fire for any non-bind login, and also in bind mode when the
                        // server marks the account as coming from a guest.
                        if (data.isFromGuest() || !bindMode) {
                            AnalyticsTracker.onAdjustLoginEvent();
                            LiveBaseUtil.reportLoginEvent(liveManager.context, 7);
                        }
                        // 10002 is sent only after all the profile and preference updates above
                        // have been made.
                        sendWhat(10002);
                    }
                } else if (data.getCode() == ResultResponse.Code.SC_ACCOUNT_USER_OR_PASSWORD_ERROR) {
                    sendWhat(20012);
                } else if (data.getCode() == ResultResponse.Code.SC_LOGINED_IN_OTHER_DEVICE) {
                    sendWhat(10008);
                } else if (data.getCode() == ResultResponse.Code.SC_ACCOUTN_USER_FORBIDDEN) {
                    sendWhat(10009);
                } else if (data.getCode() == ResultResponse.Code.SC_ACCOUNT_CACEL_REPEATED_ING) {
                    // An account in cancellation sends 200021 with the profile, not the
                    // MSG_ACCOUNT_CANCELLING code used by setThirdPassword.
                    sendWhatObj(200021, data);
                } else {
                    sendWhat(10006);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object data) {
                // Transport errors here send 10006, the same code as a failed login, whereas the
                // other flows send 10000.
                sendWhat(10006);
            }
        });
    }

    /**
     * The password is passed unhashed because loginByThird hashes it.
     */
    public void loginByMobile(String thirdId, String password) {
        loginByThird(thirdId, password, Type.BindType.MOBILE_PHONE);
    }

    /**
     * Registers or binds with a one-key token instead of a number and password: bind type value 1,
     * a fixed extension string and gender 1 are always sent, and the bind flag follows bindMode.
     */
    public void oneKeyBind(final String token) {
        final PP_SHARE_CHANNEL type = PP_SHARE_CHANNEL.SMS;
        SharedPreferences sharedPreferences = UserPreferences.getPrefs("push");
        final ThirdCheckRegister.Request req = ThirdCheckRegister.Request.newBuilder()
                .setBind(bindMode ? 1 : 0)
                .setBindTypeValue(1)
                .setThirdToken(token)
                .setExtension("aliyun")
                .setGender(1)
                .setPushTypeValue(sharedPreferences.getInt("type", 0))
                .setPushToken(sharedPreferences.getString("token", ""))
                .setDeviceId(DeviceUtils.getDeviceId(liveManager.context) != null ? DeviceUtils.getDeviceId(liveManager.context) : "")
                .setLocation(AppFlags.getLocation())
                .setOaid(orEmpty(AppConfig.OAID))
                .setVaid(orEmpty(AppConfig.VAID))
                .setAaid(orEmpty(AppConfig.AAID))
                .build();

        userApi.thirdCheckRegister(req, new ResponseCallbacks.DataCallback<Object>() {
            @Override
            public void onData(Object data) {
                // The callback takes Object, and a String reply counts as a failure just like
                // null.
                if (data == null || data instanceof String) {
                    sendWhatArg(10007, R.string.one_key_bind_error);
                } else {
                    ProfileModel profileModel = (ProfileModel) data;
                    if (profileModel.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        // As in the other flows, the uid is checked before the session is cleared,
                        // so a uid of 0 leaves the old session in place.
                        if (profileModel.getUidLong() == 0) {
                            sendWhatArg(10006, R.string.one_key_bind_error);
                            return;
                        }
                        if (!bindMode && UserPreferences.getUserId() != 0) {
                            clearLocalCache();
                        }
                        ThirdPartyLogin.applyProfileSettings(profileModel);
                        // Unlike loginByThird, 10002 is sent here before the profile is saved and
                        // before the first-login flags and analytics events run.
                        sendWhat(10002);
                        boolean firstLogin = false;
                        UserPreferences.noticeShown = false;
                        // Event 17 is reported for a plain login, or in bind mode when the account
                        // comes from a guest.
                        if ((!bindMode || profileModel.isFromGuest()) && !TextUtils.isEmpty(req.getExtension()) && req.getExtension().equals("aliyun")) {
                            LiveBaseUtil.reportLoginEvent(liveManager.context, 17);
                        }
                        ThirdPartyLogin.saveProfileAsync(profileModel);

                        // First-login flags are written only outside bind mode, so in bind mode
                        // firstLogin stays false and the new-user event below never fires.
                        if (!bindMode) {
                            firstLogin = profileModel.isFirstLogin();
                            if (firstLogin) {
                                UserPreferences.noticeShown = true;
                            }
                            UserPreferences.setNewUser(firstLogin, profileModel.getUidLong());
                            UserPreferences.setFirstEnterMain(firstLogin, profileModel.getUidLong());
                            UserPreferences.setFirstEnter(firstLogin);
                        }
                        if (profileModel.isFromGuest() || !bindMode) {
                            AnalyticsTracker.onAdjustLoginEvent();
                            if (firstLogin) {
                                AnalyticsTracker.onAdjustNewUserInfoEvent("" + profileModel.getUidLong());
                            }
                        }
                    } else if (profileModel.getCode() == ResultResponse.Code.SC_ACCOUTN_USER_FORBIDDEN) {
                        sendWhatArg(10009, R.string.one_key_bind_error);
                    } else {
                        // Only in bind mode does an already-bound reply send MSG_ALREADY_BOUND
                        // with a true payload; outside bind mode it falls through to the generic
                        // 10007.
                        if (bindMode && profileModel.getCode() == ResultResponse.Code.SC_THIRD_PARTY_ALREADY_BIND) {
                            sendWhatObj(MSG_ALREADY_BOUND, true);
                            return;
                        }
                        sendWhatArg(10007, R.string.one_key_bind_error);
                    }
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object data) {
                sendWhatArg(10000, R.string.one_key_bind_error);
            }
        });
    }

    /**
     * Shared by mobile registration, email registration and binding. mobile and thirdId say which
     * identifier is used, and the password is sent as given, so registerByEmail and
     * registerByMobile hash it while registerByEmailPassword does not. sendSmsCode marks a
     * registration made with an SMS code; it controls noticeShown and the new-user analytics
     * event.
     */
    private void registerAccount(String mobile, String thirdId, String password, String smsCode, String countryCode, Type.BindType bindType, boolean sendSmsCode) {
        final SharedPreferences sharedPreferences = UserPreferences.getPrefs("push");
        // setCountryCode is called twice, and the later call replaces the earlier one. An empty
        // countryCode therefore becomes the guest country code, while "86" stays "86".
        ThirdCheckRegister.Request user = ThirdCheckRegister.Request.newBuilder()
                .setBind(bindMode ? 1 : 0)
                .setBindType(bindType)
                .setMobilePhone(mobile)
                .setThirdId(thirdId)
                .setSmsCode(smsCode)
                .setPassword(password)
                .setCountryCode(countryCode)
                .setPushTypeValue(sharedPreferences.getInt("type", 0))
                .setPushToken(sharedPreferences.getString("token", ""))
                .setDeviceId(DeviceUtils.getDeviceId(liveManager.context) != null ? DeviceUtils.getDeviceId(liveManager.context) : "")
                .setLocation(AppFlags.getLocation())
                .setCountryCode(TextUtils.isEmpty(countryCode) ? UserPreferences.getGuestCountryCode() : countryCode)
                .setGender(1)
                .setOaid(orEmpty(AppConfig.OAID))
                .setVaid(orEmpty(AppConfig.VAID))
                .setAaid(orEmpty(AppConfig.AAID))
                .build();

        userApi.thirdCheckRegister(user, new ResponseCallbacks.DataCallback<Object>() {
            @Override
            public void onData(Object data) {
                // A null reply and any non-String, non-ProfileModel reply send 10006 with the bind
                // or login error string. A String reply sends 20011 with the string itself.
                if (data == null) {
                    sendWhatArg(10006, bindMode ? R.string.bind_error : R.string.login_error);
                } else if (data instanceof String) {
                    sendWhatObj(20011, data);
                } else if (!(data instanceof ProfileModel)) {
                    sendWhatArg(10006, bindMode ? R.string.bind_error : R.string.login_error);
                } else {
                    ProfileModel model = (ProfileModel) data;
                    if (model.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        if (model.getUidLong() == 0) {
                            sendWhatArg(10006, bindMode ? R.string.bind_error : R.string.login_error);
                        } else {
                            // The previous session is reset only for a plain, non-guest login
                            // while a user id is stored; this call matches what clearLocalCache
                            // does.
                            if (!bindMode && !guestMode && UserPreferences.getUserId() != 0) {
                                AppInitializer.getInstance().resetSession(liveManager.context);
                            }
                            if (!guestMode) {
                                // For example, bindMode false with sendSmsCode true gives true,
                                // bindMode true gives false whatever sendSmsCode is, and in guest
                                // mode the value is left unchanged.
                                UserPreferences.noticeShown = !bindMode && sendSmsCode;
                            }
                            // The mobile number is stored as the account only outside bind mode; a
                            // non-empty thirdId just below overwrites it.
                            if (!TextUtils.isEmpty(mobile) && !bindMode) {
                                UserPreferences.setUserAccount(mobile);
                            }
                            // A non-empty thirdId (the email paths) reports event 12 and runs the
                            // new-user report. It also marks both first-enter flags false for this
                            // uid. Otherwise event 7 is reported for a plain login or a
                            // guest-origin account.
                            if (!TextUtils.isEmpty(thirdId)) {
                                UserPreferences.setUserAccount(thirdId);
                                LiveBaseUtil.reportLoginEvent(liveManager.context, 12);
                                reportNewUser(true, model.getUidLong());
                                UserPreferences.setFirstEnterMain(false, model.getUidLong());
                                UserPreferences.setFirstEnter(false);
                            } else if (model.isFromGuest() || !bindMode) {
                                LiveBaseUtil.reportLoginEvent(liveManager.context, 7);
                            }
                            ThirdPartyLogin.prefetchAvatarImage(model.getAvatar(), "", liveManager.context.getApplicationContext());
                            ThirdPartyLogin.applyProfileSettings(model);
                            ThirdPartyLogin.saveProfileAsync(model);
                            if (model.isFromGuest() || !bindMode) {
                                AnalyticsTracker.onAdjustLoginEvent();
                            }
                            // The new-user event depends only on the caller's sendSmsCode flag,
                            // not on anything in the reply.
                            if (sendSmsCode) {
                                AnalyticsTracker.onAdjustNewUserInfoEvent("" + model.getUidLong());
                            }
                            sendWhat(10002);
                        }
                    } else if (model.getCode() == ResultResponse.Code.SC_ACCOUTN_USER_FORBIDDEN) {
                        sendWhat(10009);
                    } else if (model.getCode() == ResultResponse.Code.SC_SMS_VERIFY_CODE_FAIL) {
                        sendWhatArg(10006, R.string.bind_mobile_sms_code_error);
                    } else if (model.getCode() == ResultResponse.Code.SC_EMAIL_NOT_VERIFY) {
                        // An unverified email sends 20011 with the country code from the reply,
                        // the same message code used for String replies.
                        sendWhatObj(20011, model.getCountryCode());
                    } else if (model.getCode() == ResultResponse.Code.SC_SMS_VERIFY_CODE_NOTMATCH) {
                        sendWhatArg(10006, R.string.bind_mobile_sms_code_error);
                    } else if (model.getCode() == ResultResponse.Code.SC_ACCOUNT_USER_OR_PASSWORD_ERROR) {
                        // In bind mode a wrong-credential reply is reported as MSG_ALREADY_BOUND
                        // instead of 20012; handleBindRestriction has already sent it when it
                        // returns true.
                        if (handleBindRestriction()) return;
                        sendWhat(20012);
                    } else if (model.getCode() == ResultResponse.Code.SC_EMAIL_VERIFY_INVALID) {
                        sendWhatArg(10006, R.string.email_validate_failed);
                    } else if (model.getCode() == ResultResponse.Code.SC_EMAIL_SEND_OVER_LIMIT) {
                        sendWhatArg(10006, R.string.email_exceeded_times);
                    } else if (model.getCode() == ResultResponse.Code.SC_THIRD_PARTY_ALREADY_BIND) {
                        // Unlike oneKeyBind, already-bound is reported here whatever bindMode is.
                        sendWhat(MSG_ALREADY_BOUND);
                    } else if (model.getCode() == ResultResponse.Code.SC_ACCOUNT_LIVE_CODE_EMAIL_WHITE) {
                        sendWhatArg(10006, R.string.email_not_in_white_list);
                    } else if (model.getCode() == ResultResponse.Code.SC_ACCOUNT_CACEL_REPEATED_ING) {
                        if (data instanceof ProfileModel) {
                            ((ProfileModel) data).setUid(model.getUid());
                        }
                        sendWhatObj(200021, data);
                    } else {
                        sendWhatArg(10006, bindMode ? R.string.bind_error : R.string.login_error);
                    }
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object data) {
                // Transport errors send 10000 with no string resource.
                sendWhat(10000);
            }
        });
    }

    /**
     * The email is lowercased with Locale.US so the same address maps to one id whatever the
     * device locale. The password is MD5-hashed, and no SMS code or country code is sent.
     */
    public void registerByEmail(String email, String password) {
        registerAccount("", email.toLowerCase(Locale.US), Md5Utils.md5(password), "", "", Type.BindType.EMAIL, false);
    }

    public void registerByMobile(String mobile, String password, String smsCode, String countryCode, boolean sendSmsCode) {
        // A mobile number is always required, but the password may be empty in bind mode. An empty
        // password is then sent as "" instead of the hash of an empty string.
        if (TextUtils.isEmpty(mobile) || (TextUtils.isEmpty(password) && !bindMode)) {
            sendWhatArg(10006, R.string.lack_of_mobile_or_vCode);
            return;
        }
        registerAccount(mobile, "", TextUtils.isEmpty(password) ? "" : Md5Utils.md5(password), smsCode, countryCode, Type.BindType.MOBILE_PHONE, sendSmsCode);
    }

    /** Registration from a form with a nickname field (the request carries no name: the server names the account). */
    public void registerByMobile(String mobile, String password, String smsCode, String countryCode, String nickname) {
        // sendSmsCode is derived from the code, so "123456" gives true and "" gives false.
        registerByMobile(mobile, password, smsCode, countryCode, !TextUtils.isEmpty(smsCode));
    }

    /**
     * Rejects an empty password with its own error. The password is then passed to registerAccount
     * as given, without the MD5 step that registerByEmail applies.
     */
    public void registerByEmailPassword(String email, String password) {
        if (TextUtils.isEmpty(password)) {
            sendWhatArg(10006, R.string.email_error_password_empty);
            return;
        }
        registerAccount("", email.toLowerCase(Locale.US), password, "", "", Type.BindType.EMAIL, false);
    }

    /**
     * Sends only the email check code. A success with a non-zero uid completes the login, and
     * outside bind mode it always marks the user as new and first-entering.
     */
    public void verifyEmailCode(final String code) {
        EmailRegisterVerifyCheck.Request user = EmailRegisterVerifyCheck.Request.newBuilder()
                .setEmailCheckCode(code)
                .build();

        userApi.emailRegisterVerifyCheck(user, new ResponseCallbacks.DataCallback<ProfileModel>() {
            @Override
            public void onData(ProfileModel data) {
                if (data == null) {
                    sendWhat(10007);
                } else if (data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    if (data.getUidLong() == 0) {
                        sendWhat(10007);
                    } else {
                        if (!bindMode && UserPreferences.getUserId() != 0) {
                            clearLocalCache();
                        }
                        ThirdPartyLogin.applyProfileSettings(data);
                        ThirdPartyLogin.saveProfileAsync(data);
                        // noticeShown ends false in bind mode and true otherwise, because the
                        // block below overwrites it.
                        UserPreferences.noticeShown = false;
                        if (!bindMode) {
                            UserPreferences.setNewUser(true, data.getUidLong());
                            UserPreferences.setFirstEnterMain(true, data.getUidLong());
                            UserPreferences.setFirstEnter(true);
                            UserPreferences.noticeShown = true;
                        }
                        ThirdPartyLogin.prefetchAvatarImage(data.getAvatar(), "", liveManager.context.getApplicationContext());
                        // Login, new-user and event-12 reports fire together for any non-bind
                        // verification and for guest-origin accounts.
                        if (data.isFromGuest() || !bindMode) {
                            AnalyticsTracker.onAdjustLoginEvent();
                            AnalyticsTracker.onAdjustNewUserInfoEvent("" + data.getUidLong());
                            LiveBaseUtil.reportLoginEvent(liveManager.context, 12);
                        }
                        sendWhat(10002);
                    }
                } else if (data.getCode() == ResultResponse.Code.SC_ACCOUTN_USER_FORBIDDEN) {
                    sendWhat(10009);
                } else if (data.getCode() == ResultResponse.Code.SC_EMAIL_VERIFY_INVALID) {
                    sendWhatArg(10006, R.string.email_validate_failed);
                } else if (data.getCode() == ResultResponse.Code.SC_EMAIL_SEND_OVER_LIMIT) {
                    sendWhatArg(10006, R.string.email_exceeded_times);
                } else {
                    sendWhat(10007);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object data) {
                sendWhat(10000);
            }
        });
    }

    /**
     * Lowercases the email with Locale.US, matching the registration paths, so the reset targets
     * the same id that was registered.
     */
    public void sendPasswordResetEmail(String email) {
        UserFindPassword.Request param = UserFindPassword.Request.newBuilder()
                .setThirdId(email.toLowerCase(Locale.US))
                .setBindType(Type.BindType.EMAIL)
                .build();

        userApi.findPassword(param, new ResponseCallbacks.DataCallback<ResponseBaseModel>() {
            @Override
            public void onData(ResponseBaseModel data) {
                if (data == null) {
                    sendWhatArg(10006, R.string.email_send_error);
                } else if (data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    sendWhat(MSG_RESET_EMAIL_SENT);
                } else if (data.getCode() == ResultResponse.Code.SC_ACCOUNT_USER_NOT_EXIST) {
                    // An unknown account sends 20012, the same code used for a wrong password in
                    // the login flows.
                    sendWhat(20012);
                } else if (data.getCode() == ResultResponse.Code.SC_EMAIL_VERIFY_INVALID) {
                    sendWhatArg(10006, R.string.email_validate_failed);
                } else if (data.getCode() == ResultResponse.Code.SC_EMAIL_SEND_OVER_LIMIT) {
                    sendWhatArg(10006, R.string.email_exceeded_times);
                } else {
                    sendWhatArg(10006, R.string.email_send_error);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object data) {
                sendWhat(10000);
            }
        });
    }

    public void requestSmsCode(String mobile, String countryCode) {
        // An empty module lets requestSmsCodeWithModule pick one from the current flags.
        requestSmsCodeWithModule(mobile, countryCode, "");
    }

    public void requestSmsCodeWithModule(String mobile, String countryCode, String module) {
        // A non-empty module is used as is and the flags are ignored. With "" the choice is
        // "withdraw" if withdrawMode is set, else "bindMobile" if bindMode is set, else
        // "register".
        String moduleKey = TextUtils.isEmpty(module) ? (withdrawMode ? "withdraw" : (bindMode ? "bindMobile" : "register")) : module;
        SmsSendCode.Request code = SmsSendCode.Request.newBuilder()
                .setMobilePhone(mobile)
                .setModule(moduleKey)
                .setDeviceId(DeviceUtils.getDeviceId(liveManager.context) == null ? "" : DeviceUtils.getDeviceId(liveManager.context))
                .setSignature(DeviceUtils.getSignature(liveManager.context))
                .setCountryCode(countryCode)
                .build();

        userApi.sendSmsCode(code, new ResponseCallbacks.DataCallback<ResponseBaseModel>() {
            @Override
            public void onData(ResponseBaseModel data) {
                if (data == null) {
                    sendWhatArg(MSG_SMS_CODE_FAILED, R.string.send_vCode_fail);
                } else if (data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    // Success sends 2001 with the full reply as the payload.
                    sendWhatObj(2001, data);
                } else if (data.getCode() == ResultResponse.Code.SC_SMS_VERIFY_CODE_NOMOBILE) {
                    sendWhatArg(MSG_SMS_CODE_FAILED, R.string.mobile_is_not_existed);
                } else if (data.getCode() == ResultResponse.Code.SC_ACCOUNT_MOBILE_PHONE_NO_BIND) {
                    sendWhatArg(MSG_SMS_CODE_FAILED, R.string.send_sms_code_not_support);
                } else if (data.getCode() == ResultResponse.Code.SC_SMS_SEND_CODE_BEYOND_LIMIT) {
                    sendWhatArg(MSG_SMS_CODE_FAILED, R.string.send_sms_code_limit_max);
                } else if (data.getCode() == ResultResponse.Code.SC_ACCOUNT_MOBILE_PHONE_ALLREADY_BIND && bindMode) {
                    sendWhat(MSG_ALREADY_BOUND);
                } else {
                    sendWhatArg(MSG_SMS_CODE_FAILED, R.string.send_vCode_fail);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object data) {
                sendWhat(10000);
            }
        });
    }

    /**
     * Returns true only after it has sent MSG_ALREADY_BOUND, so the caller must return at once to
     * avoid sending a second message.
     */
    private boolean handleBindRestriction() {
        if (bindMode) {
            sendWhat(MSG_ALREADY_BOUND);
            return true;
        }
        return false;
    }

    private void clearLocalCache() {
        AppInitializer.getInstance().resetSession(liveManager.context);
    }

    /**
     * Maps both null and "" to "", because protobuf builder setters throw on null strings.
     */
    private String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * With isNewUser true, the new-user flag for uid is cleared first. The platform event is then
     * tracked only if isNewUser2 still reports a new user, and the only caller always passes true.
     */
    private void reportNewUser(boolean isNewUser, long uid) {
        if (isNewUser) {
            UserPreferences.setNewUser(false, uid);
        }
        if (!UserPreferences.isNewUser2()) {
            return;
        }
        AnalyticsTracker.trackEventWithKey1("e_reg_newuser_platform", "phone");
    }
}
