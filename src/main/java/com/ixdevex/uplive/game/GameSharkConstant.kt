package com.ixdevex.uplive.game

import android.text.TextUtils
import unnamed.ConfigManager

/**
 * Names of the game page's protocols (as the processors register them, see ConfigManager) and the
 * JS methods the game configured for the app's pushes.
 */
object GameSharkConstant {
    @JvmField var GAME_UPLIVE_LUDO = "ludoup://"

    @JvmField val GAME_ACTION_MATCH: String = ConfigManager.gameMatch()
    @JvmField val GAME_ACTION_SWITCH_AUDIO = "switchAudio"
    @JvmField val GAME_ACTION_ON_GAME_NEED_UPDATE: String = ConfigManager.clickUpdateKey()
    @JvmField val GAME_ACTION_OPEN_WALLET = "openWallet"
    @JvmField val SET_SEAT: String = ConfigManager.setSeatProtocolName()
    @JvmField val CHANGE_GAME_ROOM: String = ConfigManager.enterRoomProtocolName()
    @JvmField val COULD_CHANGE_ROOM_TYPE: String = ConfigManager.couldChangeRoomTypeName
    @JvmField val GET_CONFIGS: String = ConfigManager.gameConfigMethod()
    @JvmField val GET_GAME_ROOM_TYPE: String = ConfigManager.gameRoomTypeKey()
    @JvmField val GET_GAME_AUDIO_ROOM_INFO: String = ConfigManager.getAudioRoomInfoProtocol()
    @JvmField val GAME_ROOM_STATE: String = ConfigManager.getGameStateName()
    @JvmField val MY_GAME_ROOM_STATE: String = ConfigManager.gameStateMethod()
    @JvmField val KEEP_USERS: String = ConfigManager.usersProtocolName()
    @JvmField val OPEN_URL = "openUrl"
    @JvmField val OPEN_FRIEND_LIST: String = ConfigManager.inviteProtocolName
    @JvmField val SEND_LIVE_MESSAGE = "sendLiveMessage"
    @JvmField val SENSITIVE_TEXT = "sensitiveText"
    @JvmField val CLEAR_SCREEN = "clearScreen"
    @JvmField val CLOSE_MY_AUDIO = "closeMyAudio"
    @JvmField val CLOSE_WINDOW: String = ConfigManager.closeActivityProtocolName()
    @JvmField val GO_WINDOW = "goWindow"
    @JvmField val ROOM_SCROLL_ENABLE = "roomScrollEnable"

    /** JS methods the game page named in its config; empty until it did. */
    val JS_METHOD_CHAT_VALUE: String get() = ConfigManager.getGameChatKey()
    val JS_METHOD_MATCH_VALUE: String get() = ConfigManager.getMatchProgressKey()
    val JS_METHOD_VOLUME_VALUE: String get() = ConfigManager.getGameMicStatusKey()
    val JS_METHOD_UNREAD_BADGE_VALUE: String get() = ConfigManager.getUnReadBadgeKey()

    @JvmStatic
    fun isInviteRoomVip(roomType: Int) = ConfigManager.isVipRoomType(roomType)

    /** Every game entry but the activity page runs the local game package. */
    @JvmStatic
    fun isNativeH5(gameType: String?) = !TextUtils.isEmpty(gameType) && gameType != "jump_type_act"

    @JvmStatic
    fun isNativeFullScreen(gameType: String?) = isNativeH5(gameType)
}
