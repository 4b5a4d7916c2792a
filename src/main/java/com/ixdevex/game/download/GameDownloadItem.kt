package com.ixdevex.game.download

/** A game package the app ships, under the name the resource sync uses. */
typealias GameDownloadItem = BuiltInGame
