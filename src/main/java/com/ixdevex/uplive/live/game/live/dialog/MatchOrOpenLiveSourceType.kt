/*
 * Lists where a match or open-live action started, each with a numeric code and a readable name.
 * getLiveSourceType maps a code back to its entry.
 */
package com.ixdevex.uplive.live.game.live.dialog

enum class MatchOrOpenLiveSourceType(private val type: Int = 0, val sourceTypeName: String = "") {
    // 其他
    CLICK_MATCH_FROM_OTHER(0, "其他"),

    // 点击首页快速匹配
    CLICK_MATCH_FROM_BATTLE_TYPE(1, "点击首页快速匹配"),

    // 派对页-更多游戏中的匹配
    CLICK_MATCH_FROM_PARTY_TYPE(2, "派对页-更多游戏中的匹配"),

    // 派对页-立即匹配语音
    CLICK_MATCH_FROM_NOW_TYPE(3, "派对页-立即匹配语音"),

    // 派对页-我的房间
    CLICK_MATCH_FROM_MY_ROOM(4, "派对页-我的房间"),

    // 加入游戏落座失败-换个房间
    CLICK_MATCH_FROM_SEAT_FAILURE(5, "加入游戏落座失败-换个房间"),

    // 首页顶部开播按钮
    CLICK_HOME_TOP_OPEN_LIVE_BTN(6, "首页顶部开播按钮"),

    // 热门列表开播按钮
    CLICK_HOT_LIST_OPEN_LIVE_BTN(7, "热门列表开播按钮"),

    // 休闲页面
    CLICK_LEISURE_ENTER_GAME_BTN(8, "休闲页面"),

    // 半屏游戏实现一键匹配 开播
    CLICK_LEISURE_ENTER_GAME_START_MATCH(9, "半屏游戏实现一键匹配+开播"),

    // 观众在游戏房间中切换游戏
    CLICK_WATCH_CHANGE_ROOM_TYPE(10, "观众在游戏房间中切换游戏"),

    //深联跳转
    DEEP_LINK_MATCH(11,"深联跳转")
    ;

    fun type(): Int {
        return type
    }

    companion object {
        @JvmStatic
        fun getLiveSourceType(type: Int): MatchOrOpenLiveSourceType {
            // Scans the entries in declaration order and returns the first one whose code matches,
            // so 11 gives DEEP_LINK_MATCH. An unknown code such as 42 falls back to
            // CLICK_MATCH_FROM_OTHER instead of null.
            for (e in values()) {
                if (e.type == type) {
                    return e
                }
            }
            return CLICK_MATCH_FROM_OTHER
        }
    }
}
