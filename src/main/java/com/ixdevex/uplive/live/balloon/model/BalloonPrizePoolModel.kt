package com.ixdevex.uplive.live.balloon.model

import com.ixdevex.uplive.proto.game.GameConfig

/** A prize pool of a room's balloon game (type 0 normal, 1 high): what a poke buys, the poke options, the chosen one and the prizes. */
class BalloonPrizePoolModel {
    var roomId = 0L
    var anchorId = 0L
    var prizePoolType = 0
    var buyConfig: GameConfig.BuyConfig? = null
    var pokeConfigs: List<GameConfig.PokeTimesConfig>? = null
    var curPokeConfig: GameConfig.PokeTimesConfig? = null
    var prizeList: List<BalloonPrizeModel>? = null
}
