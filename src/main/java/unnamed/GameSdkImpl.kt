/*
 * Implements GameSdk by forwarding nearly every call to host-app singletons such as UserSession,
 * BuildVariant, AppConfig, UrlHasher, IntentUtil and GameSdkBus, so a game module reads and
 * changes host state through one interface. The class keeps no fields, so every getter and setter
 * works on state held in those shared objects. Only a few members carry logic of their own:
 * parseResponse builds ZegoParams from a JSON reply, checkAppInstalled gates game modes on the
 * user's grade, and clearDirectory removes a file tree bottom-up.
 */
package unnamed

import unnamed.CollectionUtils2 as ListUtils
import unnamed.AnalyticsEvent as TagManager

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import com.aig.ludoup.R
import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.utils.EnterGameLevelType
import com.ixdevex.pplive.stream.conference.ZegoParams
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.common.CommonFlags
import com.ixdevex.uplive.live.base.LiveBaseUtil
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.ppgame.dialog.GameUpdateDialog
import com.ixdevex.uplive.profile.pay.ThirdPayBaseUtil
import com.ixdevex.uplive.utils.FileSizeUtil
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import com.google.auto.service.AutoService
import com.google.gson.JsonObject
import com.growingio.android.sdk.autoburry.VdsAgent
import java.io.File
import java.util.concurrent.Future

/**
 * AutoService writes a META-INF/services entry at compile time, so java.util.ServiceLoader can
 * find GameSdk and build this class through its no-argument constructor; adding required
 * constructor parameters would break that lookup.
 */
@AutoService(GameSdk::class)
class GameSdkImpl : GameSdk {

    /**
     * All six optional values go to Analytics unchanged, nulls included, in the same order.
     */
    override fun logEvent(eventId: String?, key1: Any?, key2: Any?, key3: Any?, key4: Any?, key5: Any?, key6: Any?) {
        Analytics.logEvent(eventId, key1, key2, key3, key4, key5, key6)
    }
    override fun getOpenId(): String {
        return UserSession.getOpenId()
    }

    override fun getDiamond(): Long {
        return UserSession.getDiamond()
    }

    override fun getUserName(): String {
        return UserSession.getUserName()
    }

    override fun setCoins(newCoins: Long) {
        UserSession.setGameCoins(newCoins)
    }

    override fun getNickname(): String {
        return UserSession.getUserAvatar()
    }

    override fun isReady(): Boolean {
        return BuildVariant.isReady()
    }

    override fun getLevel(): Int {
        return UserSession.getUserGender()
    }

    override fun getUserId(): Long {
        return UserSession.getUserId()
    }

    override fun getCountry(): String? {
        return UserSession.getCountryCode()
    }

    override fun getLanguage(): String {
        return FileConstants.instance.getLanguage()
    }

    override fun getCoins(): Long {
        return UserSession.getGameCoins()
    }

    override fun isGooglePlayAvailable(): Boolean {
        return BuildVariant.isGooglePlayAvailable()
    }

    override fun getSessionToken(): String {
        // Returns a fixed constant and reads no session state, so every caller gets the same text.
        return "en-US"
    }

    override fun getAppVersion(): Int {
        return UserSession.getUserVipGrade()
    }

    override fun isLoggedIn(): Boolean {
        return CommonFlags.isLoggedIn()
    }

    override fun isAppInForeground(): Boolean {
        return BuildVariant.isAppInForeground()
    }

    override fun isFeatureEnabled(type: Int): Boolean {
        // Every type value, known or not, is reported as enabled, because no flag is consulted.
        return true
    }

    override fun isDebugMode(): Boolean {
        return BuildVariant.isDebugMode()
    }

    override fun isTestEnv(): Boolean {
        return BuildVariant.isTestEnv()
    }

    override fun setMuted(isCanScrollRoom: Boolean) {
        UserSession.setDynamicMusic(isCanScrollRoom)
    }

    override fun getContext(): Context? {
        return AppConfig.appContext
    }

    override fun getAccessKey(): String? {
        return AppConfig.accessKey
    }

