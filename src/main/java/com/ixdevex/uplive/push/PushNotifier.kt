/*
 * Fills a caller-supplied NotificationBuilder with custom RemoteViews layouts for several kinds of
 * push: chat messages, anchor live starts, background live playback, gift, operation and dynamic
 * pushes. It also builds one-off local pushes about followed or recommended anchors from a server
 * start-up config, handing them to PushMessageHandler.showNotification. Each show method rejects
 * null inputs, ensures the channel, picks a layout by RomUtils.isMiui(), and merges
 * "reqId"/"eventId" and "style" extras into the tap intent. None of the show methods calls a
 * notify method itself. Shared state: a lazily created config requester, the last background-live
 * notification id, and the minute, hour and day thresholds used by setTimeText.
 */
package com.ixdevex.uplive.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import com.aig.ludoup.R
import com.ixdevex.pppush.NotificationBuilder
import com.ixdevex.pppush.PP_PUSH_TYPE
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.common.NotificationChannelHelper
import com.ixdevex.uplive.init.dao.preload.PreloadRepository
import com.ixdevex.uplive.main.home.MainActivity
import com.ixdevex.uplive.main.upload.ClientReporter
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.model.json.IMPushModel
import com.ixdevex.uplive.net.BaseCallback
import com.ixdevex.uplive.profile.ui.ProfileActivity
import com.ixdevex.uplive.proto.BaseUserInfoOuterClass
import com.ixdevex.uplive.proto.ClientStartUpPushConfig
import com.ixdevex.uplive.utils.BitmapUtils
import com.ixdevex.uplive.utils.scheduler.TaskScheduler

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.random.Random

import unnamed.DisplayUtils
import unnamed.ListHelper
import unnamed.LiveIntentFactory
import unnamed.Logger
import unnamed.PushMessageStore
import unnamed.PushModel
import unnamed.RecommendUserProvider
import unnamed.RomUtils
import unnamed.StartUpConfigRepository
import unnamed.StringFormat
import unnamed.UserConfigs

/**
 * 消息通知中心
 */
object PushNotifier {
    /** The notifier under the name Java callers use (PushNotifier.instance). */
    @JvmField
    val instance: PushNotifier = this

    /**
     * Values written under the "style" key into the tap intent's extras, naming which layout
     * variant was shown: Notice_1 for the three system sender uids, UserToUser_1 for other chat
     * senders.
     */
    private const val STYLE_NOTICE = "Notice_1"
    private const val STYLE_USER_TO_USER = "UserToUser_1"
    private const val STYLE_MESSAGE = "Message_1"

    /**
     * StartLive_1 tags the single layout used on the isMiui branch and for background live
     * playback.
     */
    private const val STYLE_START_LIVE = "StartLive_1"
    /**
     * The "StartLive_2" variants are picked by a random value modulo 5 in
     * showLiveStartNotification, one per remainder 0 to 4.
     */
    private const val STYLE_START_LIVE_2 = "StartLive_2"
    private const val STYLE_START_LIVE_2_1 = "StartLive_2_1"

    private const val STYLE_START_LIVE_2_2 = "StartLive_2_2"
    private const val STYLE_START_LIVE_2_3 = "StartLive_2_3"
    private const val STYLE_START_LIVE_2_4 = "StartLive_2_4"

    // 动态
    private const val STYLE_DYNAMIC_1 = "Dynamic_1"
    /**
     * Dynamic_1 tags the isMiui layout of showDynamicNotification; Dynamic_2 tags the other layout
     * when the push is not silent.
     */
    private const val STYLE_DYNAMIC_2 = "Dynamic_2"

    // push运营
    private const val STYLE_PUSH_OP = "Push_op_1"

    /**
     * Created on the first requestStartUpConfig call from the application context, then reused by
     * every later request.
     */
    private var configRequester: StartUpConfigRepository? = null
    // live Notification Id
    private var liveNotificationId: Long = 0

    // 一分钟
    private var oneMinute = 60 * 1000
    // 一小时
    private var oneHour = 60 * 60 * 1000
    // 一天
    private var oneDay = 24 * 60 * 60 * 1000


    /**
     * Fills R.id.time with a relative label for whenTime, only when showWhen is true. Branches, in
     * order: under oneMinute shows right_now; under oneHour shows whole minutes; same calendar
     * date shows HH:mm; within oneDay uses notification_time_1; within eight days shows a weekday
     * label plus time; otherwise shows a year/month/day string. Any exception is logged and the
     * view keeps its layout text.
     */
    private fun setTimeText(showWhen: Boolean, whenTime: Long, contentView: RemoteViews, context: Context) {
        if (showWhen) {
            try {
                val curTimeMillis = System.currentTimeMillis()
                // Negative when whenTime lies in the future; such a value is below oneMinute and
                // so shows right_now.
                val intervalTimeMillis = curTimeMillis - whenTime//时间间隔毫秒
                Logger.debug("间隔时间毫秒,$intervalTimeMillis")
                var showText: String? = null
                // The thresholds are Int fields, so tests setOneMinute, setOneHour or setOneDay
                // changes shift every branch below.
                showText = if (intervalTimeMillis < oneMinute) {//一分钟以内
                    context.resources.getString(R.string.right_now)
                } else if (oneMinute < intervalTimeMillis && intervalTimeMillis < oneHour) {//一分钟到一小时
                    // Integer division truncates: an interval of 150000 ms with the default
                    // oneMinute of 60000 gives 2.
                    StringFormat.format(
                        context.getString(R.string.minute_ago), (intervalTimeMillis / oneMinute).toInt())
                } else {
                    // Both dates are formatted in the default time zone, so equal strings mean the
                    // same calendar day on the device, not merely less than 24 hours apart.
                    val curTimeString = SimpleDateFormat("yyyy/MM/dd").format(Date(System.currentTimeMillis()))
                    val whenTimeString = SimpleDateFormat("yyyy/MM/dd").format(Date(whenTime))
                    if (curTimeString == whenTimeString) {// 今天内
                        val str = SimpleDateFormat("yyyy/MM/dd HH:mm").format(Date(whenTime))
                        // Splits "yyyy/MM/dd HH:mm" on its single space and keeps the clock part,
                        // so only the time is shown for today.
                        str.split(" ")[1]
                    } else {
                        // Only reached on a different calendar date, so this covers a time from
                        // the previous day that is still under oneDay old.
                        if (intervalTimeMillis < oneDay) {//大于一小时小于一天的时候
                            val str = SimpleDateFormat("yyyy/MM/dd HH:mm").format(Date(whenTime))
                            // The first ":" of the clock part becomes a space before formatting,
                            // so "23:40" is passed on as "23 40".
                            StringFormat.format(context.getString(R.string.notification_time_1), str.split(" ")[1].replaceFirst(":", " "))

                        } else if (intervalTimeMillis < oneDay * 8) {//大于一天小于八天的时候
                            // Starts as the date string so that, if formatting below throws, the
                            // raw date is still returned after the error is logged.
                            var dayText = whenTimeString
                            try {
                                val str = SimpleDateFormat("yyyy/MM/dd HH:mm").format(Date(whenTime))
                                val strCount = str.split(" ")
                                // After this, dayText holds only HH:mm; the weekday label is
                                // prefixed to it below.
                                dayText = strCount[1]
                                val calendar = Calendar.getInstance()
                                calendar.time = Date(whenTime)
                                var showTime = ""
                                // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, so Sunday
                                // maps to notification_time_8 and Monday through Saturday to
                                // notification_time_2 through notification_time_7.
                                if (calendar[Calendar.DAY_OF_WEEK] == 1) {
                                    showTime = context.getString(R.string.notification_time_8)
                                } else if (calendar[Calendar.DAY_OF_WEEK] == 2) {
                                    showTime = context.getString(R.string.notification_time_2)
                                } else if (calendar[Calendar.DAY_OF_WEEK] == 3) {
                                    showTime = context.getString(R.string.notification_time_3)
                                } else if (calendar[Calendar.DAY_OF_WEEK] == 4) {
                                    showTime = context.getString(R.string.notification_time_4)
                                } else if (calendar[Calendar.DAY_OF_WEEK] == 5) {
                                    showTime = context.getString(R.string.notification_time_5)
                                } else if (calendar[Calendar.DAY_OF_WEEK] == 6) {
                                    showTime = context.getString(R.string.notification_time_6)
                                } else if (calendar[Calendar.DAY_OF_WEEK] == 7) {
                                    showTime = context.getString(R.string.notification_time_7)
                                }
                                // Gives "<weekday label> HH:mm"; if no day matched, showTime stays
                                // empty and the result begins with a space.
                                dayText = showTime + " " + dayText
                            } catch (e: Exception) {
                                Logger.error(e)
                            }
                            dayText

                        } else {// 大于8天
                            // Eight days or older: the date alone is formatted and split on "/".
                            val str = SimpleDateFormat("yyyy/MM/dd").format(Date(whenTime))
                            val strCount = str.split("/")
                            // The three parts are year, month and day in that order, passed as
                            // separate arguments to the notification_time_9 pattern.
                            StringFormat.format(context.getString(R.string.notification_time_9), strCount[0], strCount[1], strCount[2])
                        }
                    }
                }
                // showText is set on every path that returns without an exception.
                contentView.setTextViewText(R.id.time, showText)
            } catch (e: Exception) {
                Logger.error(e)
            }

        }
    }

