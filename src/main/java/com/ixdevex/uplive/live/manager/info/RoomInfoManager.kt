package com.ixdevex.uplive.live.manager.info

import com.ixdevex.uplive.live.manager.MultiPkManager
import com.ixdevex.uplive.live.model.PkStatus
import com.ixdevex.uplive.live.model.RoomConfig
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.model.db.ProfileModel
import unnamed.AccountUtils

/**
 * The state of the live room on screen, for the holders and managers that have no room at hand.
 * The room sets it when it enters (enterRoom) and as the room changes; release() clears it when
 * the room closes. showOrWatch is true on the host's side. Callers read some values as
 * properties and some through getters, so both forms stand.
 */
object RoomInfoManager {

    @get:JvmName("currentUserRoomInfoValue")
    var currentUserRoomInfo: RoomInfoModel? = null

    @get:JvmName("roomConfigValue")
    var roomConfig: RoomConfig? = null

    private var liveListModel: LiveListModel? = null

    /** The room's PK state; without one set here, the room's own (LiveRoomBase.pkModel). */
    var pkStatus: PkStatus? = null
        get() = field ?: roomConfig?.baseLiveDC?.pkModel

    var showOrWatch = false

    var liveHouseAuthorProfile: ProfileModel? = null
        @JvmName("liveHouseAuthorProfileValue") get

    /** Room kinds the room learns when it enters; game mode and landscape also as the room on screen has them. */
    var gameModeRoom = false
        get() = field || roomConfig?.baseLiveDC?.isGameModeSet() == true
    var avatarLiveRoom = false
    var chatGptLiveRoom = false
    var videoSilverGameRoom = false
    var bcLiveRoom = false
    var landscape = false
        get() = field || roomConfig?.baseLiveDC?.isLandscape() == true

    /** The current user holds seat-control rights in a multi-live room (the room-enter reply's control power). */
    var roomControl = false
        get() = field || currentUserRoomInfo?.isControlPower == true

    @get:JvmName("multiPkValue")
    val multiPk = MultiPkManager()

    fun enterRoom(roomInfo: RoomInfoModel?, listModel: LiveListModel?, isShow: Boolean) {
        currentUserRoomInfo = roomInfo
        liveListModel = listModel
        showOrWatch = isShow
        avatarLiveRoom = roomInfo?.isAvatarLiveRoom == true
        chatGptLiveRoom = roomInfo?.isChatGptLiveRoom == true
    }

    fun release() {
        currentUserRoomInfo = null
        roomConfig = null
        liveListModel = null
        pkStatus = null
        liveHouseAuthorProfile = null
        showOrWatch = false
        gameModeRoom = false
        avatarLiveRoom = false
        chatGptLiveRoom = false
        videoSilverGameRoom = false
        bcLiveRoom = false
        landscape = false
        roomControl = false
        multiPk.pkInfo.release()
    }

    fun getCurrentUserRoomInfo() = currentUserRoomInfo
    fun getRoomConfig() = roomConfig
    fun getLiveListModel() = liveListModel
    fun getMultiPk() = multiPk
    fun getLiveHouseAuthorProfile() = liveHouseAuthorProfile

    @get:JvmName("roomIdValue")
    val roomId: Long
        get() = currentUserRoomInfo?.roomId?.takeIf { it != 0L } ?: liveListModel?.roomId ?: 0L

    fun getRoomId() = roomId

    @get:JvmName("authorUidValue")
    val authorUid: Long
        get() = liveListModel?.uid?.takeIf { it != 0L } ?: currentUserRoomInfo?.uid ?: 0L

    fun getAuthorUid() = authorUid

    @get:JvmName("authorNameValue")
    val authorName: String?
        get() = liveListModel?.username

    fun getAuthorName() = authorName

    val isShowOrWatch: Boolean
        @JvmName("isShowOrWatchValue") get() = showOrWatch

    fun isShowOrWatch() = showOrWatch

    val isOBS: Boolean
        get() = currentUserRoomInfo?.isObsLive == true

    val isAvatarLiveRoom: Boolean
        get() = avatarLiveRoom

    val isBCLiveRoom: Boolean
        get() = bcLiveRoom

    fun isGameModeRoom() = gameModeRoom
    fun isChatGptLiveRoom() = chatGptLiveRoom
    fun isVideoSilverGameRoom() = videoSilverGameRoom
    fun isLandscape() = landscape
    fun isRoomControl() = roomControl

    fun isVoiceLive() = currentUserRoomInfo?.isVoiceLive == true

    val isMultiLiveRoom: Boolean
        @JvmName("isMultiLiveRoomValue") get() = currentUserRoomInfo?.isMultiLive == true

    fun isMultiLiveRoom() = isMultiLiveRoom

    fun isLiveHouse() = currentUserRoomInfo?.isLiveHouse == true

    /** A single-host room: no multi-live, voice or live-house mode. */
    fun isNormalLive() = !isMultiLiveRoom && !isVoiceLive() && !isLiveHouse()

    val isPking: Boolean
        @JvmName("isPkingValue") get() = pkStatus?.isPkActive() == true

    fun isPking() = isPking

    val isMultiPking: Boolean
        get() = multiPk.isMultiPking

    val isMultiPkOrConnecting: Boolean
        @JvmName("isMultiPkOrConnectingValue") get() = multiPk.isMultiPking || multiPk.isConnecting

    fun isMultiPkOrConnecting() = isMultiPkOrConnecting

    /** The current user owns this room. */
    fun isRoomAuthor() = authorUid != 0L && authorUid == AccountUtils.getUid()

    /** The owner of a multi-live room who sits in it from the audience side. */
    fun isAuthorAsAudience() = !showOrWatch && isMultiLiveRoom && isRoomAuthor()

    /** The owner is in the room, on either side. */
    fun isAuthorInSelfRoom() = showOrWatch || isAuthorAsAudience()

    /** Seat controllers may act on other users as the owner does. */
    fun canControlOtherLikeAnthor() = showOrWatch || isAuthorAsAudience() || roomControl
}