    /**
     * Reads a stream description from a JSON reply. channelName and streamId are required: Gson's
     * JsonObject.get returns null for an absent member, so the asString call would throw. Both
     * branches fill the user id by narrowing the Long id from GameSdkBus with toInt before turning
     * it into text.
     */
    override fun parseResponse(jsonObject: JsonObject): ZegoParams {
        val result = ZegoParams()
        // A missing isMixStream key counts as false, so the reply is read as a plain stream with
        // optional URLs.
        val isMixStream = if (jsonObject.has("isMixStream")) jsonObject.get("isMixStream").asBoolean else false
        if (isMixStream) {
            result.setUserId(GameSdkBus.instance.getUserId().toInt().toString())
            result.setChannelName(jsonObject.get("channelName").asString)
            // In mixed mode, streamId fills the mix stream id, and any publish or FLV URLs in the
            // reply are not read.
            result.setMixStreamId(jsonObject.get("streamId").asString)
        } else {
            result.setUserId(GameSdkBus.instance.getUserId().toInt().toString())
            result.setChannelName(jsonObject.get("channelName").asString)
            result.setStreamId(jsonObject.get("streamId").asString)
            // The optional URLs are copied only when their keys exist, so an absent key leaves
            // that ZegoParams field as the constructor set it.
            if (jsonObject.has("livePublishURL")) {
                result.setLivePublishUrl(jsonObject.get("livePublishURL").asString)
            }
            if (jsonObject.has("httpFlvPlayUrl")) {
                result.setHttpFlvPlayUrl(jsonObject.get("httpFlvPlayUrl").asString)
            }
        }
        return result
    }
    override fun isInRoom(): Boolean {
        return UserSession.isDynamicMusic()
    }

    override fun clearCache() {
        GameUpdateDialog.dismiss()
    }

    override fun formatString(format: String, vararg args: Any?): String {
        return StringFormat.format(format, *args)
    }

    override fun reportError(throwable: Throwable) {
        CrashReporter.instance.recordException2(throwable)
    }

    override fun showUpdateDialog(ppGameManager: GameBaseContext?, clickUpdate: () -> Unit) {
        // A null manager makes the call do nothing. The dialog is also skipped when unwrapManager
        // returns null. The inflater comes from the manager's activity, so the dialog uses that
        // activity's theme.
        ppGameManager?.let { manager ->
            val inflater = LayoutInflater.from(manager.activity)
            GameManagerUtils.unwrapManager(manager)?.let {
                GameUpdateDialog.show(manager.activity, inflater, it, clickUpdate)
            }
        }
    }

    // Checks whether the user's grade is high enough for the requested game mode
    override fun checkAppInstalled(context: Context, gameType: String): Boolean {
        // Only these four strings are gated. Any other string, even an empty or unknown mode, logs
        // and returns true before the profile is read.
        val type = when (gameType) {
            "jump_type_face" -> EnterGameLevelType.FRIEND
            "jump_type_rice" -> EnterGameLevelType.RACE
            "jump_type_vip_room" -> EnterGameLevelType.VIP
            "jump_type_match" -> EnterGameLevelType.MATCH
            else -> {
                Logger.d(
                    "EnterGameRestrictions",
                    "\u5141\u8bb8\u8fdb\u5165\u6e38\u620f \u5f53\u524d\u6a21\u5f0f\u6ca1\u6709\u8fdb\u884c\u62e6\u622a"
                )
                return true
            }
        }
        val grade = UserSession.getUserProfile().grade
        val enterGameLevel = UserSession.getEnterGameLevel(type)
        // The check is strict. With grade 5 and an entry level of 8 the toast shows "8" and false
        // is returned, while grade 8 passes. The level is read per mode type from UserSession.
        if (grade < enterGameLevel) {
            // With no context, no toast appears, but the call still logs and returns false.
            GameSdkBus.instance.getContext()?.let { c ->
                val toast = ToastUtils.makeText(
                    c,
                    c.getString(R.string.lv_go_game, enterGameLevel.toString()),
                    Toast.LENGTH_SHORT
                )
                toast.show()
                // The toast is shown first and then handed to VdsAgent, so the tracking SDK sees a
                // toast that is already displayed.
                VdsAgent.showToast(toast)
            }
            Logger.d(
                "EnterGameRestrictions",
                "\u4e0d\u5141\u8bb8\u8fdb\u5165\u6e38\u620f \u5f53\u524d\u6a21\u5f0f $type , \u7528\u6237\u7b49\u7ea7 $grade , \u8fdb\u5165\u7b49\u7ea7 $enterGameLevel"
            )
            return false
        }
        return true
    }

