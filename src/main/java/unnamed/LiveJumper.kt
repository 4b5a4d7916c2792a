/*
 * Builds intents that open the watch screen or the live show screen. jumpToStartLive forwards to
 * jumpToLiveShowWithType with autoStart taken from BuildVariant.isAutoStart(). The two show
 * methods differ: one writes a fixed room type and a JOIN_GROUPID, the other writes the caller's
 * room type and gaming flag. A null activity makes the show methods do nothing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.live.base.LiveBaseUtil
import com.ixdevex.uplive.live.ui.LiveShowActivity
import com.ixdevex.uplive.live.ui.LiveWatchActivity
import com.ixdevex.uplive.model.db.LiveListModel

/**
 * 直播和房间相关的跳转工具类
 * */
object LiveJumper {

    @JvmStatic
    fun jumpLiveWatch(context: Context, uid: Long, roomId: Long, onSeat: Boolean, gaming: Boolean = false) {
        // Returns without navigating when either id is zero or when uid is the current user's own
        // id.
        if (uid == 0L || roomId == 0L){
            return
        }

        if (uid == UserSession.getUserId()) {
            return
        }

        // The room info passed on carries only roomId and uid.
        val liveListModel = LiveListModel()
        liveListModel.roomId = roomId
        liveListModel.uid = uid

        val intent = Intent(context, LiveWatchActivity::class.java)
        intent.putExtra("roominfo", liveListModel)
        intent.putExtra(LiveBaseUtil.ROOM_SEAT, onSeat)
        intent.putExtra(LiveBaseUtil.ROOM_GAME, gaming)
        context.startActivity(intent)
        PPLog.log("jumpLiveWatch by  uid $uid roomId $roomId")
    }

    /**
     * 跳转到，开播页面
     * */
    @JvmStatic
    fun jumpToStartLive(context: Activity?, liveModel: Int, roomType: Int, gaming: Boolean) {
        PPLog.log("jumpToStartLive joinLiveView roomType = $roomType")
        PPLog.log("jumpToStartLive joinLiveView gaming = $gaming")
        context?.apply {
            // Because autoStart equals isAutoStart() here, an auto-start build puts JOIN_VIP =
            // true and any other build puts JOIN_PK = false.
            jumpToLiveShowWithType(this, liveModel, BuildVariant.isAutoStart(), roomType, gaming)
        }
    }

    @JvmStatic
    fun jumpToLiveShow(context: Activity?, liveModel: Int, autoStart: Boolean, from: Int = 0) {
        context?.let {
            val intent = Intent(it, LiveShowActivity::class.java)
            intent.putExtra(LiveBaseUtil.LIVE_ROOM_VIEW, liveModel)
            intent.putExtra(LiveBaseUtil.JOIN_GROUPID, from)
            intent.putExtra(LiveBaseUtil.ROOM_TYPE, 2)

            // Which extra receives autoStart depends on the build, not on the argument: with
            // autoStart true and isAutoStart() false, JOIN_PK is true and JOIN_VIP is not written.
            if (BuildVariant.isAutoStart()) {
                intent.putExtra(LiveBaseUtil.JOIN_VIP, autoStart)
            } else {
                intent.putExtra(LiveBaseUtil.JOIN_PK, autoStart)
            }
            it.startActivity(intent)
        }
    }

    @JvmStatic
    fun jumpToLiveShowWithType(context: Activity?, liveModel: Int, autoStart: Boolean, roomType: Int, gaming: Boolean) {
        context?.let {
            PPLog.log("jumpToStartLive joinLiveView roomType = $roomType")
            val intent = Intent(it, LiveShowActivity::class.java)
            intent.putExtra(LiveBaseUtil.LIVE_ROOM_VIEW, liveModel)
            intent.putExtra(LiveBaseUtil.ROOM_TYPE, roomType)

            intent.putExtra(LiveBaseUtil.ROOM_GAME, gaming)

            if (BuildVariant.isAutoStart()) {
                intent.putExtra(LiveBaseUtil.JOIN_VIP, autoStart)
            } else {
                intent.putExtra(LiveBaseUtil.JOIN_PK, autoStart)
            }
            it.startActivity(intent)
        }
    }

}
