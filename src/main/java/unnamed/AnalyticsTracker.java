/*
 * Static analytics helpers that route app events to PPThird, Firebase Analytics and Adjust. init
 * stores the application context and creates the Firebase instance; the context-taking overloads
 * call it when no context is stored yet, and most per-feature Adjust methods return early until a
 * context exists. Generic events go through trackEvent, gated by AppConfig.statisticsEnabled, or
 * are wrapped in a RequestConfig carrying key_1/key_2 parameters and handed to onEventHappenType
 * or onEventHappenCount. The named Adjust methods read their event token from a string resource,
 * skip the event when it is empty, and several also log a matching Firebase event name.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.aig.ludoup.R;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.FlavorConfig;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务日志埋点工具
 */
public class AnalyticsTracker {
    /**
     * Application context set by init; the resource-token Adjust methods that read through it
     * return early while it is null, and every RequestConfig built here carries it as its context.
     */
    static Context appContext;
    /**
     * Built on the first trackShareEvent call; maps each listed share channel to the value sent as
     * key_1.
     */
    private static Map<PP_SHARE_CHANNEL, String> shareChannelNames;

    /**
     * Created by init, or by onFirebaseEvent; trackEvent skips its Firebase log while this is
     * null, and the Adjust methods that call it directly fall into their catch if it is missing.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    public static void trackPPThirdEvent(RequestConfig requestConfig) {
        // Uses the request URL as the PPThird event name, with the application context of the
        // request's context; nothing is sent while statistics are disabled.
        if (AppConfig.statisticsEnabled) {
            PPThirdUtils.logEvent(requestConfig.getContext().getApplicationContext(), requestConfig.getUrl());
        }
    }

    /**
     * Logs the same name to PPThird and, once the Firebase instance exists, to Firebase; extra
     * values go to Firebase as key_1, key_2, ...
     */
    public static void trackEvent(String channel, String... values) {
        if (AppConfig.statisticsEnabled) {
            PPThirdUtils.logEvent(appContext, channel);
            if (firebaseAnalytics != null) {
                // Without extra values Firebase gets a null Bundle, not an empty one:
                // trackEvent("x", "a", "b") sends key_1=a and key_2=b, while trackEvent("x") sends
                // no params.
                Bundle params = null;
                if (values.length > 0) {
                    params = new Bundle();
                    for (int i = 0; i < values.length; i++) {
                        params.putString("key_" + (i + 1), values[i]);
                    }
                }
                firebaseAnalytics.logEvent(channel, params);
            }
        }
    }

    /** trackEvent for callers that hand their context in (it starts the tracker if init has not run). */
    public static void trackEvent(Context ctx, String channel, String... values) {
        // Only the first non-null context is stored; once appContext is set later contexts are
        // ignored, and a null ctx just falls through to the context-free overload.
        if (appContext == null && ctx != null) {
            init(ctx.getApplicationContext());
        }
        trackEvent(channel, values);
    }

    /**
     * Alias of trackEvent with the same gating and key_N parameters.
     */
    public static void logEvent(String name, String... values) {
        trackEvent(name, values);
    }

    /**
     * Alias of the context-taking trackEvent with no extra values.
     */
    public static void logEvent(Context ctx, String name) {
        trackEvent(ctx, name);
    }

    /** Logs the event with one value as its key_1 parameter. */
    public static void onEventValue(String name, String value) {
        onEvent(name, value);
    }

    /** A duration or count as the event's value. */
    public static void onEventValue(String name, long value) {
        onEvent(name, String.valueOf(value));
    }

    /** Counts the event (its name and params) like onEventHappenCount. */
    public static void track(RequestConfig event) {
        onEventHappenCount(event);
    }

    /**
     * Must run before the resource-token Adjust methods and trackEvent's Firebase path can send
     * anything; a second call replaces the stored context and fetches the Firebase instance again.
     */
    public static void init(Context ctx) {
        appContext = ctx;
        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
    }

