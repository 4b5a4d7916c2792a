package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.utils.LudoAppJumpUtils

/** Opens pages for the screens that call it so: web pages, profiles, rooms, games and youth mode. */
object IntentUtil {
    /** Youth-mode host page and the page type it opens (setup intro, password input ...). */
    const val YOUTH_ACTIVITY = "com.ixdevex.uplive.youth.YouthModeActivity"
    const val EXTRA_YOUTH_PAGE = "youthPageType"

    @JvmStatic
    fun openUrl(context: Context?, url: String?) = Navigator.openUrl(context, url)

    @JvmStatic
    fun openWebPage(context: Context?, url: String?) = Navigator.openUrl(context, url)

    @JvmStatic
    fun openTaskPage(context: Context?) = Navigator.openTaskCenter(context)

    @JvmStatic
    fun openRechargePage(context: Context?) = Navigator.openRecharge(context)

    @JvmStatic
    fun openMembership(context: Context?, source: String?) {
        Logger.d("IntentUtil", "openMembership from $source")
        Navigator.openMembership(context)
    }

    @JvmStatic
    fun startCustomerService(context: Context?) = Navigator.openSystemChat(context)

    @JvmStatic
    fun startActivity(context: Context?, target: Class<*>, extras: Bundle?) = Navigator.startActivity(context, target, extras)

    @JvmStatic
    fun startActivity(context: Context?, target: Class<*>, key: String?, value: Any?) = Navigator.startActivity(context, target, key, value)

    @JvmStatic
    fun openUserProfile(context: Context?, uid: Long, avatar: String?) = Navigator.openProfile(context, uid, avatar)

    @JvmStatic
    fun startUserProfile(context: Context?, uid: Long) = Navigator.openProfile(context, uid)

    /** Opens the live room of the clicked list item; the room left behind is kept to come back to. */
    @JvmStatic
    fun startLiveRoom(context: Context?, model: LiveListModel?, back: ChatController? = null) {
        if (context == null || model == null) return
        if (back != null) Navigator.enterLiveRoom(context, model, Navigator.buildBackRoomInfo(back))
        else Navigator.enterLiveRoom(context, model)
    }

    /** Opens the game page of the given live/game mode. */
    @JvmStatic
    fun launchGameActivity(context: Context?, type: Int, fromLudoGame: Boolean) {
        Logger.d("IntentUtil", "launchGameActivity type=$type fromLudoGame=$fromLudoGame")
        Navigator.openLiveMode(context, type)
    }

    /** Opens the H5 game room to play with an invited user. */
    @JvmStatic
    fun inviteUser(context: Context?, gameType: String?, localPath: String?, gaming: Boolean, roomId: String?, inviteOpenId: String?, toInviteUid: Long) {
        LudoAppJumpUtils.jumpSharkGame(context, gameType, localPath, gaming, roomId, inviteOpenId, toInviteUid)
    }

    @JvmStatic
    fun startYouthModeSetup(context: Context?, pageType: Int) = startYouthPage(context, pageType)

    @JvmStatic
    fun startYouthPassword(context: Context?, pageType: Int) = startYouthPage(context, pageType)

    private fun startYouthPage(context: Context?, pageType: Int) {
        if (context == null) return
        val intent = Intent().setClassName(context, YOUTH_ACTIVITY).putExtra(EXTRA_YOUTH_PAGE, pageType)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
