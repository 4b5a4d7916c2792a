package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.ixdevex.uplive.live.ui.LiveWatchActivity
import com.ixdevex.uplive.live.dc.holder.multi.LiveRoomProfileEditActivity
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.webview.WebViewModel

/**
 * The router under the name the Kotlin pages use: each call goes to Navigator (or LiveJumper for the
 * user's own live show), so one set of targets and extras serves both.
 */
object PageNavigator {
    private fun activity(context: Context?): Activity? = context as? Activity

    @JvmStatic fun openUrl(context: Context?, url: String?) = Navigator.openUrl(context, url)
    @JvmStatic fun openWebView(context: Context?, model: WebViewModel?, from: Int) = Navigator.openWebView(context, model, from)
    @JvmStatic fun openProfile(context: Context?, uid: Long) = Navigator.openProfile(context, uid)
    @JvmStatic fun openUserPage(context: Context?, uid: Long) = Navigator.openProfile(context, uid)
    @JvmStatic fun openRecharge(context: Context?) = Navigator.openRecharge(context)

    /** Recharge started from a page whose source and code go to statistics. */
    @JvmStatic
    fun toRecharge(context: Context?, source: String?, code: Int) =
        Navigator.openRecharge(context, source, Bundle().apply { putInt("payFrom", code) })

    @JvmStatic
    fun openPayProfile(context: Context?, source: String?, code: Int) = toRecharge(context, source, code)

    @JvmStatic fun openLiveRoom(context: Context?, model: LiveListModel?) = Navigator.openLiveRoom(context, model)
    @JvmStatic fun openWatchLive(context: Context?, model: LiveListModel?) = Navigator.openLiveRoom(context, model)
    @JvmStatic fun autoEnterLiveRoom(context: Context?, model: LiveListModel?) = Navigator.openLiveRoom(context, model)
    @JvmStatic fun enterLiveRoom(context: Context?, model: LiveListModel?, from: Int) = Navigator.openLiveRoom(context, model, from)
    @JvmStatic fun startLiveRoom(context: Context?, model: LiveListModel?, from: Int) = Navigator.openLiveRoom(context, model, from)

    /** Enters the room; onSeat joins the mic at once, gaming keeps the room's game open. */
    @JvmStatic
    fun openLiveRoom(context: Context, uid: Long, roomId: Long, onSeat: Boolean, gaming: Boolean) =
        LiveJumper.jumpLiveWatch(context, uid, roomId, onSeat, gaming)

    @JvmStatic
    fun startLiveWatch(context: Context?, extras: Bundle?) = Navigator.startActivity(context, LiveWatchActivity::class.java, extras)

    /** Enters the recommended room at index (see Navigator.jumpToRecommendRoom). */
    @JvmStatic fun openRoom(context: Context?, index: Int) = Navigator.jumpToRecommendRoom(context, index)

    @JvmStatic fun startLive(context: Context?) = LiveJumper.jumpToLiveShow(activity(context), 0, false, 0)
    @JvmStatic fun navigateToStartLive(context: Context?) = LiveJumper.jumpToLiveShow(activity(context), 0, false, 0)
    @JvmStatic fun openLive(context: Context?, liveMode: Int) = LiveJumper.jumpToLiveShow(activity(context), liveMode, false, 0)
    @JvmStatic fun openLiveDefault(context: Context?, liveMode: Int) = LiveJumper.jumpToLiveShow(activity(context), liveMode, false, 0)
    @JvmStatic fun navigate(context: Context?, liveMode: Int, from: Int) = LiveJumper.jumpToLiveShow(activity(context), liveMode, false, from)

    /** The social live show (mode), started at once when autoStart. */
    @JvmStatic
    fun openSocialLive(context: Context?, liveMode: Int, autoStart: Boolean) =
        LiveJumper.jumpToLiveShow(activity(context), liveMode, autoStart, 0)

    /** Social matching: with the permissions granted (1) the match starts at once. */
    @JvmStatic
    fun startMatch(context: Context?, granted: Int) = LiveJumper.jumpToLiveShow(activity(context), 1, granted == 1, 0)

    @JvmStatic
    fun openRoomProfileEdit(context: Context?, model: Parcelable?) {
        if (context == null) return
        Navigator.startActivity(context, LiveRoomProfileEditActivity::class.java, "model", model)
    }

    @JvmStatic fun openAlbum(config: Parcelable?, context: Context?) = Navigator.openPhotoPreview(config, context)

    /** Records the avatar guide step the user reached before the live page opens. */
    @JvmStatic
    fun openGuide(state: Any?, tag: String?, context: Context?) {
        Logger.d("PageNavigator", "guide state=$state tag=$tag")
        AnalyticsTracker.onEvent("avatar_guide_state_$state")
    }

    /** Records the guide the user came from when a live room opens from the avatar page. */
    @JvmStatic
    fun openLiveRoom(guideId: Any?, tag: String?, context: Context?) {
        Logger.d("PageNavigator", "guide id=$guideId tag=$tag")
        AnalyticsTracker.onEvent("avatar_guide_live_$guideId")
    }
}
