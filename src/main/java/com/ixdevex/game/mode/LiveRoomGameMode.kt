package com.ixdevex.game.mode

import unnamed.GameMode

/**
 * The game a live room runs, on the live side; the room types and the game switches come from
 * GameMode, the game side's name for it.
 */
sealed class LiveRoomGameMode(private val type: Int, private val showGameName: String, private val testGameName: String) {
    /** Icons of the game in the switch list; the small one wins when set. */
    var gameUrl = ""
    var gameUrlSmall = ""

    fun type() = type

    fun getShowGameName() = showGameName

    fun testGameName() = testGameName

    override fun toString() = "LiveRoomGameMode(type=$type, testGameName='$testGameName')"

    object MultiRoomMode : LiveRoomGameMode(0, "", "多人房")
    object LudoGameMode : LiveRoomGameMode(2, "Ludo", "ludo")
    object DominoGameMode : LiveRoomGameMode(3, "Domino", "domino")
    object DrawSomethingGameMode : LiveRoomGameMode(4, "Draw Something", "你画我猜")
    object GunHeroGameMode : LiveRoomGameMode(5, "GunHero", "GunHero")
    object UnknownGameMode : LiveRoomGameMode(-1, "", "未知房间类型")

    object Modes {
        private val all = listOf(MultiRoomMode, LudoGameMode, DominoGameMode, DrawSomethingGameMode, GunHeroGameMode)

        /** The room modes this app supports (GameMode's registry), in its order. */
        val list: List<LiveRoomGameMode>
            get() = GameMode.GameModeRegistry.list.mapNotNull { mode -> all.firstOrNull { it.type == mode.modeType() } }

        /** The mode of a room type; a switched-off game gives MultiRoomMode, an unknown type UnknownGameMode. */
        @JvmStatic
        fun getRoomGameMode(roomType: Int): LiveRoomGameMode {
            val mode = GameMode.GameModeRegistry.fromType(roomType)
            return all.firstOrNull { it.type == mode.modeType() } ?: UnknownGameMode
        }

        @JvmStatic
        fun isGameMode(mode: LiveRoomGameMode?) = mode != null && mode != MultiRoomMode
    }
}
