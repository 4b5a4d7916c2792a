/*
 * Wraps the account, login, guest and user-list endpoints of UserService in one class: each method
 * hands a protobuf request, an APIConfigs URL and a ResultParser to HttpClientHelper, and the
 * parser turns the ResultResponse.Result envelope into an app model. Parsers check the result code
 * and unpack the Any payload only when it holds the expected response type; they return null when
 * the envelope is missing, has another type or parsing throws. The login-style parsers (login,
 * thirdCheckRegister, emailRegisterVerifyCheck, visitorRegister) also write to UserSession as a
 * side effect: token expiry, guest mode, register time and the cached country. autoLogin picks
 * visitorRegister or login from the stored guest flag and saves the profile that comes back. The
 * private helpers copyFollowInfo and applyProfileCountry fill the models shared by the list and
 * login paths.
 */
package com.ixdevex.uplive.init.dao.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks.DataCallback;
import com.ixdevex.uplive.net.ResponseCallbacks.ErrorCallback;
import com.ixdevex.uplive.net.ResponseCallbacks.ResultParser;
import com.ixdevex.uplive.proto.BindMobilephone;
import com.ixdevex.uplive.proto.EmailRegisterVerifyCheck;
import com.ixdevex.uplive.proto.FollowInfoOuterClass;
import com.ixdevex.uplive.proto.MessageTipGet;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.RecommendedList;
import com.ixdevex.uplive.proto.RecommendedRandomList;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SearchUser;
import com.ixdevex.uplive.proto.SmsSendCode;
import com.ixdevex.uplive.proto.ThirdCheckRegister;
import com.ixdevex.uplive.proto.ThirdPartyCheck;
import com.ixdevex.uplive.proto.UserFindPassword;
import com.ixdevex.uplive.proto.UserLogin;
import com.ixdevex.uplive.proto.UserSetPassword;
import com.ixdevex.uplive.proto.UserVipInfo;
import com.ixdevex.uplive.proto.VisitorRegister;
import com.ixdevex.uplive.proto.VisitorUpdate;
import com.ixdevex.uplive.proto.account.AccountCancel;
import com.ixdevex.uplive.selectcountry.model.CountryInfo;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppFlags;
import unnamed.Callbacks;
import unnamed.ContextHolder;
import unnamed.DeviceInfo;
import unnamed.DeviceUtil;
import unnamed.LabelConfigStore;
import unnamed.Logger;
import unnamed.RequestContext;
import unnamed.RequestParams;
import unnamed.UserService;
import unnamed.UserSession;
import unnamed.VipInfo;

/**
 * The context field inherited from ContextHolder is passed to every sendMessage call below; login
 * and visitorRegister pass its application context to RequestParams instead.
 */
public class UserAccountService extends ContextHolder implements UserService {

    public UserAccountService(Context context) {
        super(context);
    }

