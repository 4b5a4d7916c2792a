package com.ixdevex.game.download

import android.content.Context
import com.aig.ludoup.R
import com.ixdevex.game.utils.EnterGameLevelType
import com.ixdevex.uplive.common.AppConfig
import unnamed.CollectionUtils2
import unnamed.Logger
import unnamed.ToastUtils
import unnamed.UserPreferences
import java.io.File

/** Checks and unpacks game packages for the game entry (GameEnterManager). */
object GameResourceManager {
    private const val TAG = "GameResourceManager"

    /**
     * A game entry is locked while the user's grade is below the level set for it; the user is
     * told the level. Entries without a level are never locked.
     */
    @JvmStatic
    fun isLocked(gameType: String): Boolean {
        val entrance = when (gameType) {
            "jump_type_match" -> EnterGameLevelType.MATCH
            "jump_type_face" -> EnterGameLevelType.FRIEND
            "jump_type_rice" -> EnterGameLevelType.RACE
            "jump_type_vip_room" -> EnterGameLevelType.VIP
            else -> return false
        }
        val grade = UserPreferences.getProfileModel()?.getGrade() ?: 0
        val levelLimit = UserPreferences.getEnterGameLevel(entrance)
        if (grade >= levelLimit) return false
        val context = AppConfig.getContext()
        ToastUtils.show(context, context.getString(R.string.lv_go_game, levelLimit.toString()))
        Logger.d(TAG, "locked $entrance grade=$grade level=$levelLimit")
        return true
    }

    @JvmStatic
    fun hasAsset(fileName: String): Boolean = try {
        AppConfig.getContext().assets.open(fileName).close()
        true
    } catch (e: Exception) {
        false
    }

    /** Copies the built-in package of gameId out of the assets, to be unpacked. */
    @JvmStatic
    fun copyBuiltInGame(context: Context, gameId: Int): Boolean {
        val game = BuiltInGame.Registry.findById(gameId) ?: return false
        return try {
            val zip = File(GamePaths.getZipPath(context, game.fileName))
            zip.parentFile?.mkdirs()
            context.assets.open(game.fileName).use { input -> zip.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: Exception) {
            Logger.e(e)
            false
        }
    }

    /** Unpacks a package zip as build version of gameId and puts it where the game page loads it. */
    @JvmStatic
    fun unzipGame(context: Context, gameId: Int, version: Int, fileName: String): Boolean {
        val zip = File(GamePaths.getZipPath(context, fileName))
        if (!zip.exists()) return false
        val ok = CollectionUtils2.unzip(zip.absolutePath, GamePaths.getLocalGamePath(context, gameId, version))
        zip.delete()
        return ok && restoreGame(context, gameId, version)
    }

    /** Copies the kept build of gameId to the game page's place, unless it is there already. */
    @JvmStatic
    fun restoreGame(context: Context, gameId: Int, version: Int): Boolean {
        val local = File(GamePaths.getLocalGamePath(context, gameId, version))
        val game = BuiltInGame.Registry.findById(gameId) ?: return false
        val target = File(context.cacheDir.absolutePath + GamePaths.getGamePath(game.gameKey, version))
        if (File(target, "index.html").exists()) return true
        return local.exists() && local.copyRecursively(target, overwrite = true)
    }
}
