/*
 * Keeps a static registry of PushInstance implementations and starts one of them. Callers first
 * register instances, then call one of the start methods. A start records the chosen type in
 * currentPushType and the callback in the public pushCallback, then calls the instance's start.
 * startPush follows registration order, startPushService and startPushServiceHms use fixed
 * priority lists, and startPushServiceWithType starts a named type without a support check. The
 * shared static state is not synchronized.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.pppush.PP_PUSH_TYPE;

import java.util.ArrayList;
import java.util.List;

public class PushManager {

    private static String TAG = "PPPushUtils";

    /**
     * Overwritten on every successful start, so it holds the callback from the latest call.
     */
    public static PushCallback pushCallback;

    /**
     * Stays UNDEFINED until a start method picks an instance; a start that finds nothing supported
     * leaves the previous value, and that value is what gets logged.
     */
    private static PP_PUSH_TYPE currentPushType = PP_PUSH_TYPE.UNDEFINED;

    private static List<PushInstance> pushInstances = new ArrayList<>();

    /**
     * Null is ignored, but the same type may be registered twice; lookups by type then return the
     * earlier one.
     */
    public static void registerPushInstance(PushInstance pushInstance) {
        if (pushInstance != null) {
            pushInstances.add(pushInstance);
        }
    }

    public static void clearPushInstances() {
        pushInstances.clear();
    }

    /**
     * Linear search in registration order that returns the first match for the type, or null when
     * none is registered.
     */
    private static PushInstance findPushInstance(PP_PUSH_TYPE type) {
        for (PushInstance instance : pushInstances) {
            if (instance.getType() == type) {
                return instance;
            }
        }

        return null;
    }

    public static PP_PUSH_TYPE getCurrentPushType() {
        return currentPushType;
    }

    /**
     * 启动第一个可用的推送
     */
    public static void startPush(Context activity, PushCallback pushCallback) {
        // Only the first instance reporting support is started; if none does, nothing starts and
        // the log shows the old type.
        for (PushInstance pushInstance : pushInstances) {
            if (pushInstance.isSupported(activity)) {
                startPushInstance(pushInstance, pushCallback, activity);
                break;
            }
        }
        Logger.d(TAG, "startPush.PushType: " + currentPushType.toString());
    }

    private static void startPushInstance(PushInstance pushInstance, PushCallback pushCallback, Context activity) {
        // Type and callback are stored before start is called, so code reached from start already
        // sees them.
        currentPushType = pushInstance.getType();
        PushManager.pushCallback = pushCallback;
        pushInstance.start(activity);
    }


    public static void startPushService(Context simpleActivity, PushCallback pushCallback) {

        PushInstance hmsPushInstance = findPushInstance(PP_PUSH_TYPE.HUAWEI);
        PushInstance fcmPushInstance = findPushInstance(PP_PUSH_TYPE.FCM);
        PushInstance gtPushInstance = findPushInstance(PP_PUSH_TYPE.GETUI);


        // The priority is FCM, then Huawei, then Getui. For example, with both FCM and Huawei
        // registered and supported, FCM starts and Huawei is never tried.
        if (null != fcmPushInstance && fcmPushInstance.isSupported(simpleActivity)) {
            startPushInstance(fcmPushInstance, pushCallback, simpleActivity);
        } else if (null != hmsPushInstance && hmsPushInstance.isSupported(simpleActivity)) {
            startPushInstance(hmsPushInstance, pushCallback, simpleActivity);
        } else if (null != gtPushInstance && gtPushInstance.isSupported(simpleActivity)) {
            startPushInstance(gtPushInstance, pushCallback, simpleActivity);
        }

        Logger.d(TAG, "startPushService.PushType: " + currentPushType.toString());
    }

    public static void startPushServiceWithType(Context simpleActivity, PP_PUSH_TYPE type, PushCallback pushCallback) {
        // Type and callback are set before the lookup and without isSupported, so currentPushType
        // can name a type that never started when no instance is found.
        currentPushType = type;
        PushManager.pushCallback = pushCallback;

        PushInstance pushInstance = findPushInstance(type);

        Logger.d(TAG, "startPushService.type= " + type + ",pushInstance=" + pushInstance);

        if (pushInstance != null) {
            pushInstance.start(simpleActivity);
        } else {
            Logger.w(TAG, "startPushService.type= " + type + ",找不到实现类");
        }
    }

    public static void startPushServiceHms(Context simpleActivity, PushCallback pushCallback) {

        PushInstance hmsPushInstance = findPushInstance(PP_PUSH_TYPE.HUAWEI);
        PushInstance fcmPushInstance = findPushInstance(PP_PUSH_TYPE.FCM);
        PushInstance gtPushInstance = findPushInstance(PP_PUSH_TYPE.GETUI);

        // Same as startPushService but tries Huawei first, then FCM, then Getui.
        if (null != hmsPushInstance && hmsPushInstance.isSupported(simpleActivity)) {
            startPushInstance(hmsPushInstance, pushCallback, simpleActivity);
        } else if (null != fcmPushInstance && fcmPushInstance.isSupported(simpleActivity)) {
            startPushInstance(fcmPushInstance, pushCallback, simpleActivity);
        } else if (null != gtPushInstance && gtPushInstance.isSupported(simpleActivity)) {
            startPushInstance(gtPushInstance, pushCallback, simpleActivity);
        }

        Logger.d(TAG, "startPushServiceHms.PushType: " + currentPushType.toString());
    }

}
