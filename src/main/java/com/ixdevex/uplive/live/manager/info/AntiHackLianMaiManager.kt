/*
 * Decides whether isCouldLianMai lets a user through in a room: the logged-in account always
 * passes, and others pass if they were invited while this room was current or if the room was
 * continued less than 40 seconds ago. onRoomStart, onRoomContinue and onRoomEnd set the shared
 * state that onInviteUser and the checks read: the current room, the invited list and the continue
 * timestamp. A room must be started or continued before invitations are recorded. All state sits
 * in one singleton with no locking.
 */
package com.ixdevex.uplive.live.manager.info

import android.content.SharedPreferences
import unnamed.AccountUtils
import unnamed.Logger

object AntiHackLianMaiManager {
    private val TAG = "AntiHackLianMaiManager"

    /**
     * 0 means no room; onRoomEnd resets it to 0, so every room-scoped check fails until a room is
     * started or continued again.
     */
    private var currentRoomId: Long = 0  //当前持有权限的房间id

    /**
     * A list used as a bounded set, so insertion order tells which entry is oldest when the cap is
     * hit; entries only count for currentRoomId.
     */
    private val invitedUserSet: ArrayList<Long> = arrayListOf()  //被邀请的用户
    /**
     * 0 means the room was not continued; only onRoomContinue sets it, and start and end clear it.
     */
    private var continueTimeStamp: Long = 0  //继续直播时间戳
    private val ignoreTime = 40 * 1000 //40秒

    /**
     * The self check ignores roomId; the invited and continue checks both require roomId ==
     * currentRoomId.
     */
    fun isCouldLianMai(roomId: Long, userId: Long): Boolean {
        val could = (AccountUtils.getUid() == userId || isIgnore(roomId) || isInvited(roomId, userId)) //本人、继续直播40秒内或者被邀请用户
        Logger.d(
            TAG,
            "isCouldLianMai.roomId=${roomId},currentRoomId=$currentRoomId,userId=$userId,could=${could},invitedUserSet=${invitedUserSet.size},continueTimeStamp=${continueTimeStamp}"
        )
        return could
    }

    //对某人发出了连麦邀请
    fun onInviteUser(roomId: Long, uid: Long) {
        Logger.d(TAG, "onInviteUser.roomId=${roomId}, currentRoomId=${currentRoomId},uid=$uid")
        // Calls for another room are dropped, and a repeat invite is not re-added, so it keeps its
        // original place in the eviction order.
        if (currentRoomId == roomId && !invitedUserSet.contains(uid)) {
            invitedUserSet.add(uid)
            // Adding a 51st uid removes index 0, the earliest invite still kept, so the list stays
            // at 50.
            if (invitedUserSet.size > 50) {
                invitedUserSet.removeAt(0)//最多只要50个
            }
            toSpString()
        }
    }

    //房间信息,第一次进入房间的时候调用
    fun onRoomStart(roomId: Long) {
        Logger.d(TAG, "onRoomStart.roomId=${roomId}")

        currentRoomId = roomId
        invitedUserSet.clear()
        continueTimeStamp = 0
        toSpString()
    }

    //房间信息,判断到房间继续的时候调用
    fun onRoomContinue(roomId: Long) {
        Logger.d(TAG, "onRoomContinue.roomId=${roomId}")

        currentRoomId = roomId
        // Unlike onRoomStart, the invited list is kept; only the 40-second grace window is opened.
        continueTimeStamp = System.currentTimeMillis()
        fromSpString()
    }

    //房间信息,房间结束的时候调用
    fun onRoomEnd() {
        Logger.d(TAG, "onRoomEnd.currentRoomId=${currentRoomId},invitedUserSet=${invitedUserSet.size}")

        currentRoomId = 0
        invitedUserSet.clear()
        continueTimeStamp = 0
        toSpString();
    }

    //如果roomId为当前房间，且在3秒之内。那么返回true
    fun isReStartInThreeSeconds(roomId: Long): Boolean {
        // With the same 3000 ms rule on the same timestamp, continuing at t gives true at t+2999
        // and false at t+3000.
        return (roomId == currentRoomId && continueTimeStamp > 0 && System.currentTimeMillis() - continueTimeStamp < 3000)
    }

    private fun getSharePreference(): SharedPreferences {
        return AccountUtils.getSharedPreferences("live")
    }

    private fun isIgnore(roomId: Long): Boolean {

        // With ignoreTime 40000 ms, a room continued at t lets any user through at t+39000 but not
        // at t+40000.
        return roomId == currentRoomId
                && continueTimeStamp > 0
                && System.currentTimeMillis() - continueTimeStamp < ignoreTime
    }

    private fun isInvited(roomId: Long, uid: Long): Boolean {
        return roomId == currentRoomId && invitedUserSet.contains(uid)
    }

    private fun toSpString() {
    }

    private fun fromSpString() {
    }

}
