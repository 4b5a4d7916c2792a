/*
 * Maps a feed game proto to GameInfoModel, copying its id, images, name, type and currency type.
 * Source, rank and hotScore are set to 1, and url and color to empty strings.
 */
@file:JvmName("GameInfoModelKt")

package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.proto.feed.FeedEntGameInfo

fun FeedEntGameInfo.EntGameInfo.convertGameInfoModel(): GameInfoModel {
    return GameInfoModel(
            getGameId(),
            getImage(),
            getGameName(),
            1,
            "",
            1,
            1,
            "",
            getType(),
            getCurrencyType(),
            getImage2()
    )
}
