/*
 * Picks a room from a recommendation list while avoiding rooms jumped to recently, then navigates
 * by that room's index. jumpToRoom copies the list into UserSession.recommendList, chooses a
 * target against the shared recentRoomIds set, records it there, and returns whether a jump was
 * started. Any exception is logged and yields false.
 */
package unnamed

import android.content.Context
import com.ixdevex.uplive.model.db.LiveListModel

/**
 * 任务用到的跳跃逻辑
 *
 * */
object GameSharkRoomJumper {

    /**
     * 任务，跳转到房间
     * */
    fun jumpToRoom(context: Context, roomList: List<LiveListModel>): Boolean {
        return try {
            PPLog.d("GameSharkTaskUtils", "jumpToRoom.size=" + roomList.size)
            // Bounds the history: once it holds 16 ids it is emptied at the start of the next
            // call, so old rooms become eligible again.
            if (recentRoomIds.size > 15) recentRoomIds.clear()
            if (UserSession.recommendList == null) UserSession.recommendList = ArrayList()
            UserSession.recommendList.clear()
            UserSession.recommendList.addAll(roomList)
            var noRepetition = false
            var noRepetitionLive: LiveListModel? = null
            // Takes the first room not yet visited, e.g. history {1, 2} and ids [1, 2, 3] selects
            // id 3 at index 2.
            for (model in roomList) {
                if (!recentRoomIds.contains(model.roomId)) {
                    noRepetition = true
                    noRepetitionLive = model
                    break
                }
            }
            if (noRepetition) {
                try {
                    recentRoomIds.add(noRepetitionLive!!.roomId)
                    val index = roomList.indexOf(noRepetitionLive)
                    Navigator.jumpToRecommendRoom(context, index)
                    PPLog.d("GameSharkTaskUtils", "jumpToRoom.index=$index,roomId=${noRepetitionLive.roomId}")
                    true
                } catch (exception: Exception) {
                    PPLog.logException(exception)
                    false
                }
            }else {
                if (roomList.size > 0) {
                    try {
                        val firstRoom = roomList[0]
                        // Every room was recent, so the history restarts with only the first room,
                        // which is jumped to.
                        recentRoomIds.clear()
                        recentRoomIds.add(firstRoom.roomId)
                        Navigator.jumpToRecommendRoom(context, 0)
                        PPLog.d("GameSharkTaskUtils", "jumpToRoom.firstRoom=${firstRoom.roomId}")
                        true
                    }catch (exception: Exception){
                        PPLog.logException(exception)
                        false
                    }
                } else {
                    noRepetition
                }
            }
        } catch (exception: Exception) {
            PPLog.logException(exception)
            false
        }
    }

    /**
     * 任务，记录最近一段时间的跳转记录
     *
     * 用于跳转时候重复过滤
     * */
    private val recentRoomIds = HashSet<Long>()
}
