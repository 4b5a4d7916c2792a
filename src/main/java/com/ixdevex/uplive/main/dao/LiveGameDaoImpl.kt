package com.ixdevex.uplive.main.dao

import com.ixdevex.uplive.game.dao.LiveGameDao

/** The home screen's game data access, handed to game pages by GameConfigProcessorImpl. */
class LiveGameDaoImpl : LiveGameDao
