/*
 * Holds one entry of a user's game state, with game, match, room and race ids and the users of a
 * multi-player room. isIdle, isMatching, isWaitingStart and isPlaying map userGameType codes 0, 1
 * or 2, 3 and 4. Any other code makes all four checks false.
 */
package com.ixdevex.uplive.sharkhome.model

import com.ixdevex.game.base.model.PPGameUserModel

/**
 * Game resume
 */
class GameResume {
    var gameId: Int? = null // game id

    /**
     * game type
     */
    var gameType: String? = null

    /**
     * user game type
     * 用户所处的游戏状态
     * 0 空闲
     * 1 PP匹配中
     * 2 自家匹配中
     * 3 等待开始
     * 4 比赛中
     */
    var userGameType = 0
    var gameMatchId: String? = null // game match id

    var roomId:Long = 0 // room id

    /**
     * 不同游戏中的房间类型
     */
    var roomType = 0 

    /**
     * 多人房用户数据
     */
    var multiUsers: MutableList<PPGameUserModel>? = null

    var raceId: String? = null
    var raceLevel: String? = null
    var roomOwner: Long? = null
    
    
    override fun toString(): String {

        var gameUsersStr = ""
        multiUsers?.run {
            this.forEach {
                // Adds one bracketed entry per user; a null list leaves the string empty.
                gameUsersStr += "[uid=${it.uid},name=${it.username},avater=${it.avatar},isRobot=${it.isRobot}]"
            }
        }

        // Starts with the default Object string, so the class name and hash code come first;
        // gameType and roomType are left out.
        return super.toString() + ":" +
                "gameId=$gameId,userGameType=$userGameType,gameMatchId=$gameMatchId,"+
                "roomId=$roomId,raceId=$raceId,raceLevel=$raceLevel,roomOwner=$roomOwner,users=$gameUsersStr!"

    }


    fun isIdle() = userGameType == 0

    /**
     * 匹配中，包含PP匹配，自己匹配
     */
    fun isMatching() = (userGameType == 1 || userGameType == 2)

    /**
     * 等待开始
     */
    fun isWaitingStart() = userGameType == 3

    /**
     * 正在玩游戏
     */
    fun isPlaying() = userGameType == 4

}
