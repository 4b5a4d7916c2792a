/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the app's start, login and core,
 * each reading the request message the app sends and answering with the message the
 * app's parser reads, from and into the stand-in's state (seed/core.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.proto.EmailRegisterVerifyCheck;
import com.ixdevex.uplive.proto.PopUpGet;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass.ProfileInfo;
import com.ixdevex.uplive.proto.ResultResponse.Code;
import com.ixdevex.uplive.proto.SmsSendCode;
import com.ixdevex.uplive.proto.SystemPreloadNew;
import com.ixdevex.uplive.proto.ThirdCheckRegister;
import com.ixdevex.uplive.proto.ThirdPartyCheck;
import com.ixdevex.uplive.proto.UserFindPassword;
import com.ixdevex.uplive.proto.UserLogin;
import com.ixdevex.uplive.proto.UserSetPassword;
import com.ixdevex.uplive.proto.VisitorRegister;
import com.ixdevex.uplive.proto.account.AccountCancel;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

final class CoreHandlers {

    /** Seconds a login token is valid (ProfileInfo.userTokenValidityTime). */
    static final long TOKEN_VALIDITY = 7 * 24 * 3600;
    /** Codes one number may be sent before the server refuses more. */
    static final int SMS_LIMIT = 5;
    /** The bind types of Type.BindType that are accounts of their own (others are third-party sign-ins). */
    static final int MOBILE_PHONE = 0, EMAIL = 1;

    private static final SecureRandom RANDOM = new SecureRandom();

    private CoreHandlers() {
    }

    static void register(ApiStandIn api) {
        // The splash's popups (PopUpGet): those of the asked country ("" is a user with none yet).
        api.on("/service/pop/up/get", (a, body) -> {
            PopUpGet.Request request = PopUpGet.Request.parseFrom(body);
            PopUpGet.Response.Builder response = PopUpGet.Response.newBuilder();
            for (JsonElement element : a.data.getAsJsonArray("popups")) {
                JsonObject popup = element.getAsJsonObject();
                if (popup.get("country").getAsString().equalsIgnoreCase(request.getCountry())) {
                    response.addPopups(PopUpGet.PopupInfo.newBuilder()
                            .setType(popup.get("type").getAsInt())
                            .setImage(popup.get("image").getAsString())
                            .setJumpUrl(popup.get("jumpUrl").getAsString())
                            .setShowTime(popup.get("showTime").getAsLong()));
                }
            }
            return response.build();
        });
        // The system preload (SystemPreloadNew): the server's notice and hosts, only when they are
        // newer than the copy the client names by its lastTime.
        api.on("/safe/system/preload/new", (a, body) -> {
            SystemPreloadNew.Request request = SystemPreloadNew.Request.parseFrom(body);
            JsonObject preload = a.data.getAsJsonObject("preload");
            long lastTime = preload.get("lastTime").getAsLong();
            SystemPreloadNew.Response.Builder response = SystemPreloadNew.Response.newBuilder().setLastTime(lastTime);
            if (request.getLastTime() < lastTime) {
                response.setText(preload.get("text").getAsString());
                for (JsonElement ip : preload.getAsJsonArray("ips")) {
                    response.addIps(ip.getAsString());
                }
            }
            return response.build();
        });
        registerAccounts(api);
        registerSessionCheck(api);
    }

    /**
     * The account paths. Users are data.users (seed/common.json): a phone account has mobilePhone, an
     * email account email, a third-party one sources [{bindType, openId}], a guest visitorDeviceId. The
     * password is the seed's plain "password" or, for accounts made here, the MD5 the app sends
     * ("passwordMd5"). A login stores a fresh userToken on the user (api.caller() finds it by the
     * header later requests carry). SMS codes go to data.smsCodes {number: {code, module, sent}}, mailed
     * check codes to data.mails {address: code}: what the phone or the mailbox would receive.
     */
    private static void registerAccounts(ApiStandIn api) {
        // Is this number / address / third-party id free (success) or bound to an account?
        api.on("/safe/third/party/check", (a, body) -> {
            ThirdPartyCheck.Request request = ThirdPartyCheck.Request.parseFrom(body);
            if (request.getThirdId().isEmpty()) {
                throw new ApiStandIn.Refusal(Code.SC_SMS_VERIFY_CODE_NOMOBILE, "no account given");
            }
            if (account(a, request.getBindTypeValue(), request.getThirdId()) != null) {
                throw new ApiStandIn.Refusal(Code.SC_THIRD_PARTY_ALREADY_BIND, "already bound");
            }
            return null;
        });
        // An SMS code for a number, for a module (register, bindMobile, withdraw, ...).
        api.on("/service/sms/send/code", (a, body) -> {
            SmsSendCode.Request request = SmsSendCode.Request.parseFrom(body);
            String number = request.getMobilePhone();
            if (number.isEmpty()) {
                throw new ApiStandIn.Refusal(Code.SC_SMS_VERIFY_CODE_NOMOBILE, "no number");
            }
            JsonObject owner = account(a, MOBILE_PHONE, number);
            if (request.getModule().equals("bindMobile") && owner != null) {
                throw new ApiStandIn.Refusal(Code.SC_ACCOUNT_MOBILE_PHONE_ALLREADY_BIND, "number already bound");
            }
            if (request.getModule().equals("withdraw") && owner == null) {
                throw new ApiStandIn.Refusal(Code.SC_ACCOUNT_MOBILE_PHONE_NO_BIND, "number bound to no account");
            }
            JsonObject codes = object(a.data, "smsCodes");
            JsonObject sms = codes.has(number) ? codes.getAsJsonObject(number) : new JsonObject();
            int sent = sms.has("sent") ? sms.get("sent").getAsInt() : 0;
            if (sent >= SMS_LIMIT) {
                throw new ApiStandIn.Refusal(Code.SC_SMS_SEND_CODE_BEYOND_LIMIT, "too many codes");
            }
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.addProperty("module", request.getModule());
            sms.addProperty("sent", sent + 1);
            codes.add(number, sms);
            return null;
        });
        // Login: loginType 2 by number or address (bindType, thirdId) and the password's MD5;
        // loginType 1 by uid and the password the last login handed out (the stored re-login).
        api.on("/safe/user/login", (a, body) -> {
            UserLogin.Request request = UserLogin.Request.parseFrom(body);
            JsonObject user = request.getLoginType() == 1 ? userByUid(a, request.getUid())
                    : account(a, request.getBindTypeValue(), request.getThirdId());
            if (user == null || !passwordHash(user).equals(request.getPassword())) {
                throw new ApiStandIn.Refusal(Code.SC_ACCOUNT_USER_OR_PASSWORD_ERROR, "wrong account or password");
            }
            return UserLogin.Response.newBuilder().setProfile(login(a, user)).build();
        });
        // Check-and-register: a number with its SMS code, an address (a check code is mailed
        // first), or a third-party id; an unknown account is made, a known one logs in, and bind 1
        // adds the number or id to the caller's account instead.
        api.on("/safe/third/check/register", (a, body) -> {
            ThirdCheckRegister.Request request = ThirdCheckRegister.Request.parseFrom(body);
            int type = request.getBindTypeValue();
            JsonObject caller = a.caller();
            if (request.getBind() == 1 && caller == null) {
                throw new ApiStandIn.Refusal(Code.SC_ACCOUTN_USER_TOKEN_NOTMATCH, "not signed in");
            }
            String id;
            if (type == MOBILE_PHONE) {
                id = request.getMobilePhone();
                checkSmsCode(a, id, request.getSmsCode());
            } else if (type == EMAIL) {
                id = request.getThirdId().toLowerCase();
            } else {
                id = request.getThirdId();
            }
            if (id.isEmpty()) {
                throw new ApiStandIn.Refusal(Code.SC_SMS_VERIFY_CODE_NOMOBILE, "no account given");
            }
            JsonObject user = account(a, type, id);
            if (request.getBind() == 1) {
                if (user != null && user != caller) {
                    throw new ApiStandIn.Refusal(Code.SC_THIRD_PARTY_ALREADY_BIND, "bound to another account");
                }
                bindTo(caller, type, id, request.getPassword());
                user = caller;
            } else if (type == EMAIL) {
                if (user != null) {
                    if (!passwordHash(user).equals(request.getPassword())) {
                        throw new ApiStandIn.Refusal(Code.SC_ACCOUNT_USER_OR_PASSWORD_ERROR, "wrong address or password");
                    }
                } else {
                    // A new address: the account is made once the mailed code comes back.
                    String code = String.format("%06d", RANDOM.nextInt(1000000));
                    object(a.data, "mails").addProperty(id, code);
                    JsonObject pending = new JsonObject();
                    pending.addProperty("email", id);
                    pending.addProperty("passwordMd5", request.getPassword());
                    pending.addProperty("countryCode", request.getCountryCode());
                    object(a.data, "emailRegistrations").add(code, pending);
                    return ThirdCheckRegister.Response.newBuilder().setExmailCheckCode(id).build();
                }
            }
            boolean made = user == null;
            if (made) {
                user = newUser(a, request.getCountryCode(), request.getUsername(), request.getAvatar(), request.getGender());
                bindTo(user, type, id, request.getPassword());
            }
            return ThirdCheckRegister.Response.newBuilder().setIsFirstLogin(made).setProfile(login(a, user)).build();
        });
        // The mailed check code of a new address: the account is made and logged in.
        api.on("/safe/email/register/verify/check", (a, body) -> {
            EmailRegisterVerifyCheck.Request request = EmailRegisterVerifyCheck.Request.parseFrom(body);
            JsonObject registrations = object(a.data, "emailRegistrations");
            if (!registrations.has(request.getEmailCheckCode())) {
                throw new ApiStandIn.Refusal(Code.SC_EMAIL_VERIFY_INVALID, "wrong check code");
            }
            JsonObject pending = registrations.remove(request.getEmailCheckCode()).getAsJsonObject();
            String email = pending.get("email").getAsString();
            JsonObject user = account(a, EMAIL, email);
            if (user == null) {
                user = newUser(a, pending.get("countryCode").getAsString(), "", "", 1);
                bindTo(user, EMAIL, email, pending.get("passwordMd5").getAsString());
            }
            return EmailRegisterVerifyCheck.Response.newBuilder().setProfile(login(a, user)).build();
        });
        // A new password for a number (with its SMS code) or an address's account.
        api.on("/safe/user/set/password", (a, body) -> {
            UserSetPassword.Request request = UserSetPassword.Request.parseFrom(body);
            if (request.getBindTypeValue() == MOBILE_PHONE) {
                checkSmsCode(a, request.getThirdId(), request.getVerifyCode());
            }
            JsonObject user = account(a, request.getBindTypeValue(), request.getThirdId());
            if (user == null && request.getBindTypeValue() == MOBILE_PHONE && a.caller() != null) {
                user = a.caller();
                user.addProperty("mobilePhone", request.getThirdId());
            }
            if (user == null) {
                throw new ApiStandIn.Refusal(Code.SC_ACCOUNT_USER_NOT_EXIST, "no such account");
            }
            user.addProperty("passwordMd5", request.getPassword());
            return null;
        });
        // Forgotten password of an address: a reset mail goes out.
        api.on("/safe/user/find/password", (a, body) -> {
            UserFindPassword.Request request = UserFindPassword.Request.parseFrom(body);
            String id = request.getThirdId().toLowerCase();
            if (account(a, request.getBindTypeValue(), id) == null) {
                throw new ApiStandIn.Refusal(Code.SC_ACCOUNT_USER_NOT_EXIST, "no such account");
            }
            object(a.data, "mails").addProperty(id, "reset");
            return null;
        });
        // A guest: the device's visitor account, made on its first visit.
        api.on("/safe/visitor/register", (a, body) -> {
            VisitorRegister.Request request = VisitorRegister.Request.parseFrom(body);
            JsonObject user = null;
            for (JsonElement element : a.data.getAsJsonArray("users")) {
                JsonElement device = element.getAsJsonObject().get("visitorDeviceId");
                if (device != null && !request.getDeviceId().isEmpty() && device.getAsString().equals(request.getDeviceId())) {
                    user = element.getAsJsonObject();
                }
            }
            boolean made = user == null;
            if (made) {
                user = newUser(a, request.getCountryCode(), "", "", 1);
                user.addProperty("visitorDeviceId", request.getDeviceId());
                user.addProperty("passwordMd5", md5(UUID.randomUUID().toString()));
            }
            return VisitorRegister.Response.newBuilder().setNewRegisterUser(made).setProfile(login(a, user)).build();
        });
        // Logout: the caller's token is no longer valid.
        api.on("/service/user/logout", (a, body) -> {
            JsonObject caller = a.caller();
            if (caller != null) {
                caller.remove("userToken");
            }
            return null;
        });
        // Account cancellation: type 1 asks for it (the account then logs in no more), type 2 takes
        // the request back.
        api.on("/service/account/cancel", (a, body) -> {
            AccountCancel.Request request = AccountCancel.Request.parseFrom(body);
            JsonObject user = request.getUid() != 0 ? userByUid(a, request.getUid()) : a.caller();
            if (user == null) {
                throw new ApiStandIn.Refusal(Code.SC_ACCOUNT_USER_NOT_EXIST, "no such account");
            }
            user.addProperty("cancelling", request.getType() == 1);
            return null;
        });
    }

    /** The paths that sign in (they take no session, whatever token the request still carries). */
    static final Set<String> SIGN_IN_PATHS = new HashSet<>(Arrays.asList("/safe/third/party/check", "/service/sms/send/code",
            "/safe/user/login", "/safe/third/check/register", "/safe/email/register/verify/check", "/safe/user/set/password",
            "/safe/user/find/password", "/safe/visitor/register"));

    /**
     * The signed-in session, checked before every path: a request carrying a userToken that a later
     * login of its user replaced is refused SC_LOGINED_IN_OTHER_DEVICE, one no login handed out
     * SC_ACCOUTN_USER_TOKEN_NOTMATCH; a forbidden account is refused SC_ACCOUTN_USER_FORBIDDEN, a
     * frozen one SC_MALL_USER_FROZEN on the mall's paths, and an account that must bind a mobile
     * (bindMobileRequired) and has none SC_ACCOUNT_HAVE_NO_BIND_MOBILE when it changes its profile.
     */
    private static void registerSessionCheck(ApiStandIn api) {
        api.check((a, path) -> {
            String token = a.header("userToken");
            if (token == null || token.isEmpty() || SIGN_IN_PATHS.contains(path)) return;
            JsonObject user = a.caller();
            if (user == null) {
                for (JsonElement element : a.data.getAsJsonArray("users")) {
                    JsonElement replaced = element.getAsJsonObject().get("replacedToken");
                    if (replaced != null && replaced.getAsString().equals(token)) {
                        throw new ApiStandIn.Refusal(Code.SC_LOGINED_IN_OTHER_DEVICE, "signed in on another device");
                    }
                }
                throw new ApiStandIn.Refusal(Code.SC_ACCOUTN_USER_TOKEN_NOTMATCH, "unknown token");
            }
            if (flag(user, "forbidden")) {
                throw new ApiStandIn.Refusal(Code.SC_ACCOUTN_USER_FORBIDDEN, "account forbidden");
            }
            if (flag(user, "frozen") && path.startsWith("/mall")) {
                throw new ApiStandIn.Refusal(Code.SC_MALL_USER_FROZEN, "account frozen");
            }
            if (flag(user, "bindMobileRequired") && !user.has("mobilePhone") && path.equals("/service/profile/set")) {
                throw new ApiStandIn.Refusal(Code.SC_ACCOUNT_HAVE_NO_BIND_MOBILE, "bind a mobile first");
            }
        });
    }

    static boolean flag(JsonObject user, String name) {
        return user.has(name) && user.get(name).getAsBoolean();
    }

    /** The user whose account of this bind type is this id (number, address or third-party id), or null. */
    static JsonObject account(ApiStandIn api, int bindType, String id) {
        for (JsonElement element : api.data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (bindType == MOBILE_PHONE || bindType == EMAIL) {
                JsonElement value = user.get(bindType == MOBILE_PHONE ? "mobilePhone" : "email");
                if (value != null && value.getAsString().equalsIgnoreCase(id)) return user;
            } else if (user.has("sources")) {
                for (JsonElement source : user.getAsJsonArray("sources")) {
                    JsonObject s = source.getAsJsonObject();
                    if (s.get("bindType").getAsInt() == bindType && s.get("openId").getAsString().equals(id)) return user;
                }
            }
        }
        return null;
    }

    static JsonObject userByUid(ApiStandIn api, long uid) {
        for (JsonElement element : api.data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("uid").getAsLong() == uid) return element.getAsJsonObject();
        }
        return null;
    }

    /** The user's password as the app sends it (its MD5). */
    static String passwordHash(JsonObject user) {
        if (user.has("passwordMd5")) return user.get("passwordMd5").getAsString();
        return user.has("password") ? md5(user.get("password").getAsString()) : "";
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's profile as the account paths answer it, with a fresh token stored on the user. */
    static ProfileInfo login(ApiStandIn api, JsonObject user) throws Exception {
        if (flag(user, "forbidden")) {
            throw new ApiStandIn.Refusal(Code.SC_ACCOUTN_USER_FORBIDDEN, "account forbidden");
        }
        if (flag(user, "cancelling")) {
            // The server names the account's uid in the message.
            throw new ApiStandIn.Refusal(Code.SC_ACCOUNT_CACEL_REPEATED_ING, user.get("uid").getAsString());
        }
        if (user.has("userToken")) {
            // A session elsewhere ends: its requests are now refused as signed in on another device.
            user.add("replacedToken", user.get("userToken"));
        }
        user.addProperty("userToken", UUID.randomUUID().toString().replace("-", ""));
        ProfileInfo.Builder profile = ApiStandIn.message(user, ProfileInfo.newBuilder());
        return profile.setPassword(passwordHash(user)).setUserTokenValidityTime(TOKEN_VALIDITY).build();
    }

    /** Checks (and uses up) the SMS code sent to the number. */
    private static void checkSmsCode(ApiStandIn api, String number, String code) throws ApiStandIn.Refusal {
        JsonObject codes = object(api.data, "smsCodes");
        if (!codes.has(number) || !codes.getAsJsonObject(number).has("code")) {
            throw new ApiStandIn.Refusal(Code.SC_SMS_VERIFY_CODE_FAIL, "no code sent to this number");
        }
        if (!codes.getAsJsonObject(number).get("code").getAsString().equals(code)) {
            throw new ApiStandIn.Refusal(Code.SC_SMS_VERIFY_CODE_NOTMATCH, "wrong code");
        }
        codes.getAsJsonObject(number).remove("code");
    }

    /** A new account (the server names it), added to data.users. */
    private static JsonObject newUser(ApiStandIn api, String countryCode, String name, String avatar, int gender) {
        long uid = 100000;
        for (JsonElement element : api.data.getAsJsonArray("users")) {
            uid = Math.max(uid, element.getAsJsonObject().get("uid").getAsLong());
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(uid + 1));
        user.addProperty("username", name.isEmpty() ? "User" + (uid + 1) : name);
        user.addProperty("avatar", avatar);
        user.addProperty("countryCode", countryCode);
        user.addProperty("gender", gender);
        user.addProperty("registrationTime", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject balance = new JsonObject();
        balance.addProperty("diamond", "0");
        user.add("balance", balance);
        api.data.getAsJsonArray("users").add(user);
        return user;
    }

    /** Adds the number, address or third-party id (and the password, when one is sent) to the account. */
    private static void bindTo(JsonObject user, int bindType, String id, String passwordMd5) {
        if (bindType == MOBILE_PHONE) {
            user.addProperty("mobilePhone", id);
        } else if (bindType == EMAIL) {
            user.addProperty("email", id);
        } else {
            JsonObject source = new JsonObject();
            source.addProperty("bindType", bindType);
            source.addProperty("openId", id);
            if (!user.has("sources")) user.add("sources", new JsonArray());
            user.getAsJsonArray("sources").add(source);
        }
        if (!passwordMd5.isEmpty()) {
            user.addProperty("passwordMd5", passwordMd5);
        }
    }

    /** The object under this key of the state, made when missing. */
    static JsonObject object(JsonObject data, String key) {
        if (!data.has(key)) data.add(key, new JsonObject());
        return data.getAsJsonObject(key);
    }
}
