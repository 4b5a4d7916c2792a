package unnamed

import android.content.Context
import com.google.gson.JsonObject
import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.utils.ServiceLocator
import java.io.File
import java.util.concurrent.Future

/**
 * What the game module asks of the host app (GameSdkImpl, registered as its service). The game
 * code calls it as GameSdk.xxx: the companion hands each call to the registered implementation.
 */
interface GameSdk {

    fun getCoins(): Long
    ////////////////////////////////////// 用户相关//////////////////////////////////////

    /**
     * 登录状态
     */
    fun isLoggedIn(): Boolean
    fun getContext(): Context?
    fun getCountry(): String?
    fun getDiamond(): Long
    fun getNickname(): String
    /**
     * 用户ID
     */
    fun getOpenId(): String
    fun getUserId(): Long
    fun getUserName(): String
    /**
     * 用户语言
     */
    fun getLanguage(): String

    /*
    网络是否可用
    */
    fun isNetworkAvailable(): Boolean

    fun logData(data: Any)

    ////////////////////////////////////// 方法类相关//////////////////////////////////////

    fun getSessionToken(): String
    fun getAccessKey(): String?
    fun isDebugMode(): Boolean

    fun logEvent(eventId: String? = null, key1: Any? = null, key2: Any? = null, key3: Any? = null, key4: Any? = null, key5: Any? = null, key6: Any? = null)

    fun getAppVersion(): Int
    fun enterGame(gameType: String, gaming: Boolean = false)
    fun checkAppInstalled(context: Context, gameType: String): Boolean
    fun getLevel(): Int
    fun isInRoom(): Boolean

    fun isGooglePlayAvailable(): Boolean
    fun isAppInForeground(): Boolean
    fun isReady(): Boolean
    fun isFollowing(uid: Long): Boolean

    fun isTestEnv(): Boolean
    fun isFeatureEnabled(type: Int): Boolean
    fun isCanScrollRoom(): Boolean
    fun setCanScrollRoom(isCanScrollRoom: Boolean)
    fun release()
    fun openWebView(context: Context, tag: String)
    fun setMuted(isCanScrollRoom: Boolean)
    fun reportError(throwable: Throwable)
    fun getStringByTag(url: String): String
    fun logMessage(tag: String)
    fun jumpLiveWatch(context: Context, uid: Long, roomId: Long, onSeat: Boolean, gaming: Boolean = false)
    fun launchGameActivity(mContext: Context, type: Int, fromLudoGame: Boolean)
    fun convertToThrowable(context: Context?, classSimpleName: String, throwableMessage: String, methodName: String?, lineNumber: Int = 0): Throwable?
    fun clearCache()
    fun cleanCacheFile(file: File)
    fun runAsync(runnable: Runnable?): Future<*>?

    /////////////////////////////// 钻石更新 ///////////////////////////////
    /**
     * 刷新最新钻石数量
     */
    fun setDiamond(newDiamond: Long)
    /**
     * 刷新最新金币数量
     */
    fun setCoins(newCoins: Long)

    ////////////////////////////////////// 业务逻辑//////////////////////////////////////
    fun formatString(format: String, vararg args: Any?): String
    fun parseResponse(jsonObject: JsonObject): Any?
    fun encryptValue(filename: String): String
    fun showUpdateDialog(ppGameManager: GameBaseContext?, clickUpdate: () -> Unit)
    fun inviteUser(context: Context?, gameType: String?, localPath: String?, gaming: Boolean, roomId: String?, inviteOpenId: String?, toInviteUid: Long)

    ////////////////////////////////////工具类////////////////////////////////////

    /**
     * 解压文件
     * @param zipFileName 压缩文件名
     * @param outputDirectory 输出目录
     */
    fun unzipFile(zipFileName: String, outputDirectory: String): Boolean
    /**
     * 清除 Directory 所有文件
     * @param dir 目标目录
     */
    fun clearDirectory(dir: File): Boolean
    fun appendParams(url: String): String

    /** The registered implementation; the game code calls the SDK through it as GameSdk.xxx. */
    companion object : GameSdk by ServiceLocator.loadService(GameSdk::class.java)!! {

        /** Records an analytics event with one value. */
        fun trackEvent(eventId: String, value: Any?) = logEvent(eventId, value)

        /** Posts an event to the app's event bus. */
        fun postEvent(event: Any) = logData(event)

        /** Opens the game page of this jump type. */
        fun jumpToRoom(gameType: String, gaming: Boolean = false) = enterGame(gameType, gaming)

        /** Opens the live room of this anchor. */
        fun enterLiveRoom(context: Context, uid: Long, roomId: Long, onSeat: Boolean, gaming: Boolean = false) =
            jumpLiveWatch(context, uid, roomId, onSeat, gaming)

        /** A reportable error naming where it happened. */
        fun createError(context: Context?, tag: String, message: String, methodName: String?, lineNumber: Int = 0) =
            convertToThrowable(context, tag, message, methodName, lineNumber)
    }
}
