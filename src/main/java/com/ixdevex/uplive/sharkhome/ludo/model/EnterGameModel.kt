/*
 * Pairs a game type string with whether a game is in progress.
 */
package com.ixdevex.uplive.sharkhome.ludo.model

data class EnterGameModel(
    /**
     * Ludo game type
     */
    var gameType: String,
    /**
     * gaming or not
     */
    var gaming: Boolean
)