    public static void trackCountryEvent(Context ctx, String itemName) {
        try {
            String code = UserPreferences.getCountryCode();
            if (TextUtils.isEmpty(code)) {
                return;
            }
            // The Arabic override applies only after a stored code exists, so an empty stored code
            // still ends the call on an Arabic device.
            if (DeviceUtil.isArabicLanguage()) {
                code = "AR";
            }
            // contains is a substring test on the comma-separated list, so "JP" passes and "US"
            // returns, and any fragment of the list such as "TW,JP" passes as well.
            if (!("CN,TW,JP,VN,AR,HK,EN".contains(code))) {
                return;
            }
            trackEventWithKey1(itemName, code);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Same filter as trackCountryEvent but with the caller's code and without the Arabic override.
     */
    public static void trackCountryEventWithCode(Context ctx, String itemName, String code) {
        try {
            if (TextUtils.isEmpty(code)) {
                return;
            }
            if (!("CN,TW,JP,VN,AR,HK,EN".contains(code))) {
                return;
            }
            trackEventWithKey1(itemName, code);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Puts the one value under key_1 in a fresh map and passes it, with the stored appContext
     * (null before init), to onEventHappenType.
     */
    public static void trackEventWithKey1(String itemName, String key1String) {
        Map<String, String> map = new HashMap<>();
        map.put("key_1", key1String);
        onEventHappenType(new RequestConfig(appContext, itemName, map));
    }

    /**
     * Two-value form of trackEventWithKey1, sending key_1 and key_2.
     */
    public static void trackEventWithKeys(String itemName, String key1String, String key2String) {
        Map<String, String> map = new HashMap<>();
        map.put("key_1", key1String);
        map.put("key_2", key2String);
        onEventHappenType(new RequestConfig(appContext, itemName, map));
    }

    public static void trackShareEvent(String itemName, PP_SHARE_CHANNEL channel) {
        // The name table is filled once; a channel without an entry maps to null and is skipped by
        // the isEmpty check below, as is a null channel.
        if (shareChannelNames == null) {
            shareChannelNames = new HashMap<>();
            shareChannelNames.put(PP_SHARE_CHANNEL.QQ, "qq");
            shareChannelNames.put(PP_SHARE_CHANNEL.QZONE, "qzone");
            shareChannelNames.put(PP_SHARE_CHANNEL.WEIXIN, "wechat");
            shareChannelNames.put(PP_SHARE_CHANNEL.WEIXIN_CIRCLE, "wechat_friend");
            shareChannelNames.put(PP_SHARE_CHANNEL.SINA, "sina");
            shareChannelNames.put(PP_SHARE_CHANNEL.WHATSAPP, "whatsapp");
            shareChannelNames.put(PP_SHARE_CHANNEL.FACEBOOK, "facebook");
            shareChannelNames.put(PP_SHARE_CHANNEL.LINE, "line");
            shareChannelNames.put(PP_SHARE_CHANNEL.TWITTER, "twitter");
        }
        if (channel != null) {
            String name = shareChannelNames.get(channel);
            if (!TextUtils.isEmpty(name)) {
                trackEventWithKey1(itemName, name);
            }
        }
    }

    /**
     * Sends a successful purchase to PPThird and Adjust; the amount is getSessionId() parsed as a
     * double, and getDeviceId() is the second argument, which Adjust's setRevenue takes as the
     * currency.
     */
    public static void trackRevenueEvent(RequestConfig requestConfig, boolean isSuccess) {
        if (requestConfig == null) {
            return;
        }
        try {
            // Failed purchases, and any purchase while statistics are disabled, log nothing.
            if (AppConfig.statisticsEnabled && isSuccess) {
                // The amount is parsed before either log call, so a null or non-numeric session id
                // such as "abc" throws before PPThird or Adjust is reached and ends in the catch;
                // "4.99" becomes revenue 4.99.
                PPThirdUtils.logPurchase(requestConfig.getContext().getApplicationContext(), Double.parseDouble(requestConfig.getSessionId()), requestConfig.getDeviceId());

                // The flavor checks run in order and the first true one picks the token; a build
                // matching none gets the last one.
                AdjustEvent event;
                // 按渠道选择收入事件
                if (FlavorConfig.isPrimaryChannel()) {
                    event = new AdjustEvent("yyr0j1");
                } else if (FlavorConfig.isSecondaryChannel()) {
                    event = new AdjustEvent("piigif");
                } else if(FlavorConfig.isTertiaryChannel()) {
                    event = new AdjustEvent("yhxsld");
                } else{
                    event = new AdjustEvent("2qw5es");
                }
                event.setRevenue(Double.parseDouble(requestConfig.getSessionId()), requestConfig.getDeviceId());
                Adjust.trackEvent(event);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the battle-pass purchase event with its resource token, then logs purchase_battle_pass
     * to Firebase; returns before init or when the token resource is empty.
     */
    public static void onAdjustBuyBattleEvent() {
        try {
            if (appContext == null) {
                return;
            }
            String tokenString = appContext.getString(R.string.adjust_purchase_battle_pass_token);
            if (TextUtils.isEmpty(tokenString)) {
                return;
            }
            AdjustEvent event = new AdjustEvent(tokenString);
            Adjust.trackEvent(event);
            // init sets firebaseAnalytics together with appContext; if it is still null, this
            // throws into the catch after the Adjust event was already sent.
            firebaseAnalytics.logEvent(("purchase_battle_pass"), null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Same steps as onAdjustBuyBattleEvent with the diamond token and the purchase_diamond
     * Firebase event.
     */
    public static void onAdjustBuyDiamondEvent() {
        try {
            if (appContext == null) {
                return;
            }
            String tokenString = appContext.getString(R.string.adjust_purchase_diamond_token);
            if (TextUtils.isEmpty(tokenString)) {
                return;
            }
            AdjustEvent event = new AdjustEvent(tokenString);
            Adjust.trackEvent(event);
            firebaseAnalytics.logEvent(("purchase_diamond"), null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Same steps with the all-purchase token and purchase_all.
     */
    public static void onAdjustBuyEvent() {
        try {
            if (appContext == null) {
                return;
            }
            String tokenString = appContext.getString(R.string.adjust_purchase_all_token);
            if (TextUtils.isEmpty(tokenString)) {
                return;
            }
            AdjustEvent event = new AdjustEvent(tokenString);
            Adjust.trackEvent(event);
            firebaseAnalytics.logEvent(("purchase_all"), null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Same steps with the GVP token and purchase_GVP.
     */
    public static void onAdjustBuyGVPEvent() {
        try {
            if (appContext == null) {
                return;
            }
            String tokenString = appContext.getString(R.string.adjust_purchase_GVP_token);
            if (TextUtils.isEmpty(tokenString)) {
                return;
            }
            AdjustEvent event = new AdjustEvent(tokenString);
            Adjust.trackEvent(event);
            firebaseAnalytics.logEvent(("purchase_GVP"), null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Same steps with the end-game token and end_game.
     */
    public static void onAdjustEndGameEvent() {
        try {
            if (appContext == null) {
                return;
            }
            String tokenString = appContext.getString(R.string.adjust_end_game_token);
            if (TextUtils.isEmpty(tokenString)) {
                return;
            }
            AdjustEvent event = new AdjustEvent(tokenString);
            Adjust.trackEvent(event);
            firebaseAnalytics.logEvent(("end_game"), null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Same steps with the live-join token and live_join.
     */
    public static void onAdjustEnterLiveEvent() {
        try {
            if (appContext == null) {
                return;
            }
            String tokenString = appContext.getString(R.string.adjust_live_join_token);
            if (TextUtils.isEmpty(tokenString)) {
                return;
            }
            AdjustEvent event = new AdjustEvent(tokenString);
            Adjust.trackEvent(event);
            firebaseAnalytics.logEvent(("live_join"), null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Same steps with the party-join token and party_join.
     */
    public static void onAdjustEnterMultiEvent() {
        try {
            if (appContext == null) {
                return;
            }
            String tokenString = appContext.getString(R.string.adjust_party_join_token);
            if (TextUtils.isEmpty(tokenString)) {
                return;
            }
            AdjustEvent event = new AdjustEvent(tokenString);
            Adjust.trackEvent(event);
            firebaseAnalytics.logEvent(("party_join"), null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Sends a caller-supplied token with no context check, gated by FlavorConfig.isTrackingEnabled
     * instead of the statistics flag.
     */
    public static void onAdjustEvent(String token) {
        if (FlavorConfig.isTrackingEnabled()) {
            AdjustEvent event = new AdjustEvent(token);
            Adjust.trackEvent(event);
        }
    }

    /**
     * Same early returns as the purchase events, but Adjust only, with no Firebase event.
     */
    public static void onAdjustFocusEvent() {
        try {
            if (appContext == null) {
                return;
            }
            String tokenString = appContext.getString(R.string.adjust_focus_token);
            if (TextUtils.isEmpty(tokenString)) {
                return;
            }
            AdjustEvent event = new AdjustEvent(tokenString);
            Adjust.trackEvent(event);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Chooses the token by stored gender: 1 uses adjust_gender_man, 2 adjust_gender_woman, any
     * other value adjust_gender_default; a stored user id of 0 sends nothing. Resources come from
     * UPApplication's context, so this does not depend on init.
     */
    public static void onAdjustGenderEvent() {
        if (UserPreferences.getUserId() == 0L) {
            return;
        }
        int gender = UserPreferences.getUserGender();
        if (gender == 1) {
            try {
                String tokenString = UPApplication.instance.getContext().getResources().getString(R.string.adjust_gender_man);
                if (!TextUtils.isEmpty(tokenString)) {
                    AdjustEvent event = new AdjustEvent(tokenString);
                    Adjust.trackEvent(event);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        } else if (gender == 2) {
            try {
                String tokenString = UPApplication.instance.getContext().getResources().getString(R.string.adjust_gender_woman);
                if (!TextUtils.isEmpty(tokenString)) {
                    AdjustEvent event = new AdjustEvent(tokenString);
                    Adjust.trackEvent(event);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            try {
                String tokenString = UPApplication.instance.getContext().getResources().getString(R.string.adjust_gender_default);
                if (!TextUtils.isEmpty(tokenString)) {
                    AdjustEvent event = new AdjustEvent(tokenString);
                    Adjust.trackEvent(event);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Adjust-only event with the grade token, same early returns.
     */
    public static void onAdjustGradeUpdateEvent() {
        try {
            if (appContext == null) {
                return;
            }
            String tokenString = appContext.getString(R.string.adjust_grade_token);
            if (TextUtils.isEmpty(tokenString)) {
                return;
            }
            AdjustEvent event = new AdjustEvent(tokenString);
            Adjust.trackEvent(event);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Same steps as the purchase events with the live gift token and live_send_gift.
     */
    public static void onAdjustLiveSendGiftEvent() {
        try {
            if (appContext == null) {
                return;
            }
            String tokenString = appContext.getString(R.string.adjust_live_send_gift_token);
            if (TextUtils.isEmpty(tokenString)) {
                return;
            }
            AdjustEvent event = new AdjustEvent(tokenString);
            Adjust.trackEvent(event);
            firebaseAnalytics.logEvent(("live_send_gift"), null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Sets the uid as an Adjust session callback parameter, which Adjust adds to the session's
     * later events, then sends the login event with userId.
     */
    public static void onAdjustLoginEvent() {
        long uid = UserPreferences.getUserId();
        if (uid == 0L) {
            return;
        }
        try {
            Adjust.addSessionCallbackParameter("uid", UserPreferences.getUserIdString());
            String tokenString = UPApplication.instance.getContext().getResources().getString(R.string.adjust_user_login);
            if (!TextUtils.isEmpty(tokenString)) {
                AdjustEvent event = new AdjustEvent(tokenString);
                event.addCallbackParameter("userId", String.valueOf(uid));
                Adjust.trackEvent(event);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // Outside the try, so the user-info event is still sent when the login event failed.
        onAdjustUserInfoEvent(String.valueOf(uid));
    }

    /**
     * Same steps with the party gift token and party_send_gift.
     */
    public static void onAdjustMultiSendGiftEvent() {
        try {
            if (appContext == null) {
                return;
            }
            String tokenString = appContext.getString(R.string.adjust_party_send_gift_token);
            if (TextUtils.isEmpty(tokenString)) {
                return;
            }
            AdjustEvent event = new AdjustEvent(tokenString);
            Adjust.trackEvent(event);

            firebaseAnalytics.logEvent(("party_send_gift"), null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Sends the all-new-user event with userId when its token resource is non-empty, using
     * UPApplication's context instead of appContext.
     */
    public static void onAdjustNewUserInfoAllBDEvent(String uid) {
        try {
            String tokenString = UPApplication.instance.getContext().getResources().getString(R.string.adjust_user_all_new_bd);
            if (!TextUtils.isEmpty(tokenString)) {
                AdjustEvent event = new AdjustEvent(tokenString);
                event.addCallbackParameter("userId", uid);
                Adjust.trackEvent(event);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Sends the new-user event, then, outside the try so they run even if it failed, the
     * all-new-user and gender events.
     */
    public static void onAdjustNewUserInfoEvent(String uid) {
        try {
            String tokenString = UPApplication.instance.getContext().getResources().getString(R.string.adjust_user_new);
            if (!TextUtils.isEmpty(tokenString)) {
                AdjustEvent event = new AdjustEvent(tokenString);
                event.addCallbackParameter("userId", uid);
                Adjust.trackEvent(event);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        onAdjustNewUserInfoAllBDEvent(uid);
        onAdjustGenderEvent();
    }

    /**
     * Adjust-only event with the share token, same early returns.
     */
    public static void onAdjustShareEvent() {
        try {
            if (appContext == null) {
                return;
            }
            String tokenString = appContext.getString(R.string.adjust_share_token);
            if (TextUtils.isEmpty(tokenString)) {
                return;
            }
            AdjustEvent event = new AdjustEvent(tokenString);
            Adjust.trackEvent(event);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Sends the user-info Adjust event, then logs userinfo to Firebase; with firebaseAnalytics
     * still null the Firebase call throws into the catch after Adjust already got its event.
     */
    public static void onAdjustUserInfoEvent(String uid) {
        try {
            String tokenString = UPApplication.instance.getContext().getResources().getString(R.string.adjust_userinfo);
            if (!TextUtils.isEmpty(tokenString)) {
                AdjustEvent event = new AdjustEvent(tokenString);
                event.addCallbackParameter("userId", uid);
                Adjust.trackEvent(event);
            }

            firebaseAnalytics.logEvent(("userinfo"), null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Wraps the name and the stored appContext in a RequestConfig with no parameters and hands it
     * to onEventHappenCount.
     */
    public static void onEvent(String name) {
        onEventHappenCount(new RequestConfig(appContext, name));
    }

    /** onEvent for callers that hand their context in (it starts the tracker if init has not run). */
    public static void onEvent(Context ctx, String name) {
        // Same first-context-wins init as the context-taking trackEvent.
        if (appContext == null && ctx != null) {
            init(ctx.getApplicationContext());
        }
        onEvent(name);
    }

    /** Logs the event with one value as its key_1 parameter. */
    public static void onEvent(String name, String value) {
        trackEventWithKey1(name, value);
    }

    /**
     * Creates the Firebase instance from the given context if init has not, without storing that
     * context, then logs with no params; gated by isTrackingEnabled, not statisticsEnabled.
     */
    public static void onFirebaseEvent(Context context, String name) {
        if (FlavorConfig.isTrackingEnabled()) {
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            }
            firebaseAnalytics.logEvent(name, null);
        }
    }

    public static void onEventHappenCount(RequestConfig requestConfig) {
    }

    public static void onEventHappenType(RequestConfig requestConfig) {
    }

    public static void onEventHappenTypeForGender(RequestConfig requestConfig) {
    }
}