    /**
     * Shared parser for cancelAccount. It turns a ResultResponse.Result into a ResponseBaseModel
     * that carries only the code, so the message and data of the envelope are dropped. A null or
     * any other object type yields null.
     */
    private static Object toResponseModel(Object obj) throws InvalidProtocolBufferException {
        try {
            if (obj != null && obj instanceof ResultResponse.Result) {
                ResultResponse.Result resultInfo = (ResultResponse.Result) obj;
                ResponseBaseModel baseModel = new ResponseBaseModel();
                baseModel.code = resultInfo.getCode();

                return baseModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Unlike the other list calls, the parser hands back the unpacked
     * RecommendedRandomList.Response itself rather than app models. No error callback is given, so
     * sendMessage receives null in that slot.
     */
    @Override
    public void getRecommendedRandomList(RecommendedRandomList.Request request, final DataCallback<RecommendedRandomList.Response> dataCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.recommendedRandomListUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    // A null or foreign object, a non-success code and a payload of another type
                    // all end in the null at the bottom.
                    if (obj == null || !(obj instanceof ResultResponse.Result)) {
                        return null;
                    }

                    ResultResponse.Result result = (ResultResponse.Result) obj;
                    if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        final Any any = result.getData();
                        // Any.is compares the packed type, so unpack is only reached for the
                        // matching message; malformed bytes can still throw there and land in the
                        // catch.
                        if (any.is(RecommendedRandomList.Response.class)) {
                            RecommendedRandomList.Response responseModel = any.unpack(RecommendedRandomList.Response.class);
                            return responseModel;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }, dataCallback, null);
    }

    /**
     * On SC_SUCCESS the parser returns a VipInfo even when the payload is not a
     * UserVipInfo.Response, in which case the object keeps its default fields. Any other code
     * gives null.
     */
    @Override
    public void getUserVipInfo(UserVipInfo.Request request, final DataCallback<VipInfo> dataCallback, ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.userVipInfoUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        ResultResponse.Result resultOuterClass = (ResultResponse.Result) obj;
                        if (resultOuterClass.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            VipInfo vipInfoItem = new VipInfo();
                            Any data = resultOuterClass.getData();
                            if(data.is(UserVipInfo.Response.class)){
                                UserVipInfo.Response item  = data.unpack(UserVipInfo.Response.class);
                                vipInfoItem.setVipGrade(item.getVipGrade());
                                vipInfoItem.setRechargeCount(item.getRechargeCount());
                                vipInfoItem.setGradeStatus(item.getGradeStatus());
                                vipInfoItem.setNextGradeCount(item.getNextGradeCount());
                                vipInfoItem.setKeepGradeCount(item.getKeepGradeCount());
                                vipInfoItem.setMaxVipGrade(item.getMaxVipGrade());
                                // The expiry is scaled by 1000 in long arithmetic, so
                                // 1,700,000,000 becomes 1,700,000,000,000 without int overflow;
                                // token validity is scaled the same way elsewhere in this class.
                                vipInfoItem.setExpireTime(item.getExpireTime() * 1000L);
                                // This is a side effect inside the parser: the session's vip grade
                                // changes before the caller's callback sees the object, and only
                                // when the payload type matched.
                                UserSession.setUserVipGrade(vipInfoItem.getVipGrade());
                            }

                            return vipInfoItem;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }, dataCallback, errorCallback);
    }




    /**
     * The parser returns one of two types, hence DataCallback<Object>. It returns a String when
     * the server sends a non-empty email check code, and otherwise a ProfileModel whose code is
     * set. Callers must check the type before casting.
     */
    @Override
    public void thirdCheckRegister(ThirdCheckRegister.Request request, final DataCallback<Object> callback, ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.thirdCheckRegisterUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object o) {
                try {
                    if (o != null && o instanceof ResultResponse.Result) {
                        ProfileModel profileModel = new ProfileModel();
                        ResultResponse.Result result = (ResultResponse.Result) o;
                        profileModel.setCode(result.getCode());
                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            Any data = result.getData();

                            if (data.is(ThirdCheckRegister.Response.class)) {
                                ThirdCheckRegister.Response response = data.unpack(ThirdCheckRegister.Response.class);

                                String exmailCheckCode=response.getExmailCheckCode();

                                // A non-empty check code ends the parse early: no session state is
                                // touched and the profile in the response is ignored.
                                if(!TextUtils.isEmpty(exmailCheckCode)){
                                    return exmailCheckCode;
                                }else {

                                    ProfileInfoOuterClass.ProfileInfo profileInfo = response.getProfile();

                                    // Guest mode is read here, before setGuestMode(false) below;
                                    // with the steps swapped it would always read false.
                                    boolean isFromGuest = UserSession.isGuestMode();
                                    // Only when the returned uid equals the stored user id is
                                    // guest login disabled and the model flagged. That case is the
                                    // guest account itself being taken over. A different uid
                                    // leaves fromGuest at its default.
                                    if (profileInfo.getUid() == UserSession.getUserId()) {
                                        if (isFromGuest) {
                                            UserSession.setCanLoginGuest(false);
                                        }
                                        profileModel.setFromGuest(isFromGuest);
                                    }

                                    // Any successful third-party login takes the session out of
                                    // guest mode, whichever account it returns.
                                    UserSession.setGuestMode(false);
                                    Logger.debug("login", response.toString());
                                    // Validity is multiplied by 1000 as a long and stored against
                                    // the returned uid, for example 86,400 becomes 86,400,000.
                                    UserSession.setTokenExpireTime(profileInfo.getUserTokenValidityTime() * 1000L, profileInfo.getUid());
                                    // applyProfileCountry reads the model's country code, so it
                                    // must run only after this copy.
                                    UserRepository.copyProfileInfo(profileInfo, profileModel);

                                    profileModel.setFirstLogin(response.getIsFirstLogin());
                                    applyProfileCountry(profileModel, profileInfo.getIpForCountry());
                                    UserSession.setUserRegisterTime(profileInfo.getRegistrationTime());
                                    UserSession.setAvatarExamineFlag(response.getAvatarExamineONFlag());
                                }
                            }
                        }else if(result.getCode()==ResultResponse.Code.SC_ACCOUNT_CACEL_REPEATED_ING){
                            // the message holds the uid of the account in this case
                            try {
                                // If the message is not a number, parseLong throws, the exception
                                // is swallowed and the uid stays unset; the model is still
                                // returned with its code.
                                profileModel.setUid(Long.parseLong(result.getMsg()));
                            } catch (Exception ignored) {
                            }
                        }
                        // Other non-success codes return a model carrying only the code, so
                        // callers tell outcomes apart by code rather than by null.
                        return profileModel;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, errorCallback);
    }


    /**
     * Sends no payload, and the parser reports only the result code; no session state is cleared
     * in this method.
     */
    @Override
    public void logout(DataCallback<ResponseBaseModel> getStudioAgencyListCallback, ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.userLogoutUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object object) {
                try {
                    if (object != null && object instanceof ResultResponse.Result) {
                        ResponseBaseModel responseBaseModel = new ResponseBaseModel();
                        ResultResponse.Result result = (ResultResponse.Result) object;
                        responseBaseModel.setCode(result.getCode());
                        return responseBaseModel;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, getStudioAgencyListCallback, errorCallback);
    }

    /**
     * Code-only result: the callback gets a ResponseBaseModel with the server code, or null when
     * the envelope is missing or of another type.
     */
    @Override
    public void thirdPartyCheck(ThirdPartyCheck.Request request, final DataCallback<ResponseBaseModel> getStudioAgencyListCallback, ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.thirdPartyCheckUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object object) {
                try {
                    if (object != null && object instanceof ResultResponse.Result) {
                        ResponseBaseModel responseBaseModel = new ResponseBaseModel();
                        ResultResponse.Result result = (ResultResponse.Result) object;
                        responseBaseModel.setCode(result.getCode());
                        return responseBaseModel;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, getStudioAgencyListCallback, errorCallback);
    }

    /**
     * Follows the same login flow as thirdCheckRegister, but has no email check code and sets no
     * first-login flag. On success it updates guest state, token expiry, country and register
     * time, and returns the filled ProfileModel; other codes return the code alone.
     */
    @Override
    public void emailRegisterVerifyCheck(EmailRegisterVerifyCheck.Request request, final DataCallback<ProfileModel> callback, ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.emailRegisterVerifyCheckUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object o) {
                try {
                    if (o != null && o instanceof ResultResponse.Result) {
                        ProfileModel profileModel = new ProfileModel();
                        ResultResponse.Result result = (ResultResponse.Result) o;
                        profileModel.setCode(result.getCode());

                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            Any data = result.getData();
                            if (data.is(EmailRegisterVerifyCheck.Response.class)) {
                                EmailRegisterVerifyCheck.Response response = data.unpack(EmailRegisterVerifyCheck.Response.class);
                                Logger.debug("login", response.toString());
                                ProfileInfoOuterClass.ProfileInfo profileInfo = response.getProfile();

                                // Read before guest mode is cleared two steps later, as in the
                                // other login parsers.
                                boolean isFromGuest = UserSession.isGuestMode();
                                if (profileInfo.getUid() == UserSession.getUserId()) {
                                    if (isFromGuest) {
                                        UserSession.setCanLoginGuest(false);
                                    }
                                    profileModel.setFromGuest(isFromGuest);
                                }

                                UserSession.setGuestMode(false);
                                UserSession.setTokenExpireTime(profileInfo.getUserTokenValidityTime() * 1000L, profileInfo.getUid());
                                UserRepository.copyProfileInfo(profileInfo, profileModel);

                                applyProfileCountry(profileModel, profileInfo.getIpForCountry());
                                UserSession.setUserRegisterTime(profileInfo.getRegistrationTime());
                            }
                        }
                        return profileModel;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, errorCallback);
    }


    /**
     * Maps every FollowInfo to a FollowUserModel in server order, the signed-in user included. An
     * empty server list gives null rather than an empty list.
     */
    @Override
    public void searchUser(SearchUser.Request request, final DataCallback<List<FollowUserModel>> dataDataCallback, ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.searchUserUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object o) {
                try {
                    if (o != null && o instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) o;
                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            Any data = result.getData();
                            if (data.is(SearchUser.Response.class)) {
                                SearchUser.Response respnce = data.unpack(SearchUser.Response.class);
                                List<FollowInfoOuterClass.FollowInfo> list = respnce.getInfosList();
                                // Only the first entry is null-checked; once it passes, the loop
                                // converts all entries.
                                if (list != null && list.size() > 0) {
                                    FollowInfoOuterClass.FollowInfo info = list.get(0);
                                    if (info != null) {
                                        List<FollowUserModel> contributionUserItems = new ArrayList<>();
                                        for (FollowInfoOuterClass.FollowInfo item : list) {
                                            FollowUserModel followUserModel = new FollowUserModel();
                                            copyFollowInfo(followUserModel, item);
                                            contributionUserItems.add(followUserModel);
                                        }

                                        return contributionUserItems;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }, dataDataCallback, errorCallback);
    }

    /**
     * Uses the shared toResponseModel parser, so only the result code reaches the callback.
     */
    @Override
    public void cancelAccount(AccountCancel.Request request, final DataCallback<ResponseBaseModel> callback, ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.accountCancelUrl(), obj -> {
            return toResponseModel(obj);
        }, callback, errorCallback);
    }

    /**
     * Works like searchUser but drops the signed-in user. For recommends with uids [own, 11, 12]
     * the callback gets models for 11 and 12. If every entry is the own uid the result is an empty
     * list, while an empty server list gives null.
     */
    @Override
    public void getRecommendedList(RecommendedList.Request request, final DataCallback<List<FollowUserModel>> dataDataCallback, ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.recommendedListUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) obj;
                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            Any data = result.getData();
                            if (data.is(RecommendedList.Response.class)) {
                                RecommendedList.Response responseModel = data.unpack(RecommendedList.Response.class);
                                List<FollowInfoOuterClass.FollowInfo> list = responseModel.getRecommendsList();
                                if (list != null && list.size() > 0) {
                                    FollowInfoOuterClass.FollowInfo info = list.get(0);
                                    if (info != null) {
                                        List<FollowUserModel> contributionUserItems = new ArrayList<>();
                                        for (FollowInfoOuterClass.FollowInfo item : list) {
                                            if (item.getUid() == UserSession.getUserId()) {
                                                continue;
                                            }
                                            FollowUserModel followUserModel = new FollowUserModel();
                                            copyFollowInfo(followUserModel, item);
                                            contributionUserItems.add(followUserModel);
                                        }

                                        return contributionUserItems;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }, dataDataCallback, errorCallback);
    }

    /**
     * Code-only result like thirdPartyCheck; the server message is not copied.
     */
    @Override
    public void findPassword(UserFindPassword.Request request, final DataCallback<ResponseBaseModel> callback, ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.userFindPasswordUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object object) {
                try {
                    if (object != null && object instanceof ResultResponse.Result) {
                        ResponseBaseModel responseBaseModel = new ResponseBaseModel();
                        ResultResponse.Result result = (ResultResponse.Result) object;
                        responseBaseModel.setCode(result.getCode());
                        return responseBaseModel;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, errorCallback);
    }


    /**
     * Unlike the other code-only calls, this one also copies the server message into msg, so
     * callers can show it next to the code.
     */
    @Override
    public void setPassword(UserSetPassword.Request request, final DataCallback<ResponseBaseModel> callback, ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.userSetPasswordUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        ResponseBaseModel responseBaseModel = new ResponseBaseModel();
                        ResultResponse.Result data = (ResultResponse.Result) obj;
                        responseBaseModel.setCode(data.getCode());
                        responseBaseModel.msg = data.getMsg();

                        return responseBaseModel;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, errorCallback);
    }

    /**
     * Code-only result; binding success or failure is read from the code alone.
     */
    @Override
    public void bindMobile(BindMobilephone.Request request, final DataCallback<ResponseBaseModel> callback, ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.bindMobileUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object object) {
                try {
                    if (object != null && object instanceof ResultResponse.Result) {
                        ResponseBaseModel responseBaseModel = new ResponseBaseModel();
                        ResultResponse.Result result = (ResultResponse.Result) object;
                        responseBaseModel.setCode(result.getCode());
                        return responseBaseModel;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, errorCallback);
    }


    /**
     * Passes null for both callbacks, so the parsed code has no receiver and failures are not
     * reported to the caller.
     */
    @Override
    public void updateVisitor(VisitorUpdate.Request request) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.visitorUpdateUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object object) {
                try {
                    if (object != null && object instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) object;
                        ResponseBaseModel responseBaseModel = new ResponseBaseModel();
                        responseBaseModel.setCode(result.getCode());

                        return responseBaseModel;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, null, null);
    }


    /**
     * Builds RequestParams by hand and goes through enqueueCall instead of sendMessage. The
     * optional RequestContext lets a caller discard the result after the request has been sent.
     */
    @Override
    public void visitorRegister(VisitorRegister.Request request, final DataCallback<ProfileModel> callback, ErrorCallback errorCallback, final RequestContext requestContext) {
        RequestParams params = new RequestParams();
        // method is set to 0 only for a null request; otherwise RequestParams keeps its initial
        // value.
        if (request == null) {
            params.method = 0;
        }

        params.setPayload(request);
        params.url = APIConfigs.visitorRegisterUrl();
        params.setContext(this.context.getApplicationContext());

        HttpClientHelper.enqueueCall(params,
                new ResultParser() {
                    @Override
                    public Object parseResult(Object o) {
                        try {
                            // A cancelled context makes the parser return null before any session
                            // state changes, so a late response cannot switch the session into
                            // guest mode.
                            if (requestContext != null && requestContext.isCancelled()) {
                                return null;
                            }

                            if (o != null && o instanceof ResultResponse.Result) {
                                ProfileModel profileModel = new ProfileModel();
                                ResultResponse.Result result = (ResultResponse.Result) o;
                                profileModel.setCode(result.getCode());

                                // SC_NEED_REGISTER turns guest mode off and leaves only the code
                                // in the model.
                                if (result.getCode() == ResultResponse.Code.SC_NEED_REGISTER) {
                                    UserSession.setGuestMode(false);
                                } else if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                                    Any data = result.getData();
                                    if (data.is(VisitorRegister.Response.class)) {
                                        VisitorRegister.Response response = data.unpack(VisitorRegister.Response.class);
                                        ProfileInfoOuterClass.ProfileInfo profileInfo = response.getProfile();

                                        Logger.debug("guest", profileInfo.toString());

                                        UserSession.setTokenExpireTime(profileInfo.getUserTokenValidityTime() * 1000L, profileInfo.getUid());
                                        UserRepository.copyProfileInfo(profileInfo, profileModel);

                                        // Here the first-login flag comes from getNewRegisterUser,
                                        // whereas thirdCheckRegister uses getIsFirstLogin.
                                        profileModel.setFirstLogin(response.getNewRegisterUser());
                                        applyProfileCountry(profileModel, profileInfo.getIpForCountry());

                                        // Guest mode is switched on only after the token and
                                        // profile are stored, followed by the watch time and
                                        // register time.
                                        UserSession.setGuestMode(true);
                                        UserSession.setGuestWatchTime(response.getWatchTime());
                                        UserSession.setUserRegisterTime(profileInfo.getRegistrationTime());
                                    }
                                }

                                return profileModel;
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }

                        return null;
                    }
                }, callback, errorCallback);
    }

    /** Fetches the own profile again with its settings, stores it, then answers. */
    public void fetchSettings(final DataCallback<ResponseBaseModel> callback, ErrorCallback errorCallback) {
        // A new UserRepository is made for each call and asked for the profile of the stored user
        // id. The model is saved to the session only with SC_SUCCESS, but the callback receives it
        // whatever its code, and also when it is null.
        new UserRepository(context).getProfile(com.ixdevex.uplive.proto.ProfileGet.Request.newBuilder().setVuid(UserSession.getUserId()).build(),
                new DataCallback<ProfileModel>() {
                    @Override
                    public void onData(ProfileModel profileModel) {
                        if (profileModel != null && profileModel.code == ResultResponse.Code.SC_SUCCESS) {
                            UserSession.saveProfileModel(profileModel);
                        }
                        if (callback != null) {
                            callback.onData(profileModel);
                        }
                    }
                }, errorCallback);
    }

    /**
     * Runs autoLogin with no callback, so the outcome shows only in UserSession.
     */
    public void autoLoginDefault() {
        autoLogin(null);
    }

    /**
     * The stored guest flag picks the path: a guest session registers the visitor again, and any
     * other session logs in with the stored uid and password. The two paths report differently:
     * registerVisitor calls back only on success, while loginWithStoredAccount calls back for any
     * non-null model.
     */
    public void autoLogin(Callbacks.Callback2<ProfileModel> callback) {
        if (UserSession.isGuestMode()) {
            registerVisitor(callback);
        } else {
            loginWithStoredAccount(callback);
        }
    }

    /**
     * Returns the message string on success with a matching payload and null otherwise, so the
     * callback cannot tell a failure code from a missing envelope.
     */
    @Override
    public void getMessageTip(MessageTipGet.Request request, final DataCallback<String> callback, ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.messageTipUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object o) {
                try {
                    if (o != null && o instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) o;
                        // Starts as null so that a non-success code still returns through the same
                        // statement as a success.
                        String msg = null;

                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            Any data = result.getData();
                            if (data.is(MessageTipGet.Response.class)) {
                                MessageTipGet.Response response = data.unpack(MessageTipGet.Response.class);
                                msg = response.getMessage();
                            }
                        }
                        return msg;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }, callback, errorCallback);
    }

    /**
     * The request carries the current location and the selected language. Error callback and
     * RequestContext are both null, so a failure code or a transport error never reaches the
     * caller's callback.
     */
    private void registerVisitor(final Callbacks.Callback2<ProfileModel> callback) {
        VisitorRegister.Request visitorRequest = VisitorRegister.Request.newBuilder()
                .setLocation(AppFlags.getLocation())
                .setSelectLanguage(UserSession.getSelectLanguage())
                .build();

        visitorRegister(visitorRequest, new DataCallback<ProfileModel>() {
            @Override
            public void onData(ProfileModel profileModel) {
                // The profile is saved only on SC_SUCCESS, and the callback runs only in that
                // case.
                if (profileModel != null && profileModel.code == ResultResponse.Code.SC_SUCCESS) {
                    UserSession.saveProfileModel(profileModel);
                    if (callback != null) {
                        callback.onData(profileModel);
                    }
                }
            }
        }, null, null);

    }


    /**
     * Rebuilds a login request from stored credentials and push settings. The login type is fixed
     * at 1, and missing push values fall back to type 0 and an empty token.
     */
    private void loginWithStoredAccount(final Callbacks.Callback2<ProfileModel> callback) {
        SharedPreferences fcmIdPreference = UserSession.getPrefs("push");
        // Device id and the AppConfig ids are turned into empty strings when absent, because
        // protobuf builder setters reject null.
        UserLogin.Request loginRequest = UserLogin.Request.newBuilder()
                .setLoginType(1)
                .setUid(UserSession.getUserId())
                .setPassword(UserSession.getUserPass())
                .setPushTypeValue(fcmIdPreference.getInt("type", 0))
                .setPushToken(fcmIdPreference.getString("token", ""))
                .setLocation(AppFlags.getLocation())
                .setDeviceId(DeviceInfo.getDeviceId(context) != null ? DeviceInfo.getDeviceId(context) : "")
                .setOaid(emptyIfNull(AppConfig.OAID))
                .setVaid(emptyIfNull(AppConfig.VAID))
                .setAaid(emptyIfNull(AppConfig.AAID))
                .build();

        // The profile is saved only on success, but every non-null model is passed to the
        // callback, so callers must check its code; no error callback is given.
        login(loginRequest, new DataCallback<ProfileModel>() {
            @Override
            public void onData(ProfileModel profileModel) {
                if (profileModel != null) {
                    if (profileModel.code == ResultResponse.Code.SC_SUCCESS) {
                        UserSession.saveProfileModel(profileModel);
                    }

                    if (callback != null) {
                        callback.onData(profileModel);
                    }
                }
            }
        }, null);
    }

    /**
     * Uses the same RequestParams and enqueueCall setup as visitorRegister, but with no
     * cancellation check. On success it updates the session as thirdCheckRegister does.
     * SC_ACCOUNT_CACEL_REPEATED_ING puts the uid parsed from the message into the model.
     */
    @Override
    public void login(UserLogin.Request request, final DataCallback<ProfileModel> callback, ErrorCallback errorCallback) {
        RequestParams params = new RequestParams();
        if (request == null) {
            params.method = 0;
        }

        params.setPayload(request);
        params.url = APIConfigs.userLoginUrl();
        params.setContext(this.context.getApplicationContext());
        HttpClientHelper.enqueueCall(params,
                new ResultParser() {
                    @Override
                    public Object parseResult(Object o) {
                        try {
                            if (o != null && o instanceof ResultResponse.Result) {
                                ProfileModel profileModel = new ProfileModel();
                                ResultResponse.Result result = (ResultResponse.Result) o;
                                profileModel.setCode(result.getCode());

                                if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                                    Any data = result.getData();
                                    if (data.is(UserLogin.Response.class)) {
                                        UserLogin.Response response = data.unpack(UserLogin.Response.class);
                                        Logger.debug("login", response.toString());
                                        ProfileInfoOuterClass.ProfileInfo profileInfo = response.getProfile();
                                        // Read before guest mode is cleared further down; the uid
                                        // comparison decides whether the guest account is being
                                        // taken over.
                                        boolean isFromGuest = UserSession.isGuestMode();
                                        if (profileInfo.getUid() == UserSession.getUserId()) {
                                            if (isFromGuest) {
                                                UserSession.setCanLoginGuest(false);
                                            }
                                            profileModel.setFromGuest(isFromGuest);
                                        }

                                        UserSession.setTokenExpireTime(profileInfo.getUserTokenValidityTime() * 1000L, profileInfo.getUid());
                                        UserRepository.copyProfileInfo(profileInfo, profileModel);

                                        applyProfileCountry(profileModel, profileInfo.getIpForCountry());
                                        // Here guest mode is cleared after the profile copy and
                                        // country lookup, which is still after isFromGuest was
                                        // read above.
                                        UserSession.setGuestMode(false);
                                        UserSession.setUserRegisterTime(profileInfo.getRegistrationTime());
                                    }
                                }
                                else if(result.getCode()==ResultResponse.Code.SC_ACCOUNT_CACEL_REPEATED_ING){
                                    // the message holds the uid of the account in this case
                                    try {
                                        profileModel.setUid(Long.parseLong(result.getMsg()));
                                    } catch (Exception ignored) {
                                    }
                                }
                                return profileModel;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return null;
                    }
                }, callback, errorCallback);
    }

    /**
     * Code-only result; the parser does not look at the payload or message.
     */
    @Override
    public void sendSmsCode(SmsSendCode.Request request, final DataCallback<ResponseBaseModel> callback, ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.smsSendCodeUrl(), new ResultParser() {
            @Override
            public Object parseResult(Object object) {
                try {
                    if (object != null && object instanceof ResultResponse.Result) {
                        ResponseBaseModel responseBaseModel = new ResponseBaseModel();
                        ResultResponse.Result result = (ResultResponse.Result) object;
                        responseBaseModel.setCode(result.getCode());
                        return responseBaseModel;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, callback, errorCallback);
    }

    /**
     * Maps null and an empty string to an empty string and returns any other value unchanged, so
     * the protobuf setters in loginWithStoredAccount never receive null.
     */
    private String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }


    /**
     * Copies FollowInfo field by field into the target. Membership and GVP status are not plain
     * fields: LabelConfigStore parses them from the premium info and the member collection.
     */
    private void copyFollowInfo(FollowUserModel target, FollowInfoOuterClass.FollowInfo followInfo) {
        target.setUid(followInfo.getUid());
        target.setUsername(followInfo.getUsername());
        target.setAvatar(followInfo.getAvatar());
        target.setGender(followInfo.getGender());
        target.setSignature(followInfo.getSignature());
        target.setGrade(followInfo.getGrade());
        target.setLocation(followInfo.getLocation());
        target.setFollowType(followInfo.getFollowType());
        target.setUpliveCode(followInfo.getUpliveCode());
        target.setOfficialAuth(followInfo.getOfficialAuth());
        target.setOfficialAuthContent(followInfo.getOfficialAuthContent());
        target.setQualityAuth(followInfo.getQualityAuth());
        target.setVipLevel(followInfo.getVipLevel());
        target.setFixedAvatarFrame(followInfo.getFixedAvartarFramInfo());
        target.setCountryCode(followInfo.getCountryCode());
        target.setVipLevel(followInfo.getVipLevel());
        target.setMemberShip(LabelConfigStore.parseMemberShip(followInfo.getPremiumInfo()));
        target.setGvpMember(LabelConfigStore.parseGvpMember(followInfo.getUserMemberCollection()));
    }

    /**
     * Does two independent steps. First, a non-empty fallbackCode (callers pass the profile's
     * IP-based country) is cached in the session. Then, if the model's own country code is set and
     * DeviceUtil finds it, that country supplies the name and AR value. For example, an empty
     * fallback and an unknown code change nothing, while a set fallback with an unknown code only
     * updates the cache.
     */
    private void applyProfileCountry(ProfileModel profile, String fallbackCode) {
        if (!TextUtils.isEmpty(fallbackCode)) {
            UserSession.setCountryNameCache(fallbackCode);
        }

        if (TextUtils.isEmpty(profile.getCountryCode())) {
            return;
        }

        // An unknown or unsupported code returns null, which leaves the model's country name and
        // AR value untouched.
        CountryInfo country = DeviceUtil.findCountryByCode(profile.getCountryCode(), context);
        if (country == null) {
            return;
        }

        profile.setCountryName(country.getCountryName());
        profile.setAR(country.getAr());
    }
}
