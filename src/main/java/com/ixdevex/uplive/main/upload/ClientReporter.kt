package com.ixdevex.uplive.main.upload

import com.google.gson.Gson
import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter

/**
 * The app's action reporter: each call stores one client statistics event (event id plus key
 * values) through ClientStatisticsReporter, which saves it locally and uploads it in batches.
 * It also remembers the last page/tab tag reported, which pages hand on as the source of the
 * screens they open. Java reaches it as INSTANCE, instance or reporter; Kotlin through the
 * companion.
 */
class ClientReporter private constructor() {

    companion object {
        @JvmField
        val INSTANCE = ClientReporter()

        @JvmField
        val instance = INSTANCE

        @JvmField
        val reporter = INSTANCE

        const val autoEnterRoomEvent = "action_auto_enter_room"

        /** Tag of the page or tab reported last. */
        @Volatile
        private var lastTag = ""

        // No @JvmStatic here: Java reaches these through the instance's members of the same name.
        fun reportEvent(eventId: String?) = reportEvent(eventId, null as Map<String, String>?)

        /** Stores the event with the map's entries as key1..key6 ("name=value"). */
        fun reportEvent(eventId: String?, params: Map<String, String?>?) {
            if (eventId.isNullOrEmpty()) return
            val model = ClientStatisticsModel().buildEventId(eventId)
            params?.entries?.take(6)?.forEachIndexed { i, e ->
                val value = "${e.key}=${e.value ?: ""}"
                when (i) {
                    0 -> model.key1 = value
                    1 -> model.key2 = value
                    2 -> model.key3 = value
                    3 -> model.key4 = value
                    4 -> model.key5 = value
                    else -> model.key6 = value
                }
            }
            ClientStatisticsReporter.saveStatistics(model)
        }

        /** A failure event: key1 tells whether it was a failure, key2 what failed. */
        @JvmStatic
        fun reportEvent(failure: Boolean, what: String?) {
            ClientStatisticsReporter.saveStatistics(
                ClientStatisticsModel().buildEventId("action_failure").buildKey1(if (failure) 1 else 0).buildKey2(what))
        }

        @JvmStatic
        fun reportEventWithParam(eventId: String?, key: String, value: String?) = reportEvent(eventId, mapOf(key to value))

        @JvmStatic
        fun paySuccessEvent() = "action_pay_success"

        @JvmStatic
        fun wallPaperBuyClickEvent() = "action_wallpaper_buy_click"

        @JvmStatic
        fun currentTag() = lastTag

        @JvmStatic
        fun getFromH5() = "h5"

        @JvmStatic
        fun reportLoginChannel(channel: String?) = reportEventWithParam("action_login_channel", "channel", channel)

        @JvmStatic
        fun reportLocationPermissionClick() = reportEvent("action_location_permission_click")

        @JvmStatic
        fun reportPushClick(reqId: String?, style: String?) =
            reportEvent("action_push_click", mapOf("reqId" to reqId, "style" to style))
    }

    // Event names and page tags.
    fun battleTag() = "main_tab_battle"
    fun liveTag() = "main_tab_live"
    fun socialTag() = "main_tab_social"
    fun fansTabExposure() = "social_tab_fans_exposure"
    fun followTabExposure() = "social_tab_follow_exposure"
    fun pkTabExposure() = "social_tab_pk_exposure"
    fun hotTabExposure() = "social_tab_hot_exposure"
    fun giftTabExposure() = "social_tab_gift_exposure"
    fun videoTabExposure() = "social_tab_video_exposure"
    fun searchClick() = "action_search_click"
    fun getSearchClick() = searchClick()
    fun getRankClick() = "action_rank_click"
    fun getImClick() = "action_im_click"
    fun getReportData() = "action_cancel_account"
    fun getReportTag() = "action_live_room_click"
    fun getPersonOnliveAction() = "action_person_onlive"
    fun getLiveEvent() = "action_live_bottom_live"
    fun getBottomIconEvent() = "action_live_bottom_icon"
    fun getAllMicGiftEvent() = "action_chatroom_allmic_gift"
    fun getSendGiftEvent() = "action_send_gift"
    fun balloonPokeEvent() = "action_balloon_poke"
    fun getKeyGift1() = "action_gift_key_1"
    fun getKeyGift7() = "action_gift_key_7"
    fun getKeyGift13() = "action_gift_key_13"
    fun getKeyGift30() = "action_gift_key_30"
    fun getKeyGiftOther() = "action_gift_key_other"
    fun getForegroundState() = "app_foreground"
    fun getBackgroundState() = "app_background"
    fun getPageName() = lastTag
    fun getPageSource() = lastTag
    fun getLiveSource() = "live_room"
    fun getRechargeSource() = "live_gift_landscape"

    /** Stores the event and remembers it as the current page tag. */
    fun report(tag: String?) {
        if (tag.isNullOrEmpty()) return
        lastTag = tag
        reportEvent(tag)
    }

    fun reportClick(tag: String?) = report(tag)

    fun reportState(state: String?) = reportEvent(state)

    fun reportAction(action: String?) = reportEvent(action)

    fun reportAction(action: String?, key: String, value: String?) = reportEventWithParam(action, key, value)

    fun reportEvent(eventId: String?) = Companion.reportEvent(eventId)

    fun reportEvent(eventId: String?, params: Map<String, String?>?) = Companion.reportEvent(eventId, params)

    fun reportEvent(eventId: String?, key: String, value: String?) = reportEventWithParam(eventId, key, value)

    fun reportParam(eventId: String?, key: String, value: String?) = reportEventWithParam(eventId, key, value)

    fun reportWithParam(eventId: String?, key: String, value: String?) = reportEventWithParam(eventId, key, value)

    fun logEvent(eventId: String?) = reportEvent(eventId)

    fun logEventWithParam(eventId: String?, key: String, value: String?) = reportEventWithParam(eventId, key, value)

    fun reportFailure(failure: Boolean, what: String?) = Companion.reportEvent(failure, what)

    fun reportLoginShown() = reportEvent("action_login_shown")

    fun reportReqId(reqId: String?) = reportEventWithParam("action_push_receive", "reqId", reqId)

    /** Stores the recharge package (as JSON) that was bought. */
    fun reportRecharge(rechargeConfig: Any?) {
        if (rechargeConfig == null) return
        ClientStatisticsReporter.saveStatistics(
            ClientStatisticsModel().buildEventId("action_recharge_success").buildKey1(Gson().toJson(rechargeConfig)))
    }
}
