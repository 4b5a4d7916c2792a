package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.ixdevex.uplive.profile.ui.DiamondListActivity
import com.ixdevex.uplive.utils.LudoAppJumpUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.WeakHashMap

/**
 * A named statistics event (an RequestConfig for the tracker), and, on its companion, what the H5
 * game asks of the app: the player's profile and balances, the game switches, starting a game,
 * recharge, event posting and background work.
 */
class AnalyticsEvent(context: Context?, name: String?) : RequestConfig(context, name) {

    /** Bus side used by the game protocols through AnalyticsEvent.instance. */
    class Bus {
        private val registrations = HashMap<Any, String>()

        fun post(event: Any?) = EventBusUtils.post(event)

        /** Remembers which page (name) answers requests tagged with tag. */
        fun register(tag: Any?, name: String?) {
            if (tag != null && name != null) registrations[tag] = name
        }

        /** Forgets the page registered for tag. */
        fun cancel(tag: Any?) {
            if (tag != null) registrations.remove(tag)
        }

        fun postDiamond(diamond: Long) {
            UserSession.setDiamond(diamond)
        }

        fun postGameCoins(coins: Long) {
            UserSession.setGameCoins(coins)
        }
    }

    companion object {
        @JvmField
        val instance = Bus()

        /** Music switches the game sent last (BackgroundMusicProcessor). */
        @JvmField
        var bgMusicSwitch = true
        @JvmField
        var dynamicMusicSwitch = true
        /** Set while a recharge started by the game is open. */
        @JvmField
        var isRechargeBusy = false

        private val clickListeners = WeakHashMap<Any, Any?>()

        val userId: Long
            get() = UserSession.getUserId()

        @get:JvmName("openIdValue")
        val openId: String
            get() = UserSession.getOpenId() ?: ""

        @JvmStatic
        fun getOpenId(): String = UserSession.getOpenId() ?: ""

        /** The local player (the signed-in user) as a game room lists it. */
        @get:JvmName("userNameValue")
        val userName: String
            get() = getUserName()

        fun userLevel(): Int = getGrade()

        fun vipLevel(): Int = UserSession.getVipLevel()

        fun avatarUrl(): String = getAvatar()

        @JvmStatic
        fun getUserName(): String = UserSession.getUserName() ?: ""

        @JvmStatic
        fun getAvatar(): String = UserSession.getUserAvatar() ?: ""

        @JvmStatic
        fun getGender(): Int = UserSession.getUserGender()

        @JvmStatic
        fun getGrade(): Int = UserSession.getProfileModel()?.grade ?: 0

        @JvmStatic
        fun getCountry(): String = UserSession.getCountryCode() ?: ""

        @JvmStatic
        fun getLanguage(): String = UserSession.getSelectLanguage() ?: ""

        @JvmStatic
        fun getDefaultLanguage(): String = Locale.getDefault().language

        @JvmStatic
        fun getDiamond(): Long = UserSession.getDiamond()

        @JvmStatic
        fun getCoin(): Long = UserSession.getGameCoins()

        @JvmStatic
        fun isBgMusicOn(): Boolean = bgMusicSwitch

        @JvmStatic
        fun isDynamicMusicOn(): Boolean = dynamicMusicSwitch

        /** Whether the server switch of a game type is on. */
        @JvmStatic
        fun isSwitchOn(gameType: Int): Boolean = UserSession.getGameSwitch(gameType)

        /** Unknown game modes fall back to the multiplayer room only when the server says so. */
        @JvmStatic
        fun isFallbackEnabled(): Boolean = UserSession.getPrefs().getBoolean("game_mode_fallback", false)

        @JvmStatic
        fun post(event: Any?) = EventBusUtils.post(event)

        @JvmStatic
        fun postEvent(event: Any?) = EventBusUtils.post(event)

        /**
         * The game's click-update hook: kept per page until the page goes away. The hook is held
         * weakly, as it may refer to its page, which would then never be released.
         */
        @JvmStatic
        fun register(owner: Any?, listener: Any?) {
            if (owner != null) clickListeners[owner] = WeakReference(listener)
        }

        /** Banner/level info the game reported: handed to whoever listens on the bus. */
        @JvmStatic
        fun report(info: Any?) = EventBusUtils.post(info)

        @JvmStatic
        fun report() = Analytics.trackEvent("game_report")

        @JvmStatic
        fun trackEvent(name: String) = Analytics.trackEvent(name)

        @JvmStatic
        fun trackEvent(context: android.content.Context?, name: String) = Analytics.trackEvent(name)

        @JvmStatic
        fun trackCharge() = Analytics.trackEvent("game_click_charge")

        @JvmStatic
        fun reportEnterRoom(activity: Activity?, data: Any?, roomId: Long, empty: Boolean, gaming: Boolean) {
            Analytics.trackEvent("game_enter_room", roomId, empty, gaming)
        }

        @JvmStatic
        fun runInBackground(task: Runnable) = BackgroundExecutor.getInstance().executeOnBackgroundThread(task)

        /** A game can start when its switch is on (types that are not numbers have no switch). */
        @JvmStatic
        fun checkGameAvailable(context: Context?, gameType: String?): Boolean {
            val id = gameType?.toIntOrNull() ?: return true
            return isSwitchOn(id)
        }

        /** Opens the game page (the app's game activity) for the game at url. */
        @JvmStatic
        fun startGame(context: Context?, gameType: String?, url: String?, gaming: Boolean, gameRoomId: String?, inviteOpenId: String?, toInviteUid: Long) {
            LudoAppJumpUtils.jumpSharkGame(context, gameType, url, gaming, gameRoomId, inviteOpenId, toInviteUid)
        }

        /** Opens the recharge page on the diamonds (0) or coins (1) tab. */
        @JvmStatic
        fun requestRecharge(activity: Activity?, type: Int, fromGame: Boolean) {
            if (activity == null) return
            isRechargeBusy = fromGame
            val bundle = Bundle()
            bundle.putInt("tab", if (type == 1) 1 else 0)
            bundle.putString("jumpSourceType", "Game")
            ActivityLauncher.start(activity, DiamondListActivity::class.java, bundle)
        }

        @JvmStatic
        fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
    }
}
