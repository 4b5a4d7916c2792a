package com.ixdevex.game.download

/** The games a profile shows stats for, by game id. */
enum class LiveBaseHolder(val id: Int) {
    Ludo(GameResourceInfo.LudoGame.gameId),
    Domino(GameResourceInfo.DominoGame.gameId),
    Draw(GameResourceInfo.DrawSomethingGame.gameId);

    companion object {
        @JvmStatic
        fun all(): List<LiveBaseHolder> = values().toList()

        @JvmStatic
        fun fromId(id: Int): LiveBaseHolder? = values().firstOrNull { it.id == id }
    }
}
