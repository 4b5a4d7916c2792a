package com.ixdevex.uplive.game.dao

/** The game data access a game page is built with (GameConfigProcessor.createGameDao). */
interface LiveGameDao
