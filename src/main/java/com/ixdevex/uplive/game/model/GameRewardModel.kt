/*
 * Immutable pair of a coin amount and a show-status value for a game reward.
 */
package com.ixdevex.uplive.game.model

data class GameRewardModel(
    val coinAmount: Int,
    val showStatus: Int
)
