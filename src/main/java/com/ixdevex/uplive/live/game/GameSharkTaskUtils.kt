/*
 * Picks the next live room to open from a list, remembering opened room ids in a process-wide set
 * so repeated calls step through the list. When every room has been seen, the set restarts and the
 * first room opens. Before navigating, the list is copied into AccountUtils.liveRoomList, and
 * PageNavigator.openRoom receives a position in that same list.
 */
package com.ixdevex.uplive.live.game

import android.content.Context
import com.ixdevex.uplive.model.db.LiveListModel
import unnamed.AccountUtils
import unnamed.Logger
import unnamed.PageNavigator

object GameSharkTaskUtils {
    /**
     * Holds ids opened by jumpToRoom for the life of the process; it is only ever emptied by a
     * full clear.
     */
    private val watchedRoomSet=HashSet<Long>()

    fun jumpToRoom(context:Context,roomList:List<LiveListModel>):Boolean{
        var isJumpRooms=false
        return try{
            Logger.debug("GameSharkTaskUtils","jumpToRoom.size="+roomList.size)
            //去重检查
            if(watchedRoomSet.size>7*2+1){
                // 7*2+1 is 15, so the set is emptied once it holds 16 or more ids, letting watched
                // rooms be chosen again.
                watchedRoomSet.clear()
            }
            //给App保存
            if(AccountUtils.liveRoomList==null){
                AccountUtils.liveRoomList=ArrayList()
            }
            // Replaces the contents rather than the list object, so holders of the same instance
            // see the new rooms.
            AccountUtils.liveRoomList!!.clear()
            AccountUtils.liveRoomList!!.addAll(roomList)

            // With rooms A, B, C and A, B already watched, C is chosen.
            val nextRoom=roomList.firstOrNull(){
                !watchedRoomSet.contains(it.roomId)
            }
            if(nextRoom!=null){
                try {
                    //添加进入列表
                    watchedRoomSet.add(nextRoom.roomId)
                    val index=roomList.indexOf(nextRoom)
                    PageNavigator.openRoom(context, index)
                    Logger.debug("GameSharkTaskUtils","jumpToRoom.index="+index+",roomId="+nextRoom.roomId)
                    isJumpRooms=true
                }catch (e:Exception){
                    Logger.error(e)
                    return false
                }
            }
            //如果全部列表都看过则打开列表第一个
            if(isJumpRooms==false&&roomList.size>0){
                val firstRoom=roomList[0]
                try {
                    watchedRoomSet.clear()
                    watchedRoomSet.add(firstRoom.roomId)
                    PageNavigator.openRoom(context,0)
                }catch (e:Exception){
                    Logger.error(e)
                    return false
                }
                try {
                    Logger.debug("GameSharkTaskUtils","jumpToRoom.firstRoom="+firstRoom.roomId)
                }catch (e:Exception){
                    Logger.error(e)
                }
                true
            }else{
                // Here false means the list was empty.
                isJumpRooms
            }
        }catch(e:Exception){
            Logger.error(e)
            false
        }
    }
}