    /**
     * Applies one ARGB string to the four text views of a layout; Color.parseColor throws on a
     * malformed string, which callers here catch. Does nothing when contentView is null.
     */
    private fun setTextColors(contentView: RemoteViews?, color: String) {
        contentView?.setTextColor(R.id.tvName, Color.parseColor(color))
        contentView?.setTextColor(R.id.title, Color.parseColor(color))
        contentView?.setTextColor(R.id.text, Color.parseColor(color))
        contentView?.setTextColor(R.id.time, Color.parseColor(color))
    }

    /**
     * Only when pushModel.showWhen is true: attaches a broadcast to NotificationDeleteReceiver
     * that carries the notification id, and copies the same id into the model's tap intent. A null
     * pushModel or showWhen false leaves the builder untouched.
     */
    private fun setDeleteIntent(
        context: Context,
        pushModel: PushModel?,
        notification: NotificationBuilder?
    ) {
        if (pushModel != null) {
            if (pushModel.showWhen) {
                val it = Intent(context, NotificationDeleteReceiver::class.java)
                it.action = NotificationDeleteReceiver.ACTION_DELETE
                it.putExtra(NotificationDeleteReceiver.EXTRA_NOTIFICATION_ID, pushModel.notificationId)
                var deleteIntentId = pushModel.notificationId
                // An id of 0 is replaced by 10000 as the request code, while the extra still
                // carries the original id.
                if (deleteIntentId == 0L) {
                    deleteIntentId = 10000
                }
                // The request code is the id truncated to Int, so ids from
                // System.currentTimeMillis() keep only their low 32 bits. FLAG_UPDATE_CURRENT
                // makes a later PendingIntent with the same request code replace the extras of an
                // earlier one.
                notification?.setDeleteIntent(
                    PendingIntent.getBroadcast(
                        context, deleteIntentId.toInt(),
                        it, PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )

                Logger.debug("notification_delete_id=${pushModel.notificationId}")
                // Gives the tap path the same id the delete broadcast carries.
                pushModel.intent.putExtra(NotificationDeleteReceiver.EXTRA_NOTIFICATION_ID, pushModel.notificationId)
            }
        }
    }

    /**
     * Called on a background thread by showImPushSuccess; ensures the channel there, then moves
     * layout work to the main thread. The builder is therefore configured only after
     * showImPushSuccess has returned.
     */
    private fun postImPushNotification(context: Context, intent: Intent, info: UserInfo?,
                                       model: IMPushModel, bitmap: Bitmap?, notification: NotificationBuilder) {
        NotificationChannelHelper.ensureChannel(context)
        TaskScheduler.getInstance().runOnMain { showImPushNotification(intent, info, context, model, bitmap, notification) }
    }

    /**
     * Builds the chat layout and sets it only as the big content view. Uids 10001, 10004 and 10005
     * get the system layout with a per-uid icon; every other uid, including a null info, gets the
     * user layout with the sender avatar.
     */
    private fun showImPushNotification(intent: Intent, info: UserInfo?, context: Context,
                                       model: IMPushModel, bitmap: Bitmap?, notification: NotificationBuilder) {
        if (isNotificationEnabled()) {
            try {
                val eventExtra = Bundle()
                putRequestId(intent, eventExtra)
                // info?.uid is null when info is null, which differs from all three values, so a
                // null info takes the user branch with a null title.
                val contentView = if (info?.uid != 10001L && info?.uid != 10004L && info?.uid != 10005L) {// 用户之间的消息样式
                    val v = RemoteViews(context.packageName, R.layout.notification_template_im_user_style)
                    if (!RomUtils.isMiui()) {// 白色渠道
                        v.setImageViewResource(R.id.background, R.drawable.white_bg)
                        v.setTextColor(R.id.title, Color.parseColor("#FF333333"))
                        v.setTextColor(R.id.text, Color.parseColor("#FF333333"))
                    } else {
                        v.setTextColor(R.id.title, context.resources.getColor(R.color.notification_title_color))
                        v.setTextColor(R.id.text, context.resources.getColor(R.color.notification_title_color))
                    }
                    eventExtra.putString("style", STYLE_USER_TO_USER)
                    // A recycled bitmap cannot be drawn, so the launcher icon is used instead; a
                    // null bitmap passes through unchanged to getRoundedCornerBitmap.
                    val bp = if (bitmap != null && bitmap.isRecycled) {
                        (context.resources.getDrawable(R.mipmap.ic_launcher) as BitmapDrawable).bitmap
                    } else {
                        bitmap
                    }
                    // These radii are raw values, while other methods here pass them through
                    // DisplayUtils.dp2px.
                    if (RomUtils.isMiui()) {
                        v.setImageViewBitmap(R.id.icon, BitmapUtils.getRoundedCornerBitmap(bp, 10F))
                    } else {
                        v.setImageViewBitmap(R.id.icon, BitmapUtils.getRoundedCornerBitmap(bp, 5F))
                    }
                    v.setTextViewText(R.id.title, info?.userName)
                    // When body is null the text view keeps its layout default.
                    if (model.body != null) {
                        v.setTextViewText(R.id.text, model.body)
                    }
                    v
                } else {// 系统消息样式
                    val v = RemoteViews(context.packageName, R.layout.notification_template_im_system_style)
                    eventExtra.putString("style", STYLE_NOTICE)
                    if (!RomUtils.isMiui()) {// 白色渠道
                        v.setImageViewResource(R.id.background, R.drawable.white_bg)
                        v.setTextColor(R.id.title, Color.parseColor("#FF333333"))
                        v.setTextColor(R.id.text, Color.parseColor("#FF333333"))
                    } else {
                        v.setTextColor(R.id.title, context.resources.getColor(R.color.notification_title_color))
                        v.setTextColor(R.id.text, context.resources.getColor(R.color.notification_title_color))
                    }
                    when {
                        info?.uid == 10001L -> v.setImageViewResource(R.id.icon, R.mipmap.push_zs_icon)
                        info?.uid == 10004L -> v.setImageViewResource(R.id.icon, R.mipmap.push_lw_icon)
                        info?.uid == 10005L -> v.setImageViewResource(R.id.icon, R.mipmap.push_kf_icon)
                        else -> v.setImageViewResource(R.id.icon, R.mipmap.push_zs_icon)
                    }
                    // With no sender name, the body moves into the title view and R.id.content is
                    // hidden.
                    if (TextUtils.isEmpty(info?.userName)) {// 无title
                        v.setViewVisibility(R.id.content, View.GONE)
                        v.setTextViewText(R.id.title, model.body)
                    } else {
                        v.setTextViewText(R.id.title, info?.userName)
                        v.setTextViewText(R.id.text, model.body)
                    }
                    v
                }
                // The app name and the "look" label are set for both layouts, so each chat layout
                // must contain ivTip and tvLook.
                contentView.setTextViewText(R.id.ivTip, context.resources.getString(R.string.app_name))
                contentView.setTextViewText(R.id.tvLook, context.resources.getString(R.string.message_un_read_look))
                notification.setBigContentView(contentView)
                notification.setAutoCancel(true)
                // The extras go into the intent parameter, which is separate from the views; any
                // exception above is only logged at debug level, leaving the builder partly set.
                intent.putExtras(eventExtra)
            } catch (e: Exception) {
                Logger.debug(e.toString())
            }
        }
    }

    /**
     * Turns one followed anchor into a local PushModel using the config's followPushInfo title and
     * content lists. Returns null when that info is absent, when both lists are empty, or when
     * building throws.
     */
    private fun buildFollowedPush(context: Context, config: ClientStartUpPushConfig.Response?, model: LiveListModel?): PushModel? {
        if (config?.followPushInfo != null && (ListHelper.isNotEmpty(config.followPushInfo?.pushTitleList) || ListHelper.isNotEmpty(config.followPushInfo?.pushContentList))) {
            try {
                val pushModel = PushModel()
                // Title and content indexes are drawn independently, so any title can pair with
                // any content line.
                if (ListHelper.isNotEmpty(config.followPushInfo?.pushTitleList)) {
                    val randomTitle = nextRandom2(null, config.followPushInfo?.pushTitleList?.size
                        ?: 1)
                    // "{host}" becomes the anchor's username (empty when model or username is
                    // null) and "{user}" becomes the current user's name.
                    pushModel.title = config.followPushInfo?.pushTitleList?.get(randomTitle)?.replace("{host}", model?.username
                        ?: "")?.replace("{user}", UserConfigs.getUserName())
                } else {
                    pushModel.title = ""
                }
                val liveInfoIntent = LiveIntentFactory.createLiveIntent(context, model, 0, "")
                // Falls back to MainActivity when LiveIntentFactory returns null.
                val intent = liveInfoIntent ?: Intent(context, MainActivity::class.java)
                // putRequestId later copies this value into the notification extras under "reqId"
                // instead of writing "eventId".
                intent.putExtra("reqId", "action_first_local_push")
                pushModel.intent = intent
                if (ListHelper.isNotEmpty(config.followPushInfo?.pushContentList)) {
                    val randomContent = nextRandom2(null, config.followPushInfo?.pushContentList?.size
                        ?: 1)
                    pushModel.content = config.followPushInfo?.pushContentList?.get(randomContent)?.replace("{host}", model?.username
                        ?: "")?.replace("{user}", UserConfigs.getUserName())
                } else {
                    pushModel.content = ""
                }
                // Millisecond time as id; two builds in the same millisecond get the same id,
                // which showFollowedAnchorPushNotification corrects.
                pushModel.notificationId = System.currentTimeMillis()
                // Uses bigAvatar when avatar is null or empty.
                pushModel.avatarUrl = if (!TextUtils.isEmpty(model?.avatar)) {
                    model?.avatar
                } else {
                    model?.bigAvatar
                }
                Logger.debug("showFollowedAnchorPushNotification avatar=${pushModel.avatarUrl},bigAvatar=${model?.bigAvatar}")
                pushModel.icon = (context.resources.getDrawable(R.mipmap.ic_launcher) as BitmapDrawable).bitmap
                // Restricted ROMs get restrictedRom set and showWhen left as the model's default;
                // all others get showWhen = true, which enables the delete intent, time label and
                // message store in the show methods.
                if (RomUtils.isRestrictedRom()) {
                    pushModel.restrictedRom = true
                } else {
                    pushModel.showWhen = true
                }
                pushModel.bigIcon = false
                pushModel.whenTime = System.currentTimeMillis()
                pushModel.priority = 500
                return pushModel
            } catch (e: Exception) {
                Logger.error(e)
            }

        }
        Logger.debug("recommend follow push  info null or config.followPushInfo.pushTitleList null or config.followPushInfo.pushContentList null")
        return null
    }

    /**
     * Same build steps as buildFollowedPush but for a recommended anchor from BaseUserInfo. The
     * tap opens ProfileActivity for the anchor's uid, and showWhen is always set to true. Returns
     * null on missing config, empty lists or an exception.
     */
    private fun buildRecommendPush(
        context: Context,
        config: ClientStartUpPushConfig.Response?,
        info: BaseUserInfoOuterClass.BaseUserInfo
    ): PushModel? {
        if (config?.recommendPushInfo != null && (ListHelper.isNotEmpty(config.recommendPushInfo?.pushContentList) || ListHelper.isNotEmpty(config.recommendPushInfo?.pushTitleList))) {
            try {
                val pushModel = PushModel()
                // Title and content each fall back to an empty string when their list is empty.
                if (ListHelper.isNotEmpty(config?.recommendPushInfo?.pushTitleList)) {
                    val randomTitle = nextRandom2(null, config?.recommendPushInfo?.pushTitleList?.size
                        ?: 1)

                    pushModel.title = config.recommendPushInfo?.pushTitleList?.get(randomTitle)?.replace("{host}", info.username)
                        ?.replace("{user}", UserConfigs.getUserName())
                } else {
                    pushModel.title = ""
                }
                // The intent carries the anchor uid and the same "action_first_local_push" reqId
                // as the followed push.
                val intent = Intent(context, ProfileActivity::class.java)
                intent.putExtra("reqId", "action_first_local_push")
                intent.putExtra("uid", info.uid)
                pushModel.intent = intent
                if (ListHelper.isNotEmpty(config?.recommendPushInfo?.pushContentList)) {
                    val randomContent = nextRandom2(null, config?.recommendPushInfo?.pushContentList?.size
                        ?: 1)
                    pushModel.content = config.recommendPushInfo?.pushContentList?.get(randomContent)?.replace("{host}", info.username)
                        ?.replace("{user}", UserConfigs.getUserName())
                } else {
                    pushModel.content = ""
                }
                pushModel.notificationId = System.currentTimeMillis()
                pushModel.avatarUrl = info.avatar

                // bigIcon false selects the smaller corner radius in show methods that read it.
                pushModel.bigIcon = false
                val res = context.resources
                val bitmapDrawable = res.getDrawable(R.mipmap.ic_launcher) as BitmapDrawable
                val bitmap = bitmapDrawable.bitmap

                pushModel.icon = bitmap

                // Unlike buildFollowedPush, there is no restricted-ROM check here.
                pushModel.showWhen = true
                pushModel.whenTime = System.currentTimeMillis()
                pushModel.priority = 500
                return pushModel
            } catch (e: Exception) {
                Logger.error(e)
            }

        }
        return null
    }

    // request server the config
    private fun requestStartUpConfig(context: Context, callback: (ClientStartUpPushConfig.Response?) -> Unit) {
        // Lazily created and kept in the object, so later calls reuse the same repository.
        if (configRequester == null) {
            configRequester = PreloadRepository(context.applicationContext)
        }
        // Each call sends a fresh empty request; the callback receives whatever onData delivers,
        // which may be null, and callers check it.
        configRequester?.getStartUpPushConfig(ClientStartUpPushConfig.Request.newBuilder().build(), object : BaseCallback<ClientStartUpPushConfig.Response>(), BaseCallback.DataCallback<ClientStartUpPushConfig.Response> {
            override fun onData(data: ClientStartUpPushConfig.Response?) {
                callback.invoke(data)
            }
        })
    }

    /**
     * Adds a tracking key to extra: the intent's own "reqId" if it has one, otherwise "eventId" =
     * "customer_notification". A null intent only logs, and a null extra makes both writes no-ops.
     */
    private fun putRequestId(intent: Intent?, extra: Bundle?) {
        try {
            if (intent == null) {
                Logger.debug("setCustomerNotifiReqId null context=null")
                return
            }
            if (!intent.hasExtra("reqId")) {
                extra?.putString("eventId", "customer_notification")
            } else {
                extra?.putString("reqId", intent.getStringExtra("reqId"))
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    // 关注的主播开播通知
    fun showFollowedAnchorPushNotification(context: Context?, list: List<LiveListModel>?) {
        // Shows up to two followed-anchor live pushes. needShowFollowedAnchorNotification is
        // checked before the request, again in the callback, and once more just before the first
        // show, because the config arrives asynchronously. Only the first push marks the flag as
        // shown and reports the show event. The second push needs a list of two or more and is
        // shown whenever the callback gate passed.
        if (context != null && ListHelper.isNotEmpty(list) && UserConfigs.needShowFollowedAnchorNotification()) {
            Logger.debug("showFollowedAnchorPushNotification")
            requestStartUpConfig(context) { push ->
                if (push != null && push.strategyFlag == 1 && UserConfigs.needShowFollowedAnchorNotification()) {
                    // nextRandom2(null, n) returns an index in [0, n), for example 0 to 4 for five
                    // anchors.
                    val first = nextRandom2(null, list?.size ?: 0)
                    val userInfoFirst = list?.get(first)
                    var notification: PushModel? = null
                    if (userInfoFirst != null) {
                        Logger.debug("showFollowedAnchorPushNotification show size=${list?.size},random=$first")
                        notification = buildFollowedPush(context, push, userInfoFirst)
                        if (notification != null) {
                            if (UserConfigs.needShowFollowedAnchorNotification()) {
                                UserConfigs.markFollowedAnchorNotificationShown()
                                ClientReporter.reportEvent("action_first_local_push_show")
                                PushMessageHandler.showNotification(context, notification, PP_PUSH_TYPE.UNDEFINED, System.currentTimeMillis(), "", false)
                            }
                            Logger.debug("showFollowedAnchorPushNotification first")
                        }
                    } else {
                        Logger.debug("showFollowedAnchorPushNotification show size=${list?.size},random=$first,null")
                    }

                    if ((list?.size ?: 0) > 1) {
                        // Passing the first index forces a different anchor: with three anchors
                        // and first = 1, the result is 0 or 2.
                        val second = nextRandom2(first, list?.size ?: 0)
                        val userInfoSecond = list?.get(second)
                        if (userInfoSecond != null) {
                            Logger.debug("showFollowedAnchorPushNotification show size=${list?.size},random=$second,next")
                            val notificationSecond = buildFollowedPush(context, push, userInfoSecond)
                            if (notificationSecond != null) {
                                // Both ids come from the current millisecond, so a clash is
                                // likely; adding 1 keeps the two notifications and their delete
                                // intents apart.
                                if (notification != null && notification.notificationId == notificationSecond.notificationId) {// 通知时间毫秒值一致的话,就增加1毫秒
                                    Logger.debug("通知id毫秒值一致")
                                    notificationSecond.notificationId += 1
                                }
                                Logger.debug("showFollowedAnchorPushNotification second")
                                PushMessageHandler.showNotification(context, notificationSecond, PP_PUSH_TYPE.UNDEFINED, System.currentTimeMillis(), "", false)
                            }
                        } else {
                            Logger.debug("showFollowedAnchorPushNotification show size=${list?.size},random=$second,next null")
                        }
                    }
                } else {
                    Logger.debug("showFollowedAnchorPushNotification show configs null")
                }
            }
        } else {
            Logger.debug("showFollowedAnchorPushNotification show size=0 or UserConfigs.needShowFollowedAnchorNotification()=${UserConfigs.needShowFollowedAnchorNotification()}")
        }
    }

    /**
     * Configures the gift layout as the big content view. Any null argument logs and returns.
     * Stores the model in PushMessageStore when showWhen is set and it is not silent. A silent
     * push has sound and vibration turned off, while others get the tracking extras, SINGLE_TOP
     * and auto-cancel.
     */
    fun showGiftUBeanNotification(notification: NotificationBuilder?, context: Context?,
                                  pushModel: PushModel?, intent: Intent?) {
        try {
            if (notification == null ||
                context == null ||
                pushModel == null ||
                intent == null
            ) {
                Logger.debug("showGiftUBeanNotification null context=${context == null},notification=${notification == null},pushModel=${pushModel == null},intent=${intent == null}")
                return
            }

            if (!isNotificationEnabled()) {
                return
            }
            NotificationChannelHelper.ensureChannel(context)
            Logger.debug("notification,showGiftUBeanNotification")
            val eventExtra = Bundle()
            // Only the tracking key is added here; this method writes no "style" extra.
            putRequestId(intent, eventExtra)

            val remoteViews = RemoteViews(context.packageName, R.layout.notification_template_gift_u_bean_style_first)
            remoteViews.setTextViewText(R.id.tvName, context.resources.getString(R.string.app_name))
            remoteViews.setTextViewText(R.id.title, pushModel.content)
            notification.setBigContentView(remoteViews)

            // The isMiui branch takes themed text colours; otherwise dark text and the white
            // background image are used.
            if (RomUtils.isMiui()) {
                remoteViews.setTextColor(R.id.time, context.resources.getColor(R.color.notification_title_color))
                remoteViews.setTextColor(R.id.title, context.resources.getColor(R.color.notification_title_color))
                remoteViews.setTextColor(R.id.tvName, context.resources.getColor(R.color.notification_title_color))
            } else {
                remoteViews.setTextColor(R.id.time, Color.parseColor("#FF333333"))// 设置文本颜色为黑色
                remoteViews.setTextColor(R.id.title, Color.parseColor("#FF333333"))
                remoteViews.setTextColor(R.id.tvName, Color.parseColor("#FF333333"))
                remoteViews.setImageViewResource(R.id.ivBg, R.drawable.white_bg)// 设置白色渠道背景
            }
            // Saved before the delete intent is attached, and only for pushes that also show a
            // time label.
            if (pushModel.showWhen && !pushModel.silent) {
                PushMessageStore.getInstance(context).save(pushModel)
            }
            // Also copies the notification id into pushModel.intent when showWhen is set.
            setDeleteIntent(context, pushModel, notification)

            setTimeText(pushModel.showWhen, pushModel.whenTime, remoteViews, context)

            if (!pushModel.silent) {
                // The extras go into the intent parameter, while the SINGLE_TOP flag goes into
                // pushModel.intent.
                intent.putExtras(eventExtra)
                remoteViews.setTextViewText(R.id.title, pushModel.content)
                pushModel.intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                notification.setAutoCancel(true)
            } else {
                notification.setSound(false)
                notification.setVibrate(false)
            }
            // Corner radius in dp: 10 for bigIcon, else 5.
            if (pushModel.bigIcon) {
                remoteViews.setImageViewBitmap(R.id.icon, BitmapUtils.getRoundedCornerBitmap(pushModel.icon, DisplayUtils.dp2px(context, 10F)))
            } else {
                remoteViews.setImageViewBitmap(R.id.icon, BitmapUtils.getRoundedCornerBitmap(pushModel.icon, DisplayUtils.dp2px(context, 5F)))
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    // 直播间后台播放通知
    fun showLiveRoomBackgroundNotification(notification: NotificationBuilder?, context: Context?,
                                           pushModel: PushModel?, intent: Intent?) {
        // Builds the ongoing notification for a live room playing in the background and records
        // its id for cancelLiveNotification. Unlike most methods here, the enabled check comes
        // before the null check, and pushModel.intent is also required. setOngoing(true) together
        // with auto-cancel leaves removal to a tap or to cancelLiveNotification.
        try {
            if (!isNotificationEnabled()) {
                return
            }
            if (notification == null ||
                context == null ||
                pushModel == null ||
                pushModel.intent == null ||
                intent == null
            ) {
                Logger.debug("showLiveRoomBackgroundNotification null context=${context == null},intent=${intent == null},notification=${notification == null},pushModel.intent=${pushModel?.intent == null}")
                return
            }

            NotificationChannelHelper.ensureChannel(context)
            Logger.debug("notification,showLiveRoomBackgroundNotification")
            val remoteViews = RemoteViews(context.packageName, R.layout.notification_template_live_style_first)
            // Outside the isMiui branch, the small icon view is hidden and the avatar goes into
            // iconNotMiUI; on the isMiui branch it goes into R.id.icon. Both use a raw radius of
            // 10.
            if (!RomUtils.isMiui()) {// 白色渠道
                remoteViews.setImageViewResource(R.id.background, R.drawable.white_bg)
                remoteViews.setTextColor(R.id.title, Color.parseColor("#FF333333"))
                remoteViews.setTextColor(R.id.text, Color.parseColor("#FF333333"))
                remoteViews.setViewVisibility(R.id.icon, View.GONE)//设置小icon不显示
                remoteViews.setViewVisibility(R.id.iconNotMiUI, View.VISIBLE)
                pushModel.icon?.let { remoteViews.setImageViewBitmap(R.id.iconNotMiUI, BitmapUtils.getRoundedCornerBitmap(it, 10F)) }
            } else {
                remoteViews.setTextColor(R.id.title, context.resources.getColor(R.color.notification_title_color))
                remoteViews.setTextColor(R.id.text, context.resources.getColor(R.color.notification_title_color))
                pushModel.icon?.let { remoteViews.setImageViewBitmap(R.id.icon, BitmapUtils.getRoundedCornerBitmap(it, 10F)) }
            }
            // A null title or content leaves the layout's default text.
            pushModel.title?.let { remoteViews.setTextViewText(R.id.title, it) }
            pushModel.content?.let { remoteViews.setTextViewText(R.id.text, it) }
            remoteViews.setTextViewText(R.id.tvTip, context.resources.getString(R.string.app_name))
            remoteViews.setTextViewText(R.id.tvCorner, context.resources.getString(R.string.live))
            notification.setContentView(remoteViews)
            val extra = Bundle()
            // The tracking key is read from the intent parameter, but the extras are merged into
            // pushModel.intent.
            putRequestId(intent, extra)
            extra.putString("style", STYLE_START_LIVE)
            pushModel.intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            pushModel.intent.putExtras(extra)
            notification.setAutoCancel(true)
            notification.setOngoing(true)
            // Overwritten by each call, so only the most recent background live notification can
            // be cancelled by id.
            liveNotificationId = pushModel.notificationId
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    // 主播开播通知
    fun showLiveStartNotification(notification: NotificationBuilder?, context: Context?,
                                  pushModel: PushModel?, intent: Intent?) {
        // Configures a live-start notification. The isMiui branch uses the first layout as the
        // normal content view with style StartLive_1. Other devices get a delete intent, the
        // second layout as the big content view, a randomly picked colour variant, a time label
        // and an optional store save. Title, content, extras and icon are then applied to
        // whichever layout was chosen.
        try {
            if (!isNotificationEnabled()) {
                return
            }
            if (notification == null ||
                context == null ||
                pushModel == null ||
                pushModel.intent == null ||
                intent == null
            ) {
                Logger.debug("showLiveStartNotification null context=${context == null},intent=${intent == null},notification=${notification == null},pushModel.intent=${pushModel?.intent == null},pushModel=${pushModel == null}")
                return
            }

            NotificationChannelHelper.ensureChannel(context)
            Logger.debug("notification,showLiveStartNotification")
            val extra = Bundle()
            putRequestId(intent, extra)

            val remoteViews = when {
                RomUtils.isMiui() -> {
                    val contentView = RemoteViews(context.packageName, R.layout.notification_template_live_style_first)
                    contentView.setTextColor(R.id.title, context.resources.getColor(R.color.notification_title_color))
                    contentView.setTextColor(R.id.text, context.resources.getColor(R.color.notification_title_color))
                    notification.setContentView(contentView)
                    extra.putString("style", STYLE_START_LIVE)
                    contentView.setTextViewText(R.id.tvTip, context.resources.getString(R.string.app_name))
                    contentView.setTextViewText(R.id.tvCorner, context.resources.getString(R.string.live))
                    contentView
                }
                else -> {
                    // Attached only on the non-isMiui branch, so the isMiui layout has no delete
                    // broadcast and no stored message.
                    setDeleteIntent(context, pushModel, notification)
                    val contentView = RemoteViews(context.packageName, R.layout.notification_template_live_style_second)
                    contentView.setTextViewText(R.id.tvName, context.resources.getString(R.string.app_name))

                    notification.setBigContentView(contentView)

                    if (!pushModel.silent) {
                        // The remainder picks one of five variants: for example 17 % 5 = 2 selects
                        // StartLive_2_2 with text colour #FF5F2900 and the "forth" drawables.
                        // Remainder 0 keeps the layout's own colours and images.
                        val tempTest = Math.abs(Random.nextInt())
                        Logger.debug("push,tempTest=$tempTest,result=${tempTest % 5}")
                        if (tempTest % 5 == 0) {
                            extra.putString("style", STYLE_START_LIVE_2)
                        } else if (tempTest % 5 == 1) {
                            extra.putString("style", STYLE_START_LIVE_2_1)
                            contentView.setImageViewResource(R.id.ivBg, R.drawable.notification_template_im_user_style_bg_three)
                            contentView.setImageViewResource(R.id.ivEnd, R.drawable.notification_avatar_gradient_start_to_end_bg_three)
                        } else if (tempTest % 5 == 2) {
                            extra.putString("style", STYLE_START_LIVE_2_2)
                            setTextColors(contentView, "#FF5F2900")
                            contentView.setImageViewResource(R.id.ivBg, R.drawable.notification_template_im_user_style_bg_forth)
                            contentView.setImageViewResource(R.id.ivEnd, R.drawable.notification_avatar_gradient_start_to_end_bg_forth)
                        } else if (tempTest % 5 == 3) {
                            extra.putString("style", STYLE_START_LIVE_2_3)
                            setTextColors(contentView, "#FF0052A4")
                            contentView.setImageViewResource(R.id.ivBg, R.drawable.notification_template_im_user_style_bg_seven)
                            contentView.setImageViewResource(R.id.ivEnd, R.drawable.notification_avatar_gradient_start_to_end_bg_seven)
                        } else if (tempTest % 5 == 4) {
                            extra.putString("style", STYLE_START_LIVE_2_4)
                            setTextColors(contentView, "#FFFF8D33")
                            contentView.setImageViewResource(R.id.ivBg, R.drawable.notification_template_im_user_style_bg_nine)
                            contentView.setImageViewResource(R.id.ivEnd, R.drawable.notification_avatar_gradient_start_to_end_bg_nine)
                        }
                    } else {
                        notification.setSound(false)
                        notification.setVibrate(false)
                    }

                    // Runs for silent pushes too, so a silent push still shows its time label when
                    // showWhen is set.
                    setTimeText(pushModel.showWhen, pushModel.whenTime, contentView, context)

                    if (pushModel.showWhen && !pushModel.silent) {
                        PushMessageStore.getInstance(context).save(pushModel)
                    }
                    contentView
                }
            }

            pushModel.title?.let { remoteViews.setTextViewText(R.id.title, it) }
            pushModel.content?.let { remoteViews.setTextViewText(R.id.text, it) }

            // The silent flag is checked again after the branch, so non-silent pushes on both
            // branches get the extras, SINGLE_TOP and auto-cancel.
            if (!pushModel.silent) {
                intent.putExtras(extra)
                pushModel.intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                notification.setAutoCancel(true)
            } else {
                notification.setSound(false)
                notification.setVibrate(false)
            }

            // Corner radius is 5 dp only for a big icon on the isMiui branch; every other case
            // uses 1 dp.
            val miUIScale = if (pushModel.bigIcon && RomUtils.isMiui()) {
                5F
            } else {
                1F
            }
            // A null icon leaves the layout's default image.
            pushModel.icon?.also { bp ->
                remoteViews.setImageViewBitmap(R.id.icon, BitmapUtils.getRoundedCornerBitmap(bp, DisplayUtils.dp2px(context, miUIScale)))
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Builds the operation push layout and uses the same RemoteViews for both the normal and big
     * content views. Unlike the other show methods, it takes no separate intent: the tracking key
     * is read from pushModel.intent and the "Push_op_1" style is written back into it.
     */
    fun showOpNotification(notification: NotificationBuilder?, context: Context?, pushModel: PushModel?) {
        try {
            if (notification == null ||
                context == null ||
                pushModel == null ||
                pushModel.intent == null
            ) {
                Logger.debug("showOpNotification null context=${context == null},notification=${notification == null},pushModel.intent=${pushModel?.intent == null},pushModel=${pushModel == null}")
                return
            }
            if (!isNotificationEnabled()) {
                return
            }

            NotificationChannelHelper.ensureChannel(context)
            Logger.debug("notification,showOpNotification")

            val remoteViews = RemoteViews(context.packageName, R.layout.notification_template_op)

            if (!RomUtils.isMiui()) {// 白色渠道
                remoteViews.setImageViewResource(R.id.background, R.drawable.white_bg)
                remoteViews.setTextColor(R.id.title, Color.parseColor("#FF333333"))
                remoteViews.setTextColor(R.id.tvContent, Color.parseColor("#FF333333"))
            } else {
                remoteViews.setTextColor(R.id.title, context.resources.getColor(R.color.notification_title_color))
                remoteViews.setTextColor(R.id.tvContent, context.resources.getColor(R.color.notification_title_color))
            }

            val extra = Bundle()
            putRequestId(pushModel.intent, extra)
            extra.putString("style", STYLE_PUSH_OP)
            pushModel.intent.putExtras(extra)

            // The icon is passed as is, so how a null icon is handled depends on
            // getRoundedCornerBitmap.
            remoteViews.setImageViewBitmap(R.id.icon, BitmapUtils.getRoundedCornerBitmap(pushModel.icon, DisplayUtils.dp2px(context, 5F)))

            remoteViews.setTextViewText(R.id.title, pushModel.title)
            remoteViews.setTextViewText(R.id.tvContent, pushModel.content)
            notification.setContentView(remoteViews)
            notification.setBigContentView(remoteViews)
            notification.setAutoCancel(true)

        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    // 推荐的主播开播通知
    fun showRecommendAnchorPushNotification(context: Context?, focusRecommendResponse: RecommendUserProvider?) {
        // Shows one local push for a random anchor, taken from the focus anchors when there are
        // any and otherwise from the recommended anchors. It uses the same strategyFlag check and
        // the same needShow/markShown pair as showFollowedAnchorPushNotification, rechecking that
        // gate after the asynchronous config arrives and once more before showing.
        try {
            if (context == null || focusRecommendResponse == null) {
                Logger.debug("showRecommendAnchorPushNotification null context=${context == null},focusRecommendResponse=${focusRecommendResponse == null}")
                return
            }
            if ((focusRecommendResponse.getFocusAnchors()?.size
                    ?: 0) > 0 || (focusRecommendResponse.getRecommendAnchors()?.size ?: 0) > 0) {
                if (UserConfigs.needShowFollowedAnchorNotification()) {
                    requestStartUpConfig(context) { push ->
                        if (push != null && push.strategyFlag == 1 && UserConfigs.needShowFollowedAnchorNotification()) {
                            // Focus anchors win whenever they are non-empty, so recommended
                            // anchors are used only when there are no focus anchors.
                            val hashMapRecommendAnchor = if ((focusRecommendResponse.getFocusAnchors()?.size
                                    ?: 0) > 0) {
                                focusRecommendResponse.getFocusAnchors()
                            } else {
                                focusRecommendResponse.getRecommendAnchors()
                            }
                            val randomAnchor = nextRandom2(null, hashMapRecommendAnchor?.size
                                ?: 0)
                            Logger.debug("show RecommendAnchorPushNotification,size=${hashMapRecommendAnchor?.size},random=$randomAnchor")
                            // The map values are copied to an array so the random index can pick
                            // one entry; iteration order decides which anchor each index means.
                            val anchorInfo = hashMapRecommendAnchor?.values?.toTypedArray()?.get(randomAnchor)
                            if (anchorInfo != null) {
                                Logger.debug("anchor info not null")
                                val pushModel = buildRecommendPush(context, push, anchorInfo)
                                if (pushModel != null && UserConfigs.needShowFollowedAnchorNotification()) {
                                    UserConfigs.markFollowedAnchorNotificationShown()
                                    ClientReporter.reportEvent("action_first_local_push_show")
                                    PushMessageHandler.showNotification(context, pushModel, PP_PUSH_TYPE.UNDEFINED, System.currentTimeMillis(), "", false)
                                }
                            } else {
                                Logger.debug("anchor info clientConfig null or 0")
                            }
                        } else {
                            Logger.debug("show RecommendAnchorPushNotification,congigs null")
                        }
                    }
                } else {
                    Logger.debug("show RecommendAnchorPushNotification,null")
                }
            } else {
                Logger.debug("show RecommendAnchorPushNotification,null")
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Always returns true, so every enabled check in this object passes.
     */
    private fun isNotificationEnabled(): Boolean {
        return true
    }

    // Cancel the notification with id 2
    fun cancelNotification(context: Context) {
        // Uses the platform manager with no tag, so only a notification posted with id 2 and a
        // null tag is removed.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(2)
    }

    // cancel live tag notification
    fun cancelLiveNotification(context: Context?) {
        // Cancels by the id last recorded by showLiveRoomBackgroundNotification, truncated to Int.
        // A null context only logs.
        try {
            if (context == null) {
                Logger.debug("cancelLiveNotification null context=null")
                return
            }
            NotificationBuilder.cancel(context, liveNotificationId.toInt())
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Rejects null context, builder, user, model or intent, then hands the work to a background
     * thread; the bitmap alone may be null. Exceptions from scheduling are logged.
     */
    fun showImPushSuccess(context: Context?, notification: NotificationBuilder?, userInfo: UserInfo?,
                          imPushModel: IMPushModel?, bp: Bitmap?, intent: Intent?) {
        Logger.debug("notification,configShowIMPushSuccess")
        try {
            if (context == null ||
                notification == null ||
                userInfo == null ||
                imPushModel == null ||
                intent == null
            ) {
                Logger.debug("configShowIMPushSuccess null context=${context == null},notification=${notification == null},userInfo=${userInfo == null},imPushModel=${imPushModel == null},intent=${intent == null}")
                return
            }
            TaskScheduler.getInstance().runInBackground { postImPushNotification(context, intent, userInfo, imPushModel, bp, notification) }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Builds a plain user-to-user chat layout with a fixed logo icon and sets it as the normal
     * content view. Unlike the other show methods, its null check sits outside the try block and
     * returns before any logging of the enabled state.
     */
    fun showImPush(context: Context?, notification: NotificationBuilder?, title: String?,
                   text: String?, intent: Intent?) {
        if (context == null ||
            notification == null ||
            title == null ||
            text == null ||
            intent == null
        ) {
            Logger.debug("configShowImPush null context=${context == null},notification=${notification == null},title=${title == null},text=${text == null},intent=${intent == null}")
            return
        }
        Logger.debug("notification,configShowImPush")
        if (!isNotificationEnabled()) {
            return
        }

        try {
            NotificationChannelHelper.ensureChannel(context)
            val eventExtra = Bundle()
            putRequestId(intent, eventExtra)
            val contentView = RemoteViews(context.packageName, R.layout.notification_template_im_user_style)

            if (!RomUtils.isMiui()) {// 白色渠道
                contentView.setImageViewResource(R.id.background, R.drawable.white_bg)
                contentView.setTextColor(R.id.title, Color.parseColor("#FF333333"))
                contentView.setTextColor(R.id.text, Color.parseColor("#FF333333"))
            } else {
                contentView.setTextColor(R.id.title, context.resources.getColor(R.color.notification_title_color))
                contentView.setTextColor(R.id.text, context.resources.getColor(R.color.notification_title_color))
            }

            // Style and tracking extras are merged into the intent before the views are filled.
            eventExtra.putString("style", STYLE_USER_TO_USER)
            intent.putExtras(eventExtra)
            contentView.setImageViewResource(R.id.icon, R.mipmap.push_logo1_up)
            contentView.setTextViewText(R.id.title, title)
            contentView.setTextViewText(R.id.text, text)
            notification.setContentView(contentView)
            notification.setAutoCancel(true)
            // These texts are set after setContentView on the same RemoteViews object.
            contentView.setTextViewText(R.id.ivTip, context.resources.getString(R.string.app_name))
            contentView.setTextViewText(R.id.tvLook, context.resources.getString(R.string.message_un_read_look))
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Fallback chat notification used without a sender avatar: the user layout gets the fixed logo
     * icon, and the system layout gets the per-uid icons. Here the channel is ensured before the
     * enabled check, and the result is set as the normal content view.
     */
    fun showImPushFailure(context: Context?, notification: NotificationBuilder?,
                          userInfo: UserInfo?, imPushModel: IMPushModel?,
                          intent: Intent?) {
        Logger.debug("notification,configShowImPushFailure")
        try {
            if (context == null ||
                notification == null ||
                userInfo == null ||
                imPushModel == null ||
                intent == null
            ) {
                Logger.debug("configShowImPushFailure null context=${context == null},notification=${notification == null},userInfo=${userInfo == null},imPushModel=${imPushModel == null},intent=${intent == null}")
                return
            }

            NotificationChannelHelper.ensureChannel(context)
            if (!isNotificationEnabled()) {
                return
            }

            val eventExtra = Bundle()
            putRequestId(intent, eventExtra)
            // The same three uids choose the system layout as in showImPushNotification.
            val contentView = if (userInfo.uid != 10001L && userInfo.uid != 10004L && userInfo.uid != 10005L) {// 用户之间的消息样式
                val v = RemoteViews(context.packageName, R.layout.notification_template_im_user_style)

                if (!RomUtils.isMiui()) {// 白色渠道
                    v.setImageViewResource(R.id.background, R.drawable.white_bg)
                    v.setTextColor(R.id.title, Color.parseColor("#FF333333"))
                    v.setTextColor(R.id.text, Color.parseColor("#FF333333"))
                } else {
                    v.setTextColor(R.id.title, context.resources.getColor(R.color.notification_title_color))
                    v.setTextColor(R.id.text, context.resources.getColor(R.color.notification_title_color))
                }

                eventExtra.putString("style", STYLE_USER_TO_USER)
                v.setImageViewResource(R.id.icon, R.mipmap.push_logo1_up)
                v.setTextViewText(R.id.title, userInfo.userName)
                v.setTextViewText(R.id.text, imPushModel.body)
                v
            } else {// 系统消息样式
                val v = RemoteViews(context.packageName, R.layout.notification_template_im_system_style)

                if (!RomUtils.isMiui()) {// 白色渠道
                    v.setImageViewResource(R.id.background, R.drawable.white_bg)
                    v.setTextColor(R.id.title, Color.parseColor("#FF333333"))
                    v.setTextColor(R.id.text, Color.parseColor("#FF333333"))
                } else {
                    v.setTextColor(R.id.title, context.resources.getColor(R.color.notification_title_color))
                    v.setTextColor(R.id.text, context.resources.getColor(R.color.notification_title_color))
                }

                eventExtra.putString("style", STYLE_NOTICE)
                when {
                    userInfo.uid == 10001L -> v.setImageViewResource(R.id.icon, R.mipmap.push_zs_icon)
                    userInfo.uid == 10004L -> v.setImageViewResource(R.id.icon, R.mipmap.push_lw_icon)
                    userInfo.uid == 10005L -> v.setImageViewResource(R.id.icon, R.mipmap.push_kf_icon)
                    else -> v.setImageViewResource(R.id.icon, R.mipmap.push_zs_icon)
                }

                // With an empty name, this method hides R.id.text, whereas showImPushNotification
                // hides R.id.content.
                if (TextUtils.isEmpty(userInfo.userName)) {// 无title
                    v.setViewVisibility(R.id.text, View.GONE)
                    v.setTextViewText(R.id.title, imPushModel.body)
                } else {
                    v.setTextViewText(R.id.title, userInfo.userName)
                    v.setTextViewText(R.id.text, imPushModel.body)
                }
                v
            }
            contentView.setTextViewText(R.id.ivTip, context.resources.getString(R.string.app_name))
            contentView.setTextViewText(R.id.tvLook, context.resources.getString(R.string.message_un_read_look))
            notification.setContentView(contentView)
            notification.setAutoCancel(true)
            // Extras are merged last, after both views and builder flags are set.
            intent.putExtras(eventExtra)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Returns the threshold setTimeText uses to split the same-day, within-a-day and eight-day
     * cases.
     */
    fun getOneDay(): Int {
        return oneDay
    }

    /**
     * Returns the upper bound of the "minutes ago" case in setTimeText.
     */
    fun getOneHour(): Int {
        return oneHour
    }

    /**
     * Returns the threshold below which setTimeText shows right_now; it is also the divisor for
     * the minute count.
     */
    fun getOneMinute(): Int {
        return oneMinute
    }

    // 两次返回的随机值不能相同
    fun nextRandom2(random: Int?, size: Int?): Int {
        // A null or zero size returns 0 without drawing, so callers must check that index 0
        // exists. A negative size reaches Random.nextInt(0, size), which throws
        // IllegalArgumentException.
        if (size == null || size == 0) return 0
        // Random.nextInt(0, size) is bounded by size exclusive, so r ranges over 0 to size - 1.
        val r = Random.nextInt(0, size)
        // Draws again until the result differs from the excluded index: with size 3 and random =
        // 1, only 0 or 2 is returned.
        if (random != null && random == r) {
            return nextRandom2(random, size)
        }
        if (r >= size) {
            return nextRandom2(random, size)
        }
        return r
    }

    /**
     * The thresholds are object-wide, so a new value affects every later setTimeText call; the
     * value is not checked.
     */
    fun setOneDay(r: Int) {
        oneDay = r
    }

    /**
     * Changes the bound between the "minutes ago" case and the date-based cases in setTimeText.
     */
    fun setOneHour(q: Int) {
        oneHour = q
    }

    /**
     * Changes both the right_now cutoff and the divisor used for the minute count.
     */
    fun setOneMinute(p: Int) {
        oneMinute = p
    }

    // 动态push
    fun showDynamicNotification(notification: NotificationBuilder?, context: Context?,
                                pushModel: PushModel?, intent: Intent?) {
        // Configures a dynamic-feed notification the same way as showLiveStartNotification. The
        // isMiui branch uses the first layout as the normal content view with style Dynamic_1.
        // Other devices get a delete intent, the second layout as the big content view, one fixed
        // orange variant (Dynamic_2) when not silent, the time label and an optional store save.
        try {
            if (notification == null ||
                context == null ||
                pushModel == null ||
                intent == null
            ) {
                Logger.debug("showDynamicNotification null context=${context == null},notification=${notification == null},pushModel.intent=${pushModel?.intent == null},pushModel=${pushModel == null},intent=${intent == null}")
                return
            }
            if (!isNotificationEnabled()) {
                return
            }
            NotificationChannelHelper.ensureChannel(context)
            Logger.debug("notification,showDynamicNotification")
            val extra = Bundle()
            putRequestId(intent, extra)

            val remoteViews = when {
                RomUtils.isMiui() -> {
                    val it = RemoteViews(context.packageName, R.layout.notification_template_dynamic_style_first)
                    it.setTextColor(R.id.title, context.resources.getColor(R.color.notification_title_color))
                    notification.setContentView(it)
                    extra.putString("style", STYLE_DYNAMIC_1)
                    it.setTextViewText(R.id.tvTip, context.resources.getString(R.string.app_name))
                    it
                }
                else -> {
                    // The delete intent and message store apply only off the isMiui branch.
                    setDeleteIntent(context, pushModel, notification)
                    val it = RemoteViews(context.packageName, R.layout.notification_template_dynamic_style_second)
                    it.setTextViewText(R.id.tvName, context.resources.getString(R.string.app_name))
                    notification.setBigContentView(it)

                    if (!pushModel.silent) {
                        extra.putString("style", STYLE_DYNAMIC_2)
                        setTextColors(it, "#FFFF8D33")
                        it.setImageViewResource(R.id.ivBg, R.drawable.notification_template_im_user_style_bg_nine)
                        it.setImageViewResource(R.id.ivEnd, R.drawable.notification_avatar_gradient_start_to_end_bg_nine)
                    } else {
                        notification.setSound(false)
                        notification.setVibrate(false)
                    }

                    // Runs for silent pushes too, so the time label depends only on showWhen.
                    setTimeText(pushModel.showWhen, pushModel.whenTime, it, context)

                    if (pushModel.showWhen && !pushModel.silent) {
                        PushMessageStore.getInstance(context).save(pushModel)
                    }
                    it
                }
            }

            // The content text goes into R.id.title only for non-silent pushes; a silent push
            // keeps the layout's default title.
            if (!pushModel.silent) {
                intent.putExtras(extra)
                remoteViews.setTextViewText(R.id.title, pushModel.content)
                pushModel.intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                notification.setAutoCancel(true)
            } else {
                notification.setSound(false)
                notification.setVibrate(false)
            }

            // Corner radius in dp: 10 for bigIcon, else 5, the same rule as
            // showGiftUBeanNotification.
            if (pushModel.bigIcon) {
                remoteViews.setImageViewBitmap(R.id.icon, BitmapUtils.getRoundedCornerBitmap(pushModel.icon, DisplayUtils.dp2px(context, 10F)))
            } else {
                remoteViews.setImageViewBitmap(R.id.icon, BitmapUtils.getRoundedCornerBitmap(pushModel.icon, DisplayUtils.dp2px(context, 5F)))
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
