/*
 * Applies an SDK switch carried in a MultiliveMsg to the current room, unless the logged-in user
 * is one of the message's entries. The "liveMsg" object in the message content may update
 * anchorSeatControl. Its "liveTypeId" selects Trtc, Agora or fallback fast-live Trtc params, which
 * go to the current room info's onSdkChanged. updateSdkParams merges old and new params: it keeps
 * the old object when both are the same SDK class, and otherwise copies the old uid, appId, roomId
 * and role into the new one.
 */
package com.ixdevex.uplive.live.manager.info

import android.text.TextUtils
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem
import com.ixdevex.pplive.stream.conference.SdkAgoraParams
import com.ixdevex.pplive.stream.conference.SdkParams
import com.ixdevex.pplive.stream.conference.SdkTrtcParams
import com.ixdevex.uplive.live.LiveDebugUtils
import com.google.gson.JsonParser
import unnamed.AccountUtils
import unnamed.ConferenceClient
import unnamed.LiveBaseDataCenter
import unnamed.Logger
import unnamed.SdkParamsUtil

object RoomSdkChangedUtil {
    private val TAG = "RoomSdkChanged"

    //收到连麦消息，重置sdk,以消息为准
    fun onSdkChanged(baseLiveDC: LiveBaseDataCenter, msg: ConnectorSystem.MultiliveMsg): Int {
        // The result stays 0 when the user is on the list, when there is no liveTypeId, or when
        // parsing fails before liveTypeId is read.
        var liveTypeId: Int = 0
        try {
            // If the current user appears in any entry, the method returns 0 at once and the
            // message's content is never parsed.
            for (multiLiveEntry in msg.multiLiveEntrysList) {
                val userInfo1 = multiLiveEntry.userInfo
                if (userInfo1 != null && userInfo1.uId == AccountUtils.getUid()) {
                    Logger.d(TAG, "本人在麦，使用joinResponse更新连麦信息，无需检查消息更新连麦信息")
                    return 0
                }
            }
            // Content that is not a JSON object throws here; the catch logs it and 0 is returned.
            val jsonObject = JsonParser.parseString(msg.content).asJsonObject

            if (jsonObject.has("liveMsg")) {
                val obj = jsonObject.getAsJsonObject("liveMsg")
                // This is only the object's JSON text for the log line, not a type id.
                val liveType = obj.toString()
                Logger.d(TAG, "dealMultiLiveMsg 房间切换了连麦类型=$liveType")
                if (obj.has("anchorSeatControl")) {
                    val infoModel = RoomInfoManager.currentUserRoomInfo
                    // Only written when a current room info exists; otherwise the flag is skipped.
                    infoModel?.setAnchorSeatControl(obj.get("anchorSeatControl").asBoolean)
                }
                if (obj.has("liveTypeId")) {
                    // A non-numeric value throws here, leaving liveTypeId at 0 and no params
                    // applied.
                    liveTypeId = obj.get("liveTypeId").asInt
                    val sdkParams: SdkParams
                    // Trtc is tested before Agora; any other id falls back to SdkTrtcParams with
                    // fast live on and an optional fastLiveUrl.
                    if (SdkParamsUtil.isTrtc(liveTypeId)) {
                        sdkParams = ConferenceClient.parseConferenceParams(obj)
                        sdkParams.setFastLive(SdkParamsUtil.isTrtcFastLive(liveTypeId))
                    } else if (SdkParamsUtil.isAgora(liveTypeId)) {
                        val sdkAgoraParams: SdkAgoraParams = ConferenceClient.parseConferenceAgoraParams(obj)
                        val agoraToken = sdkAgoraParams.getToken()
                        sdkParams = sdkAgoraParams
                        if (agoraToken != null) {
                            sdkAgoraParams.setToken(agoraToken)
                        }
                        sdkParams.setFastLive(SdkParamsUtil.isAgoraFastLive(liveTypeId))
                    } else {
                        sdkParams = SdkTrtcParams()
                        sdkParams.setFastLive(true)
                        if (obj.has("fastLiveUrl")) {
                            val url = obj.get("fastLiveUrl").asString
                            sdkParams.setFastLiveUrl(url)
                        }
                    }
                    // The id is set on whichever branch built the params.
                    sdkParams.setLiveType(liveTypeId)
                    LiveDebugUtils.showText(baseLiveDC, "切换SDK liveType = $liveTypeId")
                    val infoModel = RoomInfoManager.currentUserRoomInfo
                    // Without a current room info the params are dropped, but the id is still
                    // returned.
                    if (infoModel != null) {
                        infoModel.onSdkChanged(this, sdkParams)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }

        return liveTypeId
    }

    //以新的为主
    fun updateSdkParams(oldParams: SdkParams?, newParams: SdkParams?): SdkParams? {
        // Either null returns the other; both null returns null.
        if (oldParams == null) {
            Logger.d(TAG, "原sdk参数为空，oldParams=" + oldParams + "\n\tnewParams=" + newParams)
            return newParams
        }
        if (newParams == null) {
            Logger.d(TAG, "新sdk参数为空，oldParams=" + oldParams + "\n\tnewParams=" + newParams)
            return oldParams
        }
        // Example: an old SdkTrtcParams with a new SdkTrtcParams returns the old object unchanged
        // and discards the new values; an old SdkAgoraParams with a new SdkTrtcParams returns the
        // new one, carrying the old identity fields.
        if (oldParams.javaClass.isInstance(newParams)) {
            Logger.d(TAG, "新旧都是同一种sdk，无需更新，oldParams=" + oldParams + "\n\tnewParams=" + newParams)
            return oldParams
        }
        Logger.d(TAG, "新旧不同sdk，更新，oldParams=" + oldParams + "\n\tnewParams=" + newParams)

        newParams.setUid(oldParams.getUid())
        newParams.setAppId(oldParams.getAppId())
        newParams.setRoomId(oldParams.getRoomId())
        // The old fast-live URL only overrides when non-empty, while the old stream id only fills
        // an empty new one.
        if (!TextUtils.isEmpty(oldParams.getFastLiveUrl())) {
            newParams.setFastLiveUrl(oldParams.getFastLiveUrl())
        }
        newParams.setRole(oldParams.getRole())
        if (TextUtils.isEmpty(newParams.getStreamId())) {
            newParams.setStreamId(oldParams.getStreamId())
        }
        return newParams
    }
}
