/*
 * Fetches each listed game build over HTTP into a zip named gameId_buildVersion.zip, checks its
 * MD5, unpacks it into that build's local directory, and records the new build, app version, md5
 * and upgrade flag on the game's row. startDownload runs the list in order on one new thread, and
 * the volatile flag turns away further calls while it runs. A failing source is logged and
 * skipped, and its zip is deleted either way.
 */
package com.ixdevex.game.download

import android.content.Context
import com.ixdevex.uplive.gd.GameSourceInfoDao
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.CollectionUtils2
import unnamed.DbHelper
import unnamed.GameResources
import unnamed.Logger
import java.io.File
import java.security.MessageDigest

/**
 * Downloads newer game builds one after another on a background thread: each zip is checked
 * against its md5, unpacked as that build and marked finished in the game table.
 */
object DownloadManager {
    private const val TAG = "UpdateGameSource"

    @Volatile
    private var downloading = false

    @JvmStatic
    fun isDownloading() = downloading

    @JvmStatic
    fun startDownload(context: Context, sources: List<GameResources>) {
        // An empty list starts no thread and leaves the flag false.
        if (downloading || sources.isEmpty()) return
        downloading = true
        val appContext = context.applicationContext
        Thread {
            try {
                sources.forEach { download(appContext, it) }
            } finally {
                // Reset in finally, so even an error escaping download lets a later startDownload
                // run.
                downloading = false
            }
        }.start()
    }

    private fun download(context: Context, source: GameResources) {
        val zip = File(GamePaths.getZipPath(context, "${source.gameId}_${source.buildVersion}.zip"))
        try {
            zip.parentFile?.mkdirs()
            OkHttpClient().newCall(Request.Builder().url(source.zipUrl).build()).execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) throw IllegalStateException("http ${response.code()}")
                body.byteStream().use { input -> zip.outputStream().use { input.copyTo(it) } }
            }
            // Compared ignoring case, so an uppercase md5 from the server matches the lowercase
            // hex from md5Of.
            if (!md5Of(zip).equals(source.md5, ignoreCase = true)) throw IllegalStateException("md5 mismatch")
            if (!CollectionUtils2.unzip(zip.absolutePath, GamePaths.getLocalGamePath(context, source.gameId, source.buildVersion))) {
                throw IllegalStateException("unzip failed")
            }
            val dao = DbHelper.getWritableSession().gameSourceInfoDao
            // Only the first row for this gameId is updated. With no row, the build is unpacked
            // but nothing is recorded.
            dao.queryBuilder().where(GameSourceInfoDao.Properties.GameId.eq(source.gameId)).list().firstOrNull()?.let {
                it.buildVersion = source.buildVersion
                it.appVersion = source.appVersion
                it.md5 = source.md5
                it.mandatoryUpgrade = source.mandatoryUpgrade
                it.isDownloadFinish = true
                dao.update(it)
            }
            Logger.d(TAG, "downloaded game ${source.gameId} build ${source.buildVersion}")
        } catch (e: Exception) {
            Logger.d(TAG, "download of game ${source.gameId} failed: ${e.message}")
        } finally {
            zip.delete()
        }
    }

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        // Each byte becomes two lowercase hex digits, so byte -1 gives ff, for 32 characters in
        // all.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