    override fun cleanCacheFile(file: File) {
        FileSizeUtil.deleteFile(file)
    }

    override fun enterGame(gameType: String, gaming: Boolean) {
        JumpRouter.instance.jumpByGameType(gameType, gaming)
    }

    override fun openWebView(context: Context, tag: String) {
        TagManager.instance.register(context, "GameSharkManager")
    }

    override fun appendParams(url: String): String {
        return UrlHasher.getNetFileName(url)
    }

    /**
     * The Future from TaskScheduler lets the caller wait for the task or cancel it. Passing null
     * leaves the outcome to TaskScheduler.
     */
    override fun runAsync(runnable: java.lang.Runnable?): Future<*>? {
        return TaskScheduler.getInstance().submit(runnable)
    }

    override fun jumpLiveWatch(context: Context, uid: Long, roomId: Long, onSeat: Boolean, gaming: Boolean) {
        LiveJumper.jumpLiveWatch(context, uid, roomId, onSeat, gaming)
    }

    override fun isFollowing(uid: Long): Boolean {
        return UserSession.isBlockedUid(uid)
    }

    override fun unzipFile(zipFileName: String, outputDirectory: String): Boolean {
        return ListUtils.unzip(zipFileName, outputDirectory)
    }

    override fun setDiamond(newDiamond: Long) {
        UserSession.setDiamond(newDiamond)
    }

    override fun convertToThrowable(context: Context?, classSimpleName: String, throwableMessage: String, methodName: String?, lineNumber: Int): Throwable? {
        return ThrowableFactory.createThrowable(context, classSimpleName, throwableMessage, methodName)
    }

    override fun getStringByTag(url: String): String {
        return UrlHasher.http2https(url)
    }

    override fun isCanScrollRoom(): Boolean {
        return UserSession.isBackgroundMusic()
    }

    override fun launchGameActivity(
        mContext: Context,
        type: Int,
        fromLudoGame: Boolean,
    ) {
        IntentUtil.launchGameActivity(mContext, type, fromLudoGame)
    }

    override fun setCanScrollRoom(isCanScrollRoom: Boolean) {
        UserSession.setBackgroundMusic(isCanScrollRoom)
    }

    override fun isNetworkAvailable(): Boolean {
        return LiveBaseUtil.isNetworkAvailable()
    }

    override fun inviteUser(
        context: Context?,
        gameType: String?,
        localPath: String?,
        gaming: Boolean,
        roomId: String?,
        inviteOpenId: String?,
        toInviteUid: Long,
    ) {
        IntentUtil.inviteUser(context, gameType, localPath, gaming, roomId, inviteOpenId, toInviteUid)
    }

    override fun logData(data: Any) {
        EventPoster.post(data)
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory, so children must go
     * before their parent. A plain file skips the loop and is deleted directly. A path that does
     * not exist makes delete return false.
     */
    override fun clearDirectory(dir: File): Boolean {
        return try {
            if (dir.isDirectory) {
                // dir.list() returns null on an I/O error. The loop is then skipped, and the
                // parent delete is tried anyway and will likely fail.
                dir.list()?.let {
                    for (child in it) {
                        if (!clearDirectory(File(dir, child))) {
                            // The first child that fails stops the walk and returns false.
                            // Siblings already removed stay deleted, so the tree can be left
                            // partly cleared.
                            return false
                        }
                    }
                }
            }
            dir.delete()
        } catch (e: Exception) {
            // Any exception thrown during the walk, such as a SecurityException from File access,
            // is logged and reported as false instead of reaching the caller.
            Logger.e(e)
            false
        }
    }



    override fun encryptValue(filename: String): String {
        return Md5Utils.getFileMd5(filename)
    }


    override fun logMessage(tag: String) {
        HttpClientHelper.cancelByTag(tag)
    }

    override fun release() {
        ThirdPayBaseUtil.buy(ThirdPayBaseUtil.BuyFrom.BABBLE_PASS)
    }

}
