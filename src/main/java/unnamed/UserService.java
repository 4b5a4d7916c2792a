/*
 * Account and user calls, most taking a Request object and reporting through a typed data callback
 * and an error callback; the interface only declares signatures. Five default methods at the end
 * forward their arguments unchanged to login, bindMobile, thirdPartyCheck, sendSmsCode and
 * cancelAccount, so both names reach the same implementation.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.BindMobilephone;
import com.ixdevex.uplive.proto.EmailRegisterVerifyCheck;
import com.ixdevex.uplive.proto.MessageTipGet;
import com.ixdevex.uplive.proto.RecommendedList;
import com.ixdevex.uplive.proto.RecommendedRandomList;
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

import java.util.List;

public interface UserService {

    /**
     * Only call here that also takes a RequestContext; its data callback is typed for
     * ProfileModel.
     */
    void visitorRegister(VisitorRegister.Request request, ResponseCallbacks.DataCallback<ProfileModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback, RequestContext requestContext);

    /**
     * Takes no callbacks, so callers get no result or error back through this method.
     */
    void updateVisitor(VisitorUpdate.Request request);

    void login(UserLogin.Request request, ResponseCallbacks.DataCallback<ProfileModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Takes no request object, only the two callbacks.
     */
    void fetchSettings(ResponseCallbacks.DataCallback<ResponseBaseModel> modelCallback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Like fetchSettings, takes no request; the data callback is typed for ResponseBaseModel.
     */
    void logout(ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);

    void sendSmsCode(SmsSendCode.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> modelCallback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * The data callback is typed for a String rather than a model.
     */
    void getMessageTip(MessageTipGet.Request request, ResponseCallbacks.DataCallback<String> modelCallback, ResponseCallbacks.ErrorCallback errorCallback);

    void bindMobile(BindMobilephone.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> modelCallback, ResponseCallbacks.ErrorCallback errorCallback);

    void emailRegisterVerifyCheck(EmailRegisterVerifyCheck.Request request, ResponseCallbacks.DataCallback<ProfileModel> modelCallback, ResponseCallbacks.ErrorCallback errorCallback);

    void thirdPartyCheck(ThirdPartyCheck.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> modelCallback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Its data callback is typed Object, so callers receive Object and must cast to use it.
     */
    void thirdCheckRegister(ThirdCheckRegister.Request request, ResponseCallbacks.DataCallback<Object> modelCallback, ResponseCallbacks.ErrorCallback errorCallback);

    void setPassword(UserSetPassword.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> modelCallback, ResponseCallbacks.ErrorCallback errorCallback);

    void findPassword(UserFindPassword.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> modelCallback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Users arrive as a List of FollowUserModel, the same type searchUser uses.
     */
    void getRecommendedList(RecommendedList.Request request, ResponseCallbacks.DataCallback<List<FollowUserModel>> modelCallback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * requestCancelAccount below reaches this same method.
     */
    void cancelAccount(AccountCancel.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> modelCallback, ResponseCallbacks.ErrorCallback errorCallback);

    void searchUser(SearchUser.Request request, ResponseCallbacks.DataCallback<List<FollowUserModel>> modelCallback, ResponseCallbacks.ErrorCallback errorCallback);

    /**
     * Declares no error callback, unlike the other calls that take a request.
     */
    void getRecommendedRandomList(RecommendedRandomList.Request request, ResponseCallbacks.DataCallback<RecommendedRandomList.Response> modelCallback);

    void getUserVipInfo(UserVipInfo.Request request, ResponseCallbacks.DataCallback<VipInfo> modelCallback, ResponseCallbacks.ErrorCallback errorCallback);

    // The names some callers use for the calls above.
    default void userLogin(UserLogin.Request request, ResponseCallbacks.DataCallback<ProfileModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        // Forwards the same three arguments to login, so an implementation's login also serves
        // this name.
        login(request, dataCallback, errorCallback);
    }

    default void bindMobilephone(BindMobilephone.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> modelCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        bindMobile(request, modelCallback, errorCallback);
    }

    default void checkThirdParty(ThirdPartyCheck.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> modelCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        thirdPartyCheck(request, modelCallback, errorCallback);
    }

    default void requestSmsCode(SmsSendCode.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> modelCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        sendSmsCode(request, modelCallback, errorCallback);
    }

    default void requestCancelAccount(AccountCancel.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> modelCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        cancelAccount(request, modelCallback, errorCallback);
    }
}
