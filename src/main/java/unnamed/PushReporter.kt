/*
 * Turns the intent of a tapped push notification into analytics and cleanup. handlePush first runs
 * trackPushClick, which sends a GrowingIO event built from the numeric t extra. It then reports
 * the click and any eventId event through ClientReporter, and finally passes a non-zero
 * notification id extra to NotificationHelper. trackPushClick removes the t extra after reading
 * it, so a second run on the same intent returns early. getPushType maps type codes to label
 * strings and returns unknown for any code it does not list.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.ixdevex.uplive.main.upload.ClientReporter
import com.ixdevex.uplive.push.NotificationDeleteReceiver
import com.growingio.android.sdk.collection.AbstractGrowingIO
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

object PushReporter {
    /** The object itself, under the name Java callers use. */
    @JvmField
    val instance = this

    fun handlePush(context: Context, intent: Intent) {
        trackPushClick(intent)
        val bundle: Bundle? = intent.extras
        ClientReporter.reportPushClick(bundle?.getString("reqId"), bundle?.getString("style"))
        //上报打开 Push
        if (!TextUtils.isEmpty(bundle?.getString("eventId"))) {
            // The style entry is added only when it is non-empty, so the event may carry an empty
            // map.
            val eventValueMap = HashMap<String, String>()
            if (!TextUtils.isEmpty(bundle?.getString("style"))) {
                eventValueMap["style"] = bundle?.getString("style") ?: ""
            }
            ClientReporter.reportEvent(bundle?.getString("eventId"), eventValueMap)
        }
        // getLong gives null only when the intent has no extras, and the 0 default marks a missing
        // id, so both cases skip the deletion call.
        val timestamp: Long? = bundle?.getLong(NotificationDeleteReceiver.EXTRA_NOTIFICATION_ID, 0L)
        if (timestamp != null && timestamp != 0L) {
            Logger.log("notification_delete_id,receiver=$timestamp")
            NotificationHelper.getInstance(context).onNotificationDeleted(timestamp)
        }
    }


    /**
     * 处理通知点击事件
     */
    fun trackPushClick(intent: Intent) {
        // The outer catch also covers failures outside JSON building, so no Exception from
        // tracking reaches handlePush.
        try {
            val type: Int = intent.getIntExtra("t", 0)
            // Intents without a non-zero t extra are not tracked at all.
            if (type == 0) return

            val growingIO: AbstractGrowingIO = AbstractGrowingIO.getInstance()
            val bd = JSONObject()
            try {
                bd.put("Push_Type", getPushType(type, intent))
                bd.put("Push_Chi", intent.getStringExtra("Push_Chi"))
                var pushWay = intent.getStringExtra("Push_Way")
                // A missing or empty Push_Way is recorded as notification.
                if (pushWay.isNullOrEmpty()) {
                    pushWay = "notification"
                }
                bd.put("Push_Way", pushWay)
                growingIO.track("Push_Cli_Fq2", bd)
                Logger.d("GrowingIO", bd.toString())
            } catch (e: JSONException) {
                Logger.logException(e)
            }
            //数据埋点
            intent.removeExtra("t")

            // type was read before the t extra was removed, so these branches still see it; for
            // 601 the feed comment event fires only when mt is 261.
            if (type == 500) {
                AnalyticsTracker.trackEventWithKey1(
                    "host_push_clicked",
                    UserSession.getCountryCode()
                )
            } else if (type == 501) {
                AnalyticsTracker.trackEventWithKey1(
                    "op_push_clicked",
                    UserSession.getCountryCode()
                )
            } else if (type == 601) {
                if (intent.getIntExtra("mt", -1) == 261) {
                    //用户评论推送 点击
                    AnalyticsTracker.onEvent("feed_comment_push_click")
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * 获取通知类型
     */
    fun getPushType(type: Int, intent: Intent): String {
        // For example, 513 gives party_push when autoLink is true and mutilive_push otherwise, 600
        // through 603 all give im_push, and any code not listed gives unknown.
        return when (type) {
            510 -> "live_push2"

            //多人联机邀请推送
            513 -> if (intent.getBooleanExtra(
                            "autoLink",
                            false
                    )
            ) {
                "party_push"
            } else {
                "mutilive_push"
            }
            514 -> "gift_u_bean"
            //收到礼物提醒推送
            509 -> "gift_in_bag_push"

            501 -> "operate1"

            502 -> "guard_push"

            505 -> "nu_push"

            506 -> "ou_push"

            507, 508 -> "vip_push"

            503 -> "operate2"

            530 -> "interaction_push"

            531 -> "greeting_push"
            532 -> "dynamic"

            600, 601, 602, 603 -> "im_push"
            500 -> "live_push"
            550 -> "premium"
            551 -> "visitor"
            540 -> "news"
            541 -> "news_id"
            else -> "unknown"
        }
    }
}
