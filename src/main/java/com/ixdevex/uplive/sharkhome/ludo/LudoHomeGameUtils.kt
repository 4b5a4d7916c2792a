/*
 * Turns a room request into an EnterGameModel posted on EventDispatcher, so callers never open a
 * game screen directly; the gaming flag is passed on unchanged.
 */
package com.ixdevex.uplive.sharkhome.ludo

import com.ixdevex.uplive.sharkhome.ludo.model.EnterGameModel
import unnamed.EventDispatcher

object LudoHomeGameUtils {

    /**
     * @param gameType 房间类型
     */
    fun enterGame(gameType: String, gaming: Boolean = false) {
        EventDispatcher.post(EnterGameModel(gameType, gaming))
    }

    /**
     * @param roomType 房间类型
     */
    fun enterGame(roomType: Int, gaming: Boolean = false) {
        // Unknown codes, including 0 and negatives, fall back to match, so roomType 7 posts
        // jump_type_match.
        val enterGameRoomType = when (roomType) {
            1 -> "jump_type_vip_room"
            2 -> "jump_type_face"
            3 -> "jump_type_rice"
            4 -> "jump_type_game_live_room"
            else -> "jump_type_match"
        }
        EventDispatcher.post(EnterGameModel(enterGameRoomType, gaming))
    }
}
