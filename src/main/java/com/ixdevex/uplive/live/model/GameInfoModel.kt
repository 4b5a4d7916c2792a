/*
 * Mutable record for one game entry; gameId may be null and type is 1 unless given.
 */
package com.ixdevex.uplive.live.model

data class GameInfoModel(
        var gameId: Int?,
        var imageUrl: String,
        var title: String,
        var source: Int,
        var url: String,
        var rank: Int,
        var hotScore: Long,
        var color: String,
        var type: Int = 1,
        var currencyType: Int,
        var image2: String
)
