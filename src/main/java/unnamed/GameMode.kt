/*
 * Maps an integer room-type code to one of a fixed set of singleton mode objects, each holding a
 * type code plus load, firm and test names. GameModeRegistry fills its list once, from a service
 * lookup, when the registry is first used. fromType then checks a per-type switch, the fixed code
 * 1, that list and a fallback flag, in that order.
 */
package unnamed

import com.ixdevex.game.utils.ServiceLocator

// 定义房间类型密封类
sealed class GameMode(val type: Int, val loadGameName: String, val gameFirm: String, val testGameName: String) {

    fun loadName(): String {
        return loadGameName
    }

    fun testName(): String {
        return testGameName
    }

    fun modeType(): Int {
        return type
    }

    override fun toString(): String {
        return "LiveRoomGameMode(type=$type, loadGameName='$loadGameName', gameFirm='$gameFirm', testGameName='$testGameName')"
    }

    // 多人房
    object MultiplayerMode : GameMode(0, "多人房", "", "多人房")

    // Ludo房间
    object LudoMode : GameMode(2, "ludo", "ludo", "ludo")

    // Domino房间
    object DominoMode : GameMode(3, "domino", "domino", "domino")

    // Draw Something 房间
    object DrawGuessMode : GameMode(4, "Draw Something", "drawGuess", "你画我猜")

    /**
     * A single shared object, so every unmatched lookup in fromType overwrites unknownType on the
     * same instance.
     */
    object UnknownMode : GameMode(-1, "unknown", "unknown", "未知房间类型") {
        var unknownType: Int = 0
    }

    object GameModeRegistry {
        val list: MutableList<GameMode> =
            ServiceLocator.loadService(GameDownloadPanel::class.java)?.getItems() ?: mutableListOf()

        /** The registered modes, as the config refresh adds to them. */
        val modes: MutableList<GameMode> get() = list

        @JvmStatic
        fun fromType(type: Int): GameMode {
            // Switch off for a type means MultiplayerMode whatever the code.
            val isSwitchOn = AnalyticsEvent.isSwitchOn(type)
            Logger.d("GameProtocol", "getRoomGameMode. 当前游戏开关 ${isSwitchOn} ， 当前游戏类型 type = $type")
            // 如果游戏开关关闭 返回多人房
            if (!isSwitchOn) {
                return MultiplayerMode
            }

            if (type == 1) return MultiplayerMode

            // The first list entry whose type equals the code wins, so duplicates later in the
            // list are never returned.
            for (mode in list) {
                if (mode.type == type) return mode
            }
            // 使用备用逻辑
            if (AnalyticsEvent.isFallbackEnabled()) return MultiplayerMode
            // Example: type 7, switch on, not in the list, fallback off: returns UnknownMode with
            // unknownType 7.
            return UnknownMode.apply { unknownType = type }
        }

        @JvmStatic
        fun isRoomMode(mode: GameMode): Boolean {
            // True for every other mode, UnknownMode included.
            return mode != MultiplayerMode
        }
    }
}
